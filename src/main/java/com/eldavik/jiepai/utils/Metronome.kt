package com.eldavik.jiepai.utils

import android.media.AudioFormat
import android.media.AudioManager
import android.media.AudioTrack
import app.sampling.BeatSampleSource

/**
 * 节拍器播放核心: plays the mixed samples of [source] on an AudioTrack (44.1 kHz, mono, 16-bit PCM,
 * stream mode). Every [playBeat] writes one subdivision; the blocking writes keep the caller's loop
 * at the real tempo.
 */
class Metronome(source: BeatSampleSource) {

    interface BeatListener {
        // beat = the column of the bar, subdivision = the position within that column
        fun onBeat(beat: Int, subdivision: Int)
    }

    // Read afresh on every playBeat, so a new source (BPM, sound, pattern) is heard from the next
    // beat on.
    @Volatile
    var source: BeatSampleSource = source

    var beatListener: BeatListener? = null

    var isEnabled: Boolean = true

    // the column and the subdivision that play next
    @Volatile
    var beatIndex = 0
    @Volatile
    var subdivisionIndex = 0

    @Suppress("DEPRECATION")
    val audioTrack = AudioTrack(
        AudioManager.STREAM_MUSIC,
        SAMPLE_RATE,
        AudioFormat.CHANNEL_OUT_MONO,
        AudioFormat.ENCODING_PCM_16BIT,
        AudioTrack.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT),
        AudioTrack.MODE_STREAM
    )

    // 写入下一个打点: its sound, then the silence up to the next one
    fun playBeat() {
        if (audioTrack.playState != AudioTrack.PLAYSTATE_PLAYING) {
            audioTrack.play()
        }
        val source = source
        val columns = source.typeData.size
        // a shorter pattern (new source) starts again at its first beat
        if (beatIndex >= columns) {
            beatIndex = 0
            subdivisionIndex = 0
        }
        val samples = source.getSamples(beatIndex)
        val sample = samples.getOrNull(subdivisionIndex)
        if (sample != null) {
            beatListener?.onBeat(beatIndex, subdivisionIndex)
            audioTrack.write(sample.downBeatData, 0, sample.downBeatData.size)
            audioTrack.write(sample.blankBeatData, 0, sample.blankBeatData.size)
        }
        subdivisionIndex += 1
        if (subdivisionIndex >= samples.size) {
            subdivisionIndex = 0
            beatIndex = (beatIndex + 1) % columns
        }
    }

    companion object {
        const val SAMPLE_RATE = 44100
    }
}
