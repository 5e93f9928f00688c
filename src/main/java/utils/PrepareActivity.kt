package utils

import android.app.Activity
import android.transition.Fade
import android.view.Window

/**
 * Window set-up of the common library's screens, called before super.onCreate (before any content
 * is set): activity transitions on, so a screen opened with a scene transition fades in and out.
 */
fun prepareActivity(activity: Activity) {
    activity.window.requestFeature(Window.FEATURE_ACTIVITY_TRANSITIONS)
    activity.window.enterTransition = Fade()
    activity.window.exitTransition = Fade()
}
