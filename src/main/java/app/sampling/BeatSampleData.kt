/*
 * Pairs a beat's audio bytes with the silent padding that follows it, and compares two instances
 * by array content rather than by reference.
 */
package app.sampling

data class BeatSampleData(val downBeatData: ByteArray, val blankBeatData: ByteArray) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as BeatSampleData

        if (!downBeatData.contentEquals(other.downBeatData)) return false
        if (!blankBeatData.contentEquals(other.blankBeatData)) return false

        return true
    }

    override fun hashCode(): Int {
        // Content hashes keep hashCode consistent with the content-based equals.
        var result = downBeatData.contentHashCode()
        result = 31 * result + blankBeatData.contentHashCode()
        return result
    }
}
