/*
 * The recorder keeps only writes to the view model's own track. Until the gate is opened for good,
 * it blocks the writing thread on a semaphore after each write, so letWrite(n) lets the player
 * make exactly n more writes. Each subdivision slot arrives as two consecutive writes, which
 * slotSize adds up and compares with frames and slotBytes. tearDown opens the gate before
 * stopping, so a player held in a write can return and finish stopping.
 */
package com.eldavik.jiepai

import android.media.AudioTrack
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import app.component.BeatState
import app.sampling.SampleDataBuilder
import com.eldavik.jiepai.data.model.BeatType
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAudioTrack
import java.util.Collections
import java.util.concurrent.Semaphore

/**
 * Play and stop through the MainViewModel of the started app, with the preset it selects. The
 * recorded AudioTrack writes block on a gate, the way a real track blocks when its buffer is full,
 * so the test lets the player go one write at a time.
 */
@RunWith(RobolectricTestRunner::class)
class MetronomePlaybackTest {

    /**
     * Written on the player's thread and read by the test thread, hence the synchronized list.
     */
    private val writes: MutableList<ByteArray> = Collections.synchronizedList(ArrayList())
    /**
     * No permits at start: the first write blocks right after it is recorded.
     */
    private val gate = Semaphore(0)
    @Volatile
    private var gateOpen = false
    private var viewModel: MainViewModel? = null
    @Volatile
    private var track: AudioTrack? = null
    private val recorder = ShadowAudioTrack.OnAudioDataWrittenListener { written, bytes, _ ->
        if (written !== track) return@OnAudioDataWrittenListener
        // Reached only for writes to the test's track; writes made while track is still null
        // return above and never block.
        writes.add(bytes)
        if (!gateOpen) gate.acquire()
    }

    @Before
    fun setUp() {
        ShadowAudioTrack.addAudioDataListener(recorder)
    }

    @After
    fun tearDown() {
        gateOpen = true
        // Setting gateOpen frees later writes only; the permits wake a thread already waiting in
        // acquire.
        gate.release(100_000)
        // Waits for the stop to complete only when a test started the app.
        viewModel?.stopBeat()?.let { stop -> waitFor("the stop") { stop.isCompleted } }
        ShadowAudioTrack.removeAudioDataListener(recorder)
    }

    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            Thread.sleep(5)
        }
    }

    private fun startApp(): MainViewModel {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val viewModel = ViewModelProvider(activity)[MainViewModel::class.java]
        waitFor("the selected preset") { viewModel.metronome != null && viewModel.currentBeatLiveData.value != null }
        this.viewModel = viewModel
        track = viewModel.metronome!!.audioTrack
        return viewModel
    }

    // the player is blocked in its first write; this lets it make `count` more writes
    private fun letWrite(count: Int) {
        // The target is taken before the release, so writes made in response are measured against
        // the count from before.
        val target = writes.size + count
        gate.release(count)
        waitFor("$target writes") { writes.size >= target }
    }

    // frames of one beat at this BPM, and bytes of one of its n subdivisions (even)
    private fun frames(bpm: Int) = (44100 / (bpm / 60f)).toInt()
    /**
     * At 120 BPM a beat is 22050 frames, or 44100 bytes. Split in 3, a slot is 14700 bytes; split
     * in 4, it is 11025, made even as 11024.
     */
    private fun slotBytes(bpm: Int, n: Int) = (frames(bpm) * 2 / n).let { if (it % 2 == 1) it - 1 else it }

    /**
     * Slot s is writes 2s and 2s + 1, the pairing by which a run of k slots takes 2k writes.
     */
    private fun slotSize(slot: Int) = writes[2 * slot].size + writes[2 * slot + 1].size

    @Test
    fun playThenStopWritesOneBeatOfAudioPerBeatAndReportsBeatsInOrder() {
        val viewModel = startApp()
        val preset = viewModel.currentBeatLiveData.value!!
        val types = preset.toBeatTypes()
        val reported = ArrayList<Pair<Int, Int>>()
        // Only Reached events count, as column and row pairs, in the order they are posted.
        viewModel.beatMessage.observeForever { event ->
            (event.content as? BeatState.Reached)?.let { reported.add(it.beatIndex.columnIndex to it.beatIndex.rowIndex) }
        }
        // two bars and the first beat of the third
        val order = (types.indices.flatMap { c -> types[c].indices.map { k -> c to k } }).let { it + it + it.take(types[0].size) }

        viewModel.startBeat()
        // a second press in quick succession starts no second loop
        viewModel.startBeat()
        waitFor("the first write") { writes.size == 1 }
        // One write is already made, so this brings the total to two per slot; beats of 1 and 2
        // subdivisions give 3 + 3 + 1 slots and 14 writes.
        letWrite(order.size * 2 - 1)

        assertEquals(order.size * 2, writes.size)
        var slot = 0
        // slot walks the slots in order, n per beat, across two bars and the first beat of the
        // third.
        repeat(2 * types.size + 1) { i ->
            val c = i % types.size
            val n = types[c].size
            val beatBytes = (0 until n).sumOf { slotSize(slot + it) }
            slot += n
            // bytes = frames x 2 at the preset's BPM, less the rounding to whole even slots
            assertEquals(n * slotBytes(preset.bpm, n), beatBytes)
            assertTrue(frames(preset.bpm) * 2 - beatBytes < 2 * n)
        }
        // Beat reports come through the main looper, which waitFor idles.
        waitFor("the reported beats") { reported.size == order.size }
        assertEquals(order, reported)

        // Stop is asked before the gate opens; the opening then frees the blocked write so the
        // player can see the stop and finish.
        val stop = viewModel.stopBeat()
        gateOpen = true
        gate.release(100_000)
        waitFor("the stop") { stop.isCompleted }
        val written = writes.size
        // No write may come in the 50 ms after the stop has completed.
        Thread.sleep(50)
        assertEquals(written, writes.size)
        assertEquals(AudioTrack.PLAYSTATE_PAUSED, viewModel.metronome!!.audioTrack.playState)
        assertEquals(false, viewModel.isPlaying.value)
    }

    @Test
    fun automationStepsTheBpmAtTheStartOfABarAndKeepsItsIncrement() {
        val viewModel = startApp()
        val types = viewModel.currentBeatLiveData.value!!.toBeatTypes()
        // the subdivisions of the beat each slot of a bar belongs to
        val slotN = types.flatMap { beat -> List(beat.size) { beat.size } }
        val barSlots = slotN.size
        viewModel.onWaitChanged(1)
        // Any throw while reading automationModel counts as not yet loaded.
        waitFor("the automation settings") { runCatching { viewModel.automationModel.wait == 1 }.getOrDefault(false) }
        val model = viewModel.automationModel
        // The step is capped at endBpm: start 100, increment 5 and end 102 give 102.
        val next = minOf(model.startBpm + model.incrementBpm, model.endBpm)

        viewModel.startAutomationBpmIncrement()
        waitFor("the first write") { writes.size == 1 }
        // one bar, and the first write of the next one: its bar start makes the step
        letWrite(barSlots * 2)
        waitFor("the step") { viewModel.metronome!!.source.bpm == next }
        // After 2 x barSlots + 1 writes, the next bar's first slot has one write; three more
        // complete it and the following slot.
        letWrite(3)

        (0..barSlots).forEach { assertEquals(slotBytes(model.startBpm, slotN[it % barSlots]), slotSize(it)) }
        // Slot barSlots + 1 is the second slot of the second bar, the first made at the new BPM;
        // with a one-slot bar the modulo picks index 0.
        assertEquals(slotBytes(next, slotN[1 % barSlots]), slotSize(barSlots + 1))
        waitFor("the stored BPM") { viewModel.currentBeatLiveData.value?.bpm == next }
        // The pause and idle let any later update land, so the check sees the increment after the
        // step as well.
        Thread.sleep(200)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(model.incrementBpm, viewModel.automationStateLive.value!!.incrementBpm)
    }

    @Test
    fun newBpmIsHeardFromTheNextBeat() {
        val viewModel = startApp()
        val preset = viewModel.currentBeatLiveData.value!!
        val types = preset.toBeatTypes()
        val n0 = types[0].size
        viewModel.startBeat()
        waitFor("the first write") { writes.size == 1 }
        // the player finishes the first subdivision and waits in its last write
        letWrite(1)
        // Any BPM other than the preset's, so the change shows in the slot size.
        val newBpm = if (preset.bpm == 200) 150 else 200
        viewModel.onBpmChanged(newBpm)
        waitFor("the new source") { viewModel.metronome!!.source.bpm == newBpm }
        // Two more writes complete slot 1, the first slot made after the change.
        letWrite(2)

        // The slot after slot 0 is beat 0's second subdivision if it has one, otherwise beat 1's
        // first; 1 % size wraps to beat 0 for a one-beat pattern.
        val next = if (n0 > 1) types[0].size else types[1 % types.size].size
        assertEquals(slotBytes(preset.bpm, n0), slotSize(0))
        assertEquals(slotBytes(newBpm, next), slotSize(1))
        waitFor("the stored BPM") { viewModel.currentBeatLiveData.value?.bpm == newBpm }
    }

    @Test
    fun newSoundIsHeardFromTheNextBeat() {
        val viewModel = startApp()
        val preset = viewModel.currentBeatLiveData.value!!
        val types = preset.toBeatTypes()
        // The type of that next slot, so the changed sound is the one slot 1 plays.
        val nextType = if (types[0].size > 1) types[0][1] else types[1 % types.size][0]
        val current = when (nextType) {
            BeatType.Strong -> preset.downBeatAudio
            BeatType.Strong2 -> preset.downBeatAudio2
            BeatType.Weak -> preset.weakBeatAudio
            BeatType.Weak2 -> preset.weakBeatAudio2
        }
        val newSound = if (current == "click.wav") "wood.wav" else "click.wav"
        val pcm = SampleDataBuilder(RuntimeEnvironment.getApplication()).readAsset(newSound)
        viewModel.startBeat()
        waitFor("the first write") { writes.size == 1 }
        letWrite(1)
        val oldSource = viewModel.metronome!!.source
        viewModel.onAudioChanged(nextType, newSound)
        waitFor("the new source") { viewModel.metronome!!.source !== oldSource }
        letWrite(2)

        // writes[2] is slot 1's first write and must equal the start of the new sample; copyOf
        // pads with zeros if the write is longer.
        val heard = writes[2]
        assertArrayEquals(pcm.copyOf(heard.size), heard)
        // Slot 0, written before the change, must not match it.
        assertNotEquals(pcm.copyOf(writes[0].size).toList(), writes[0].toList())
        waitFor("the stored sound") { viewModel.currentBeatLiveData.value?.let {
            listOf(it.downBeatAudio, it.downBeatAudio2, it.weakBeatAudio, it.weakBeatAudio2)[nextType.ordinal]
        } == newSound }
        assertFalse(viewModel.metronome!!.source === oldSource)
    }
}
