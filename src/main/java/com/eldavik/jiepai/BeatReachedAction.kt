/*
 * Handles one beat tick, given by beat and subdivision: it may flash the screen, then publishes a
 * Reached state to beatMessageState. While the indicator job is active, it also drives BPM
 * automation. At each bar start it counts bars in automationStepIndex, and once that count reaches
 * automationModel.wait it moves the BPM one incrementBpm step toward endBpm by swapping in a new
 * sample source. If the previous step already landed on endBpm, the next due step stops automation
 * and playback instead.
 */
package com.eldavik.jiepai

import app.livedata.Event
import grid.change.BeatIndex
import kotlin.math.max
import kotlin.math.min
import app.component.BeatState

class BeatReachedAction(
    private val beat: Int,
    private val subdivision: Int,
    private val viewModel: MainViewModel
) {
    suspend operator fun invoke() {
        val state = Event(BeatState.Reached(BeatIndex(beat, subdivision)))
        // The bar start of a preset with flash on flashes the screen for one beat.
        val preset = viewModel.currentBeatLiveData.value
        if (beat == 0 && subdivision == 0 && preset?.isFlash == true) {
            // The flash value is the playing source's BPM, or the preset's BPM when there is no
            // metronome source.
            viewModel.flashLive.value = viewModel.metronome?.source?.bpm ?: preset.bpm
        }
        if (viewModel.indicatorJob?.isActive == true) {
            // Off-bar ticks are published as they are; automation bookkeeping runs only at beat 0,
            // subdivision 0.
            if (beat != 0 || subdivision != 0) {
                viewModel.beatMessageState.value = state
            } else {
                // On the first beat of a bar, step the automation once enough bars have passed
                if (viewModel.automationStepIndex >= viewModel.automationModel.wait) {
                    // Set by the previous step, so playback stops one full wait period after
                    // endBpm was reached; both jobs are joined, and this tick is not published.
                    if (viewModel.reachedEndBpm) {
                        viewModel.stopAutomationBpmIncrement().join()
                        viewModel.stopBeat().join()
                        return
                    } else {
                        val source = viewModel.metronome?.source
                        if (source != null) {
                            val bpm = source.bpm
                            // incrementBpm is added in both directions, so it must be negative when
                            // counting down. E.g. start 100, end 120, step 8 gives 108, 116, then
                            // capped at 120.
                            val nextBpm =
                                if (viewModel.automationModel.startBpm < viewModel.automationModel.endBpm) {
                                    min(
                                        bpm + viewModel.automationModel.incrementBpm,
                                        viewModel.automationModel.endBpm
                                    )
                                } else if (viewModel.automationModel.startBpm > viewModel.automationModel.endBpm) {
                                    max(
                                        bpm + viewModel.automationModel.incrementBpm,
                                        viewModel.automationModel.endBpm
                                    )
                                } else {
                                    // Equal start and end jump straight to endBpm, so
                                    // reachedEndBpm becomes true after one step.
                                    viewModel.automationModel.endBpm
                                }
                            viewModel.reachedEndBpm =
                                nextBpm == viewModel.automationModel.endBpm
                            viewModel.pendingSource =
                                viewModel.createSampleSource(nextBpm)
                            // The new source replaces the metronome's at once and pendingSource is
                            // cleared again.
                            viewModel.metronome?.source = viewModel.pendingSource!!
                            viewModel.pendingSource = null
                            viewModel.indicatorStartTime = System.currentTimeMillis()
                            viewModel.onBpmChanged(nextBpm)
                            // The bar just started counts as the first bar of the new step.
                            viewModel.automationStepIndex = 1
                        }
                    }
                } else {
                    // E.g. with wait 2, an index of 1 becomes 2 here, so the next bar start steps
                    // the BPM.
                    viewModel.automationStepIndex += 1
                }
                // Restarts the progress clock whenever a step begins, whether the index was just
                // reset or counted up from 0.
                if (viewModel.automationStepIndex == 1) {
                    viewModel.indicatorStartTime = System.currentTimeMillis()
                }
                viewModel.beatMessageState.value = state
            }
        } else if (viewModel.isBeatPlaying()) {
            viewModel.beatMessageState.value = state
        }
    }
}
