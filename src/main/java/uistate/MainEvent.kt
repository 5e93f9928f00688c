package uistate

/**
 * One-shot events of the main screen, carried by MainViewModel.mainEventFlow. The haptic events of
 * the BPM steps are app.component.BpmStepEvent (Step.Up for +1, Step.Down for -1).
 */
interface MainEvent {
    // 用户不同意隐私政策: MainActivity 退出应用
    object PrivacyNotAgreed : MainEvent
}
