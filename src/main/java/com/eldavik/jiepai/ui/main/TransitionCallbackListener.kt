package com.eldavik.jiepai.ui.main

import androidx.transition.Transition

/**
 * Only onTransitionEnd forwards to the callback; the other four overrides do nothing, and a null
 * callback makes onTransitionEnd a no-op too.
 */
class TransitionCallbackListener(private val callback: (() -> Unit)?) : Transition.TransitionListener {
    override fun onTransitionStart(transition: Transition) {
    }

    override fun onTransitionEnd(transition: Transition) {
        callback?.invoke()
    }

    override fun onTransitionCancel(transition: Transition) {
    }

    override fun onTransitionPause(transition: Transition) {
    }

    override fun onTransitionResume(transition: Transition) {
    }

}
