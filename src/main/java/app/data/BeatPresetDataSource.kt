/*
 * Suspend contract for persisting BeatPresetEntity records keyed by Long id: inserts, updates,
 * lookups and deletes, plus edits to single fields such as name and flash, and batch position
 * writes.
 */
package app.data

import com.eldavik.jiepai.data.model.BeatPresetEntity

interface BeatPresetDataSource {

    suspend fun insertItem(item: BeatPresetEntity)

    suspend fun updateItem(item: BeatPresetEntity): Boolean

    /**
     * The result is nullable, so callers must handle a missing item.
     */
    suspend fun getItem(id: Long): BeatPresetEntity?

    suspend fun getAllItems(): List<BeatPresetEntity>

    suspend fun deleteItem(id: Long): Boolean

    suspend fun hasName(id: Long, name: String): Boolean

    suspend fun updateName(id: Long, name: String): Boolean

    suspend fun addNewBeatPreset(item: BeatPresetEntity): Boolean

    suspend fun updateFlash(id: Long, isFlash: Boolean)

    /**
     * Positions are updated as one batch of Long and Int pairs.
     */
    suspend fun updatePositions(positions: List<Pair<Long, Int>>)

    suspend fun getMaxPosition(): Int
}
