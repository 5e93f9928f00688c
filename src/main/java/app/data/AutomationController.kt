package app.data

import automation.AutomationModel
import kotlinx.coroutines.flow.Flow
import mainwidget.AutomationViewModel

interface AutomationController {
    /**
     * A flow of model updates. The suspend controls each act on one beat, selected by id.
     */
    fun getUpdates(): Flow<AutomationModel>
    suspend fun startBeat(id: Int)
    suspend fun exportBeat(automationModel: AutomationModel): AutomationViewModel
    suspend fun stopBeat(id: Int)
    suspend fun pauseBeat(id: Int)
    suspend fun resumeBeat(id: Int)
}
