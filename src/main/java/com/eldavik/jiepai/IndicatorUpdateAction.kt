/*
 * Publishes the automation message and the progress of the current automation step to
 * indicatorLive in an endless loop, about every 30 ms. The loop ends only when its coroutine is
 * cancelled, which the delay calls respond to.
 */
package com.eldavik.jiepai

import app.livedata.Event
import kotlinx.coroutines.delay
import app.component.ContentState

class IndicatorUpdateAction(private val viewModel: MainViewModel) {
    suspend operator fun invoke() {
        val contentState = ContentState.UpdateContent(
            viewModel.getAutomationMessage(),
            0.0f
        )
        viewModel.indicatorLive.value = Event(contentState)
        delay(30)
        while (true) {
            // Elapsed time advances only while a beat plays; when playback is paused the last
            // value is kept, so the progress freezes.
            viewModel.indicatorElapsed =
                if (viewModel.isBeatPlaying())
                    (System.currentTimeMillis() - viewModel.indicatorStartTime)
                else
                    viewModel.indicatorElapsed
            val totalDuration = viewModel.metronome?.source?.totalDuration ?: 0L
            // Share of the current automation step that has elapsed, clamped to 0..1
            val progress = if (totalDuration == 0L) {
                0f
            } else {
                // E.g. 3000 ms elapsed, totalDuration 2000, wait 2 gives 0.75.
                viewModel.indicatorElapsed * 1.0f / (totalDuration * viewModel.automationModel.wait)
            }
            contentState.progress = progress.coerceAtLeast(0.0f).coerceAtMost(1.0f)
            // The same ContentState object is changed in place and wrapped in a new Event on each
            // pass.
            contentState.content = viewModel.getAutomationMessage()
            viewModel.indicatorLive.value = Event(contentState)
            delay(30)
        }
    }
}
