/*
 * Stores an automation setting (start BPM, end BPM, BPM step and wait) in a DataStore and turns
 * each stored state into a view model for wheel pickers. getUpdates hands the stored states to
 * callers, toAutomationViewModel maps one state to wheel lists, selected indexes and a styled
 * sentence, and the on...Changed methods write one field at a time. Changing the start or end BPM
 * can also flip the sign of the step.
 */
package com.eldavik.jiepai.data

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.core.text.bold
import androidx.core.text.buildSpannedString
import androidx.core.text.color
import com.eldavik.jiepai.R
import app.data.AutomationDataSource
import app.data.automationDataStore
import kotlinx.coroutines.flow.Flow
import proto.AutomationState
import mainwidget.AutomationViewModel
import kotlin.math.abs

class AutomationDataSourceImpl(val context: Context) : AutomationDataSource {
    /**
     * Each wheel list is built once per instance on first use and then reused; start and end BPM
     * run from 10 to 600 inclusive.
     */
    val startBpmWheelData by lazy { (10..600).toList() }
    val endBpmWheelData by lazy { (10..600).toList() }
    val incrementWheelData by lazy { (1..50).toList() }
    val waitWheelData by lazy { (1..50).toList() }

    override suspend fun onIncrementBpmChanged(value: Int) {
        context
            .automationDataStore
            .updateData {
            // updateData stores a copy of the current state with only this field replaced.
            it.toBuilder().setIncrementBpm(value).build()
        }
    }

    override suspend fun onWaitChanged(value: Int) {
        context
            .automationDataStore
            .updateData {
                it.toBuilder().setWait(value).build()
            }
    }

    override suspend fun toAutomationViewModel(automationState: AutomationState): AutomationViewModel {
        // For any step that is not positive, including zero, the wheel holds -50..-1 in ascending
        // order. For example, a step of -3 gets index 47.
        val automationForwardIncrementWheelData =
            if (automationState.incrementBpm > 0) incrementWheelData
            else incrementWheelData.map { -it }.run { if (size > 1) sorted() else this }

        // indexOf gives -1 when the stored value is not on the wheel. For example, a start of 120
        // gives index 110.
        val startBpmIndex = startBpmWheelData.indexOf(automationState.startBpm)
        val endBpmIndex = endBpmWheelData.indexOf(automationState.endBpm)
        val incrementBpmIndex = automationForwardIncrementWheelData.indexOf(automationState.incrementBpm)
        val waitIndex = waitWheelData.indexOf(automationState.wait)
        val colorPrimary = ContextCompat.getColor(context, R.color.primary)

        val describeText = buildSpannedString {
            append("从 ")

            bold {
                color(colorPrimary) {
                    append("${automationState.startBpm} BPM")
                }
            }
            append(" 开始, 每过 ")
            bold {
                color(colorPrimary) {
                    append("${automationState.wait} 轮")
                }
            }

            // The sign of the step picks the word for decrease or increase, and abs shows only its
            // size.
            append(if (automationState.incrementBpm < 0) " 减少 " else " 增加 ")

            bold {
                color(colorPrimary) {
                    append("${abs(automationState.incrementBpm)} BPM")
                }
            }
            append(" 直到 ")
            bold {
                color(colorPrimary) {
                    append("${automationState.endBpm} BPM")
                }
            }
            append(" 时停止")
        }

        return AutomationViewModel(
            startIndex = startBpmIndex,
            endIndex = endBpmIndex,
            incrementIndex = incrementBpmIndex,
            waitIndex = waitIndex,
            description = describeText,
            startBpmWheelData = startBpmWheelData,
            endBpmWheelData = endBpmWheelData,
            incrementBpmWheelData = automationForwardIncrementWheelData,
            waitWheelData = waitWheelData
        )
    }

    override fun getUpdates(): Flow<AutomationState> {
        return context.automationDataStore.data
    }

    override suspend fun onEndBpmChanged(value: Int) {
        context
            .automationDataStore
            .updateData {
                // Point the increment's sign from the start BPM towards the new end BPM
                val incrementValue: Int = when {
                    // For example, with start 100, end 200 and step 5, a new end of 80 makes the
                    // step -5.
                    it.startBpm <= it.endBpm && it.startBpm > value -> {
                        -abs(it.incrementBpm)
                    }
                    // For example, with start 200, end 100 and step -5, a new end of 250 makes the
                    // step 5. In every other case the step keeps its sign.
                    it.startBpm >= it.endBpm && it.startBpm < value -> {
                        +abs(it.incrementBpm)
                    }
                    else -> {
                        it.incrementBpm
                    }
                }
                it.toBuilder().setEndBpm(value).setIncrementBpm(incrementValue).build()
            }
    }

    override suspend fun onStartBpmChanged(value: Int) {
        context
            .automationDataStore
            .updateData {
                // Point the increment's sign from the new start BPM towards the end BPM
                val incrementValue: Int = when {
                    // For example, with start 100, end 200 and step 5, a new start of 250 makes
                    // the step -5.
                    it.startBpm <= it.endBpm && value > it.endBpm -> {
                        -abs(it.incrementBpm)
                    }
                    it.startBpm >= it.endBpm && value < it.endBpm -> {
                        +abs(it.incrementBpm)
                    }
                    else -> {
                        it.incrementBpm
                    }
                }
                it.toBuilder().setStartBpm(value).setIncrementBpm(incrementValue).build()
            }
    }
}
