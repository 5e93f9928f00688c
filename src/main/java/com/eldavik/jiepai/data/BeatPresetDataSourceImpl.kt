package com.eldavik.jiepai.data

import com.eldavik.jiepai.data.database.AppDatabase
import com.eldavik.jiepai.data.database.BeatPresetDao
import com.eldavik.jiepai.data.model.BeatPresetEntity
import app.data.BeatPresetDataSource
import app.logging.Logger

class BeatPresetDataSourceImpl(private val appDatabase: AppDatabase) : BeatPresetDataSource {

    private fun getDao(): BeatPresetDao {
        return appDatabase.beatPresetDao()
    }

    override suspend fun updateFlash(id: Long, isFlash: Boolean) {
        getDao().updateFlash(id, isFlash)
    }

    override suspend fun updatePositions(positions: List<Pair<Long, Int>>) {
        getDao().updatePositions(positions)
    }

    override suspend fun getMaxPosition(): Int {
        return getDao().getMaxPosition() ?: 0
    }

    override suspend fun updateName(id: Long, name: String): Boolean {
        // The result is true only when a row with this id was renamed.
        return getDao().updateName(id, name) > 0
    }

    override suspend fun hasName(id: Long, name: String): Boolean {
        // True when another preset than this id already has the name.
        return getDao().countByName(id, name) > 0
    }

    override suspend fun updateItem(item: BeatPresetEntity): Boolean {
        // The row with the same createTime is replaced; its row id is the createTime.
        return getDao().insert(item) == item.createTime
    }

    override suspend fun insertItem(insertItem: BeatPresetEntity) {
        getDao().insertAll(insertItem)
    }

    override suspend fun addNewBeatPreset(item: BeatPresetEntity): Boolean {
        val result = getDao().insert(item)
        Logger.tree.debug("addNewBeatPreset")
        Logger.tree.info("result value is $result")
        // Success is reported only when the value returned by insert equals the entity's
        // createTime.
        return result == item.createTime
    }

    override suspend fun getAllItems(): List<BeatPresetEntity> {
        return getDao().getAll()
    }

    override suspend fun deleteItem(id: Long): Boolean {
        // The result is true only when deleteById removed a row. That count is also logged.
        val deleteTotal = getDao().deleteById(id)
        Logger.tree.debug("deleteBeatPreset")
        Logger.tree.info("id: $id, delete item count  is $deleteTotal")
        return deleteTotal > 0
    }

    override suspend fun getItem(id: Long): BeatPresetEntity? {
        return getDao().getById(id)
    }


}
