/*
 * Keeps two app settings in a preferences DataStore: the id of the selected preset and whether
 * privacy was agreed to. Each setting is exposed as a Flow that maps every stored snapshot to its
 * value, and a suspend setter writes that key inside an edit transaction.
 */
package com.eldavik.jiepai.data.preference

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import preference.AppPreference
import prefs.dataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import app.logging.Logger

class AppPreferenceImpl(private val context: Context) : AppPreference {

    companion object {
        val SELECTED_BEAT_ID_KEY = longPreferencesKey("SELECTED_BEAT_ID_KEY")
        val AGREE_PRIVACY_KEY = booleanPreferencesKey("AGREE_PRIVACY_KEY")
    }

    override val selectedBeatIdFlow: Flow<Long> =
        context.dataStore.data.map {
            // Falls back to 1 when no id has been saved yet.
            it[SELECTED_BEAT_ID_KEY] ?: 1L
        }

    override val agreePrivacyFlow: Flow<Boolean> =
        context.dataStore.data.map {
            // Stays false until a value is written through setAgreePrivacy.
            it[AGREE_PRIVACY_KEY] ?: false
        }

    override suspend fun setAgreePrivacy(agree: Boolean) {
        context.dataStore.edit {
            it[AGREE_PRIVACY_KEY] = agree
        }
    }

    override suspend fun updateSelectedBeatId(selectedBeatId: Long) {
        Logger.tag("updateSelectedBeatId")
        Logger.log("selectedBeatId: $selectedBeatId")
        context.dataStore.edit {
            it[SELECTED_BEAT_ID_KEY] = selectedBeatId
        }
    }

}
