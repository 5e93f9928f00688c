package app.component

import uistate.MainEvent

sealed class BpmStepEvent : MainEvent {
    object Stopped : BpmStepEvent()
    /**
     * Up and Down share Step, so one branch can match any step that is not stopped.
     */
    sealed class Step : BpmStepEvent() {
        object Up : Step()
        object Down : Step()
    }
}
