/*
 * Inserts every given preset inside a single database transaction, so either all rows commit or
 * none do. It returns Unit for the Kotlin caller.
 */
package dao;

import com.eldavik.jiepai.data.database.BeatPresetDaoImpl;
import com.eldavik.jiepai.data.model.BeatPresetEntity;

import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Room's callable for BeatPresetDao.insertAll: writes all presets in one transaction.
 */
public final class InsertPresetsCallable implements Callable<Unit> {
   public final BeatPresetDaoImpl dao;
   public final BeatPresetEntity[] entities;

   public InsertPresetsCallable(BeatPresetDaoImpl dao, BeatPresetEntity[] entities) {
      this.dao = dao;
      this.entities = entities;
   }

   @Override
   public Unit call() {
      dao.database.beginTransaction();
      try {
         dao.insertionAdapter.insert(entities);
         // An exception from insert skips this step, and the finally block's endTransaction then
         // rolls back the whole batch.
         dao.database.setTransactionSuccessful();
         return Unit.INSTANCE;
      } finally {
         dao.database.endTransaction();
      }
   }
}
