package app.data

import kotlinx.coroutines.flow.Flow
import mainwidget.AutomationViewModel
import proto.AutomationState

interface AutomationDataSource {
    /**
     * A flow of model updates. The suspend controls each store one automation setting.
     */
    fun getUpdates(): Flow<AutomationState>
    suspend fun onIncrementBpmChanged(value: Int)
    suspend fun toAutomationViewModel(automationState: AutomationState): AutomationViewModel
    suspend fun onEndBpmChanged(value: Int)
    suspend fun onStartBpmChanged(value: Int)
    suspend fun onWaitChanged(value: Int)
}
