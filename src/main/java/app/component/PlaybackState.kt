package app.component

import uistate.MainEvent

sealed class PlaybackState : MainEvent {
    object Stopped : PlaybackState()
    /**
     * Playing and Paused share ActiveState, so one branch can match any state that is not stopped.
     */
    sealed class ActiveState : PlaybackState() {
        object Playing : ActiveState()
        object Paused : ActiveState()
    }
}
