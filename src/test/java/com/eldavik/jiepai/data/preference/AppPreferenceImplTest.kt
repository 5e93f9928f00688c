/*
 * Writes a selected preset id and the privacy consent through the preference object from the
 * singleton component. It then reads both back through a fresh AppPreferenceImpl over the same
 * application.
 */
package com.eldavik.jiepai.data.preference

import app.component.BaseApplication
import app.component.SingletonComponentImpl
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The selected preset and the privacy consent in the preferences DataStore.
 */
@RunWith(RobolectricTestRunner::class)
class AppPreferenceImplTest {
    private val component =
        (RuntimeEnvironment.getApplication() as BaseApplication).generatedComponent() as SingletonComponentImpl

    @Test
    fun selectedIdAndPrivacyConsentSurviveANewRead() = runBlocking {
        val preference = component.appPreferenceProvider.get()
        preference.updateSelectedBeatId(1234L)
        preference.setAgreePrivacy(true)

        // The second instance has to get the values from the store, because they were never set on
        // this object.
        val again = AppPreferenceImpl(RuntimeEnvironment.getApplication())
        assertEquals(1234L, again.selectedBeatIdFlow.first())
        assertTrue(again.agreePrivacyFlow.first())
    }
}
