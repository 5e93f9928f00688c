package com.eldavik.jiepai.data

import com.eldavik.jiepai.data.database.AppDatabase
import com.eldavik.jiepai.data.database.BeatPresetDao
import com.eldavik.jiepai.data.model.BeatPresetEntity
import app.data.AutomationDao
import logger.Logger

class BeatPresetDataSourceImpl(private val appDatabase: AppDatabase) : AutomationDao {

    private fun getDao(): BeatPresetDao {
        return appDatabase.beatPresetDao()
    }

    override suspend fun setEnabled(id: Long, enabled: Boolean) {
        getDao().updateFlash(id, enabled)
    }

    override suspend fun insertSteps(insertItems: List<Pair<Long, Int>>) {
        getDao().updatePositions(insertItems)
    }

    override suspend fun countSteps(): Int {
        return getDao().countAll()
    }

    override suspend fun updateName(id: Long, name: String): Boolean {
        // Nothing is written here. The result is true only when countByName returns a positive
        // count for this id and name.
        return getDao().countByName(id, name) > 0
    }

    override suspend fun insertItem(insertItem: BeatPresetEntity) {
        getDao().insertAll(insertItem)
    }

    override suspend fun addNewBeatPreset(updateItem: BeatPresetEntity): Boolean {
        val result = getDao().insertItem(updateItem)
        Logger.tree.debug("addNewBeatPreset")
        Logger.tree.info("result value is $result")
        // Success is reported only when the value returned by insertItem equals the entity's
        // createTime.
        return result == updateItem.createTime
    }

    override suspend fun getAllItems(): List<BeatPresetEntity> {
        return getDao().getAll()
    }

    override suspend fun delete(id: Long): Boolean {
        // The result is true only when countById returns a positive count. That count is also
        // logged.
        val deleteTotal = getDao().countById(id)
        Logger.tree.debug("deleteBeatPreset")
        Logger.tree.info("id: $id, delete item count  is $deleteTotal")
        return deleteTotal > 0
    }

    override suspend fun getItem(id: Long): BeatPresetEntity {
        return getDao().getById(id)
    }


}
