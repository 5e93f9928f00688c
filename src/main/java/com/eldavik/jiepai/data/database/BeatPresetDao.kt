/*
 * Queries and updates the preset table, where each row's createTime acts as its id, on top of the
 * generic operations inherited from BaseDao. Reads return rows in position order, and the update
 * methods change one column of one row per statement.
 */
package com.eldavik.jiepai.data.database

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.eldavik.jiepai.data.model.BeatPresetEntity
import dao.BaseDao

@Dao
interface BeatPresetDao: BaseDao<BeatPresetEntity> {
    /**
     * Rows that share a position come back in no set order among themselves.
     */
    @Query("select * from beatpresetentity order by position")
    suspend fun getAll(): List<BeatPresetEntity>


    @Query("SELECT * FROM beatpresetentity where createTime = :id")
    suspend fun getById(id: Long): BeatPresetEntity?

    @Query("SELECT MAX(position) FROM beatpresetentity")
    suspend fun getMaxPosition(): Int?


    @Query("delete from beatpresetentity where createTime = :id")
    suspend fun deleteById(id: Long): Int

    /**
     * Skips the row with the given id, so a preset keeping its own name counts 0, while any result
     * above 0 means another preset already uses the name.
     */
    @Query("SELECT COUNT(*) FROM beatpresetentity WHERE name = :name AND createTime != :id")
    suspend fun countByName(id: Long, name: String): Int

    /**
     * Returns the number of rows changed, which is 0 when no row has that createTime.
     */
    @Query("update beatpresetentity set name = :name where createTime = :id")
    suspend fun updateName(id: Long, name: String): Int

    @Query("UPDATE beatpresetentity SET isFlash = :isFlash WHERE createTime = :id")
    suspend fun updateFlash(id: Long, isFlash: Boolean)

    @Query("UPDATE beatpresetentity SET position = :position WHERE createTime = :id")
    suspend fun updatePosition(id: Long, position: Int)

    // Updates the position of each preset one by one
    @Transaction
    suspend fun updatePositions(positions: List<Pair<Long, Int>>) {
        // Each update runs as its own statement inside one shared transaction, so a failure midway
        // writes no position.
        positions.forEach { (id, position) -> updatePosition(id, position) }
    }



}
