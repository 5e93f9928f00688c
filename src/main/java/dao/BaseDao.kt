package dao

import androidx.room.Insert
import androidx.room.OnConflictStrategy

/**
 * Inserts shared by the app's DAOs. A row whose key already exists is replaced.
 */
interface BaseDao<T> {
    /**
     * Returns the row id of the written row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(item: T): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(vararg items: T)
}
