/*
 * Gets the automation data source from the application's singleton component, drives it through
 * its change methods and reads the result back from its update flow. One test checks that four
 * values are stored and survive a write and a read through AutomationModelSerializer. The other
 * checks how the increment's sign follows the order of start and end, and which wheel indices the
 * panel model gets for the stored values.
 */
package com.eldavik.jiepai.data

import app.component.BaseApplication
import app.component.SingletonComponentImpl
import app.data.AutomationModelSerializer
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream

/**
 * The automation settings in the proto DataStore automation_model.pb.
 */
@RunWith(RobolectricTestRunner::class)
class AutomationDataSourceImplTest {
    private val dataSource: AutomationDataSourceImpl =
        ((RuntimeEnvironment.getApplication() as BaseApplication).generatedComponent() as SingletonComponentImpl)
            .automationDataSourceProvider.get()

    @Test
    fun settingsRoundTripThroughTheStoreAndItsFileFormat() = runBlocking {
        dataSource.onStartBpmChanged(100)
        dataSource.onEndBpmChanged(160)
        dataSource.onIncrementBpmChanged(7)
        dataSource.onWaitChanged(3)
        val state = dataSource.getUpdates().first()
        assertEquals(listOf(100, 160, 7, 3), listOf(state.startBpm, state.endBpm, state.incrementBpm, state.wait))

        // Writes the read state into bytes in the store's file format and parses them again; an
        // equal model shows that all four fields survive the format.
        val bytes = ByteArrayOutputStream().also { AutomationModelSerializer.writeTo(state, it) }.toByteArray()
        assertEquals(state, AutomationModelSerializer.readFrom(ByteArrayInputStream(bytes)))
    }

    @Test
    fun movingTheEndBelowTheStartTurnsTheIncrementDown() = runBlocking {
        dataSource.onStartBpmChanged(100)
        dataSource.onEndBpmChanged(160)
        dataSource.onIncrementBpmChanged(5)
        dataSource.onEndBpmChanged(80)
        // End 80 now lies below start 100, so the stored increment 5 is expected to come back as
        // -5.
        assertEquals(-5, dataSource.getUpdates().first().incrementBpm)
        dataSource.onStartBpmChanged(60)
        // Moving start to 60, below end 80, turns the increment back to 5.
        assertEquals(5, dataSource.getUpdates().first().incrementBpm)

        val model = dataSource.toAutomationViewModel(dataSource.getUpdates().first())
        // In this state each expected index is its value less a fixed offset: 60 and 80 give 50
        // and 70, and increment 5 gives 4.
        assertEquals(listOf(50, 70, 4), listOf(model.startIndex, model.endIndex, model.incrementIndex))
    }
}
