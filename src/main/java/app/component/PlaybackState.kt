package app.component

sealed class PlaybackState {
    object Stopped : PlaybackState()
    /**
     * Playing and Paused share ActiveState, so one branch can match any state that is not stopped.
     */
    sealed class ActiveState : PlaybackState() {
        object Playing : ActiveState()
        object Paused : ActiveState()
    }
}
