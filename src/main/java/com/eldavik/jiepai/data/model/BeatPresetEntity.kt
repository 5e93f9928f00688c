/*
 * Room row for one beat preset, whose beat pattern is stored as a single string.
 * convertToBeatArrayStr turns groups of BeatType into that string, and toBeatTypes parses it back,
 * matching each token to a BeatType by its beatValue.
 */
package com.eldavik.jiepai.data.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class BeatPresetEntity(
    // The creation time serves as the preset's id
    @PrimaryKey
    @JvmField
    val createTime: Long = System.currentTimeMillis(),
    @JvmField
    val name: String,
    @JvmField
    val beatArrayStr: String,
    @JvmField
    val bpm: Int,
    @JvmField
    val downBeatAudio: String,
    @JvmField
    val downBeatAudio2: String,
    @JvmField
    val weakBeatAudio: String,
    @JvmField
    val weakBeatAudio2: String,
    @JvmField
    val isFlash: Boolean,
    @JvmField
    val position: Int

) {

    companion object {


        // Groups are separated by "$", beats within a group by ","
        fun convertToBeatArrayStr(beatTypeArray: List<List<BeatType>>): String {
            // For example, [[Strong, Weak], [Weak2]] becomes "0,2$3".
            return beatTypeArray.joinToString("$") { it: List<BeatType> ->
                it.joinToString(",") { it.beatValue.toString() }
            }
        }
    }

    fun toBeatTypes(): List<List<BeatType>> {

        return this.beatArrayStr.split("$").map {
            it.split(",").map {
                // A token that is not a number, or is a number no BeatType has, becomes Strong;
                // for example, "2,x$9" parses to [[Weak, Strong], [Strong]].
                val beatValue = it.toIntOrNull() ?: 0
                BeatType.values().find { it.beatValue == beatValue } ?: BeatType.Strong
            }.toList()
        }.toList()
    }


}
