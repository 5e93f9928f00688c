package app.sampling

import com.eldavik.jiepai.data.model.BeatPresetEntity
import com.eldavik.jiepai.data.model.BeatType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The beat's sounds are mixed into one buffer, so a sound that rings past its subdivision is heard
 * under the next one.
 */
@RunWith(RobolectricTestRunner::class)
class SampleDataBuilderTest {

    private fun sample(pcm: ByteArray, i: Int): Int =
        if (i + 1 < pcm.size) (pcm[i].toInt() and 0xFF) or (pcm[i + 1].toInt() shl 8) else 0

    @Test
    fun twoSoundsInOneBeatAreMixed() {
        val builder = SampleDataBuilder(RuntimeEnvironment.getApplication())
        // 300 BPM in four subdivisions: 50 ms a slot, shorter than strong.wav
        val preset = BeatPresetEntity(
            createTime = 5L, name = "mix", beatArrayStr = "0,2,2,2", bpm = 300,
            downBeatAudio = "strong.wav", downBeatAudio2 = "strong2.wav",
            weakBeatAudio = "weak.wav", weakBeatAudio2 = "weak2.wav", isFlash = false, position = 1
        )
        val strong = builder.readAsset("strong.wav")
        val weak = builder.readAsset("weak.wav")
        val slot = 44100 * 60 / 300 * 2 / 4
        val samples = builder.createSampleData(preset).getSamples(0)

        assertEquals(4, samples.size)
        // the first slot holds the strong sound alone, cut at the slot's end
        assertEquals(strong.copyOf(slot).toList(), samples[0].downBeatData.toList())
        // the second one holds the tail of strong plus the head of weak
        val second = samples[1].downBeatData
        assertEquals(minOf(weak.size, slot), second.size)
        for (i in second.indices step 2) {
            assertEquals("sample ${i / 2}", sample(strong, slot + i) + sample(weak, i), sample(second, i).toShort().toInt())
        }
        assertEquals(true, strong.size > slot)
        // every subdivision is padded with silence up to its slot
        samples.forEach { assertEquals(slot, it.downBeatData.size + it.blankBeatData.size) }
    }

    @Test
    fun aLastSoundOfOddLengthIsMixedUpToItsLastWholeSample() {
        val builder = SampleDataBuilder(RuntimeEnvironment.getApplication())
        val odd = byteArrayOf(1, 0, 2, 0, 3)
        // two beats of 8 bytes each: the buffer is 8 + 5 bytes long, odd
        val rows = builder.fillSampleData(8, listOf(listOf(BeatType.Weak, BeatType.Weak)), BeatSoundData(odd, odd, odd, odd), ArrayList())
        assertEquals(listOf<Byte>(1, 0, 2, 0, 0), rows[0][1].downBeatData.toList())
    }
}
