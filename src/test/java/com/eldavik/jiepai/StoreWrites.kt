package com.eldavik.jiepai

import android.os.Looper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf

/**
 * Runs a test's DataStore write on an IO thread and the main looper until it is done: a write that the app
 * began on the main thread may be ahead of it in the store's queue, and that one's edit runs on the main looper.
 */
fun writeWhileLooping(write: suspend () -> Unit) {
    val done = CoroutineScope(Dispatchers.IO).async { write() }
    while (!done.isCompleted) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
    runBlocking { done.await() }
}
