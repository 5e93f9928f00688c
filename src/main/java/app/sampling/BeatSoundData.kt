/*
 * Holds the four raw sounds a beat preset uses, picks one per beat type, and gives content-based
 * equality over all four arrays.
 */
package app.sampling

import com.eldavik.jiepai.data.model.BeatType

data class BeatSoundData(
    val downbeat1Sound: ByteArray,
    val downbeat2Sound: ByteArray,
    val weakbeat1Sound: ByteArray,
    val weakbeat2Sound: ByteArray
) {
    /**
     * Maps each of the four beat types to its own array; the when lists every value without an
     * else, so a new BeatType value will not compile until it gets a branch here.
     */
    fun soundFor(beatType: BeatType): ByteArray {
        return when (beatType) {
            BeatType.Strong -> downbeat1Sound
            BeatType.Strong2 -> downbeat2Sound
            BeatType.Weak -> weakbeat1Sound
            BeatType.Weak2 -> weakbeat2Sound
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as BeatSoundData

        if (!downbeat1Sound.contentEquals(other.downbeat1Sound)) return false
        if (!downbeat2Sound.contentEquals(other.downbeat2Sound)) return false
        if (!weakbeat1Sound.contentEquals(other.weakbeat1Sound)) return false
        if (!weakbeat2Sound.contentEquals(other.weakbeat2Sound)) return false

        return true
    }

    /**
     * Folds each array's content hash with the factor 31 in declaration order, matching the four
     * checks in equals.
     */
    override fun hashCode(): Int {
        var result = downbeat1Sound.contentHashCode()
        result = 31 * result + downbeat2Sound.contentHashCode()
        result = 31 * result + weakbeat1Sound.contentHashCode()
        result = 31 * result + weakbeat2Sound.contentHashCode()
        return result
    }
}
