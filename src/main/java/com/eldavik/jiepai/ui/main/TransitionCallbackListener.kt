package com.eldavik.jiepai.ui.main

import n1.h_2

/**
 * Only c forwards to the callback; the other four overrides do nothing, and a null callback makes
 * c a no-op too.
 */
class TransitionCallbackListener(private val callback: (() -> Unit)?) : h_2.d_2 {
    override fun a(transition: h_2) {
    }

    override fun c(transition: h_2) {
        callback?.invoke()
    }

    override fun b(transition: h_2) {
    }

    override fun d(transition: h_2) {
    }

    override fun e(transition: h_2) {
    }

}
