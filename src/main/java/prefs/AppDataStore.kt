package prefs

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

/**
 * One preferences DataStore per process, in the file app_preference.preferences_pb.
 */
val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "app_preference")
