/*
 * Runs one preset insert inside a database transaction and returns the row id the insertion
 * adapter reports. The transaction commits only if the insert returns normally.
 */
package dao;

import com.eldavik.jiepai.data.database.BeatPresetDaoImpl;
import com.eldavik.jiepai.data.model.BeatPresetEntity;

import java.util.concurrent.Callable;

/**
 * Room's callable for BeatPresetDao.insert: writes one preset in a transaction and returns its
 * row id.
 */
public final class InsertPresetCallable implements Callable<Long> {
   public final BeatPresetDaoImpl dao;
   public final BeatPresetEntity entity;

   public InsertPresetCallable(BeatPresetDaoImpl dao, BeatPresetEntity entity) {
      this.dao = dao;
      this.entity = entity;
   }

   @Override
   public Long call() {
      dao.database.beginTransaction();
      try {
         long id = dao.insertionAdapter.insertAndReturnId(entity);
         // If insertAndReturnId throws, this line is skipped and endTransaction rolls the write
         // back.
         dao.database.setTransactionSuccessful();
         return id;
      } finally {
         dao.database.endTransaction();
      }
   }
}
