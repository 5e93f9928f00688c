/*
 * Declares a Context-scoped DataStore stored in one file and encoded by AutomationModelSerializer.
 */
package app.data

import android.content.Context
import androidx.datastore.dataStore

val Context.automationDataStore by dataStore(
    fileName = "automation_model.pb",
    serializer = AutomationModelSerializer
)
