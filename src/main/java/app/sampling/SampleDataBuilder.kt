package app.sampling

import android.content.Context
import com.eldavik.jiepai.data.model.BeatPresetEntity
import com.eldavik.jiepai.data.model.BeatType
import com.eldavik.jiepai.utils.Metronome
import java.io.ByteArrayOutputStream

class SampleDataBuilder(private val context: Context) {
    fun createSampleData(beatPresetEntity: BeatPresetEntity): BeatSampleSource {
        val soundData = BeatSoundData(
            readAsset(beatPresetEntity.downBeatAudio),
            readAsset(beatPresetEntity.downBeatAudio2),
            readAsset(beatPresetEntity.weakBeatAudio),
            readAsset(beatPresetEntity.weakBeatAudio2)
        )
        val typeData = beatPresetEntity.toBeatTypes().map { it.toMutableList() }.toMutableList()
        val bpm = beatPresetEntity.bpm
        // Milliseconds per beat: at 120 bpm, 60000 / 120 = 500. A bpm of 0 throws
        // ArithmeticException.
        val beatIntervalMillis: Long = 60 * 1000L / bpm
        val sampleRate = Metronome.SAMPLE_RATE
        // Sample frames per beat at 44.1 kHz: at 120 bpm, 44100 / 2 = 22050. Each frame is 2 bytes
        // of 16-bit PCM.
        val sampleCount: Int = (sampleRate / (bpm * 1f / 60)).toInt()
        val sampleData = ArrayList<MutableList<BeatSampleData>>()
        fillSampleData(sampleCount, typeData, soundData, sampleData)
        return SampleDataImpl(
            typeData = typeData,
            sampleData = sampleData,
            soundData = soundData,
            beatIntervalMillis = beatIntervalMillis,
            sampleCount = sampleCount,
            generator = this,
            bpm = bpm
        )
    }

    fun fillSampleData(
        sampleCount: Int,
        typeData: List<List<BeatType>>,
        soundData: BeatSoundData,
        beatSampleDataArray: MutableList<MutableList<BeatSampleData>>
    ): MutableList<MutableList<BeatSampleData>> {
        val beatFragmentRemainCache: MutableMap<Int, ByteArray> = HashMap()
        typeData.forEachIndexed { rowIndex, beatTypes ->
            val beatCount = beatTypes.size
            // keep the play space even so that each beat starts on a whole 16-bit sample
            val playSpace: Int = (sampleCount * 2 / beatCount).let {
                if (it % 2 == 1) it - 1 else it
            }
            // total: start of the last beat plus the length of its sound
            val totalByteCount = beatTypes.foldIndexed(0) { index, _, beatType ->
                soundData.soundFor(beatType).size + index * playSpace
            }
            val result = ByteArray(totalByteCount)
            val actualByteCount = beatTypes.foldIndexed(0) { index, _, currentBeatType ->
                val data = soundData.soundFor(currentBeatType)
                val playPosition = index * playSpace
                // the row ends with the last beat's slot; what rings past it is carried into the next row
                val endByteCount = playSpace + playPosition
                // Earlier sounds that run past the end of result are cut off by mixInto.
                mixInto(data, result, playPosition)
                endByteCount
            }
            if (actualByteCount < result.size) {
                beatFragmentRemainCache[rowIndex] = result.copyOfRange(actualByteCount, result.size)
            } else {
                beatFragmentRemainCache.remove(rowIndex)
            }

            // Index of the previous row. Row 0 wraps to the last row.
            val previousIndex = if (rowIndex == 0) {
                typeData.lastIndex
            } else {
                rowIndex - 1
            }
            // mix the tail left over from the previous row into the start of this one
            val beatFragmentRemain = beatFragmentRemainCache[previousIndex]
            beatFragmentRemain?.let {
                if (it.isNotEmpty()) {
                    mixInto(it, result, 0)
                }
            }
            val needPlaySpace: Int = (sampleCount * 2 / beatTypes.size).let {
                if (it % 2 == 1) it - 1 else it
            }

            beatTypes.forEachIndexed { beatIndex, beatType ->
                val beatData = soundData.soundFor(beatType)

                val playPosition: Int = beatIndex * needPlaySpace
                // The slice is capped at one play space and at the buffer end, so a long sound
                // never reaches into the next beat's slice.
                val playEndPosition =
                    (playPosition + beatData.size.coerceAtMost(needPlaySpace)).coerceAtMost(result.size)
                val sampleData = BeatSampleData(
                    result.copyOfRange(playPosition, playEndPosition),
                    ByteArray((needPlaySpace - beatData.size).coerceAtLeast(0))
                )
                // Existing lists are reused, so regeneration overwrites entries in place and
                // appends only rows and beats that are missing.
                val rowSamples = beatSampleDataArray.getOrNull(rowIndex)
                    ?: ArrayList<BeatSampleData>().also { beatSampleDataArray.add(it) }

                if (rowSamples.getOrNull(beatIndex) == null) {
                    rowSamples.add(sampleData)
                } else {
                    rowSamples[beatIndex] = sampleData
                }
            }
        }
        return beatSampleDataArray
    }

    fun readAsset(fileName: String): ByteArray {
        return context.assets.open(fileName).use { inputStream ->
            if (fileName.endsWith(".wav")) {
                // Skips the 44-byte canonical WAV header so that only PCM data gets mixed. Other files
                // are read whole.
                inputStream.skip(44)
            }
            // available() only sizes the initial buffer, at least 8 KiB. Reading continues until
            // read() returns -1.
            return ByteArrayOutputStream(inputStream.available().coerceAtLeast(8 * 1024)).let {
                val buf = ByteArray(8 * 1024)
                var len = inputStream.read(buf)
                while (len >= 0) {
                    it.write(buf, 0, len)
                    len = inputStream.read(buf)
                }
                it.toByteArray()
            }
        }
    }

    /**
     * Combines the data from `src` array with destination array `dst`.
     * The byte array is indexed by a signed 16-bit PCM encoding so each
     * successive 2 bytes represent a single audio sample.
     * Returns how many bytes of `src` were mixed in.
     */
    private fun mixInto(
        src: ByteArray,
        dst: ByteArray,
        offset: Int,
    ): Int {
        // Steps through one little-endian 16-bit sample at a time. An odd trailing byte of src is
        // paired with a zero high byte.
        for (i in src.indices step 2) {
            // high and low byte of the sample from the `src` array
            val s1HighByte: Short = src.getOrNull(i + 1)?.toShort() ?: 0
            val s1LowByte: Short = src[i].toShort()
            val s1High = ((s1HighByte.toInt() and 0xFF) shl 8).toShort()
            val s1Low = (s1LowByte.toInt() and 0xFF).toShort()

            // sample from the `dst` array, stop where `dst` ends
            val s2LowByte: Short = dst.getOrNull(i + offset + 1)?.let { dst[i + offset].toShort() } ?: return i
            val s2High = ((dst[i + offset + 1].toInt() and 0xFF) shl 8).toShort()
            val s2Low = (s2LowByte.toInt() and 0xFF).toShort()

            // add samples and store the result back in the `dst` array
            val sum = (s1High + s2High).toShort() + (s1Low + s2Low).toShort()
            dst[i + offset] = sum.toByte() // low byte
            dst[i + offset + 1] = (sum shr 8).toByte() // high byte
        }
        return src.size
    }
}
