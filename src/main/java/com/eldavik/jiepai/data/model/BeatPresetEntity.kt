package com.eldavik.jiepai.data.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "beat_preset")
data class BeatPresetEntity(
    // The creation time serves as the preset's id
    @PrimaryKey
    @ColumnInfo(name = "id")
    val createTime: Long = System.currentTimeMillis(),
    val name: String,
    @ColumnInfo(name = "beat_array")
    val beatArrayStr: String,
    val bpm: Int,
    @ColumnInfo(name = "down_beat_audio")
    val downBeatAudio: String,
    @ColumnInfo(name = "down_beat_audio_2")
    val downBeatAudio2: String,
    @ColumnInfo(name = "weak_beat_audio")
    val weakBeatAudio: String,
    @ColumnInfo(name = "weak_beat_audio_2")
    val weakBeatAudio2: String,
    @ColumnInfo(name = "is_flash")
    val isFlash: Boolean,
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
                // Tokens that are empty or not numbers become 0, so an empty string parses to
                // [[Strong]].
                val beatValue = it.toIntOrNull() ?: 0
                // Unknown numbers fall back to Strong instead of throwing.
                BeatType.values().find { it.beatValue == beatValue } ?: BeatType.Strong
            }.toList()
        }.toList()
    }


}
