/*
 * Room database holding the single preset table at schema version 1 and handing out its DAO.
 */
package com.eldavik.jiepai.data.database

import androidx.room.Database
import androidx.room.RoomDatabase
import com.eldavik.jiepai.data.model.BeatPresetEntity

@Database(
    entities = [BeatPresetEntity::class],
    version = 1,
    exportSchema = true
)
abstract class AppDatabase : RoomDatabase() {
    abstract fun beatPresetDao(): BeatPresetDao
}
