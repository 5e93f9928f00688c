/*
 * Implements BeatPresetDao on a RoomDatabase. Each method wraps its SQL in a Callable and hands
 * it, with the caller's continuation, to CoroutinesRoom.execute, so the caller suspends until the
 * result is ready. Reads acquire a pooled RoomSQLiteQuery, map cursor rows to BeatPresetEntity,
 * and release both the cursor and the query in finally. Writes acquire a reusable
 * SharedSQLiteStatement, run it between beginTransaction and endTransaction, then release it. The
 * adapters and statements are built once in the constructor and shared by every call on this
 * instance, and updatePositions runs the interface's default body inside one transaction.
 */
package com.eldavik.jiepai.data.database;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.eldavik.jiepai.data.model.BeatPresetEntity;

import dao.InsertPresetCallable;
import dao.InsertPresetsCallable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class BeatPresetDaoImpl implements BeatPresetDao {
   public final RoomDatabase database;
   /**
    * Its INSERT OR REPLACE means that inserting a preset whose createTime already exists
    * overwrites that row instead of failing.
    */
   public final EntityInsertionAdapter<BeatPresetEntity> insertionAdapter;
   public final EntityDeletionOrUpdateAdapter<BeatPresetEntity> updateAdapter;
   /**
    * Pooled statements: acquire hands out a compiled statement and release returns it for reuse,
    * so each acquire below is paired with a release in finally.
    */
   public final SharedSQLiteStatement deleteStatement;
   public final SharedSQLiteStatement updateNameStatement;
   public final SharedSQLiteStatement updatePositionStatement;
   public final SharedSQLiteStatement updateFlashStatement;

   public BeatPresetDaoImpl(RoomDatabase database) {
      super();
      this.database = database;
      // Positions 1 to 10 follow the column list in createQuery. A string field binds SQL NULL
      // when its Java value is null.
      this.insertionAdapter = new EntityInsertionAdapter<BeatPresetEntity>(database) {
         @Override
         public void bind(SupportSQLiteStatement statement, BeatPresetEntity entity) {
            statement.bindLong(1, entity.createTime);
            if (entity.name == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, entity.name);
            }

            if (entity.beatArrayStr == null) {
               statement.bindNull(3);
            } else {
               statement.bindString(3, entity.beatArrayStr);
            }

            statement.bindLong(4, entity.bpm);
            if (entity.downBeatAudio == null) {
               statement.bindNull(5);
            } else {
               statement.bindString(5, entity.downBeatAudio);
            }

            if (entity.downBeatAudio2 == null) {
               statement.bindNull(6);
            } else {
               statement.bindString(6, entity.downBeatAudio2);
            }

            if (entity.weakBeatAudio == null) {
               statement.bindNull(7);
            } else {
               statement.bindString(7, entity.weakBeatAudio);
            }

            if (entity.weakBeatAudio2 == null) {
               statement.bindNull(8);
            } else {
               statement.bindString(8, entity.weakBeatAudio2);
            }

            // Stored as integer 1 or 0; getAll and getById turn any non-zero value back into true.
            statement.bindLong(9, entity.isFlash ? 1 : 0);
            statement.bindLong(10, entity.position);
         }

         @Override
         public String createQuery() {
            return "INSERT OR REPLACE INTO `BeatPresetEntity` (`createTime`,`name`,`beatArrayStr`,`bpm`,`downBeatAudio`,`downBeatAudio2`,`weakBeatAudio`,`weakBeatAudio2`,`isFlash`,`position`) VALUES (?,?,?,?,?,?,?,?,?,?)";
         }
      };
      this.updateAdapter = new EntityDeletionOrUpdateAdapter<BeatPresetEntity>(database) {
         @Override
         public void bind(SupportSQLiteStatement statement, BeatPresetEntity entity) {
            statement.bindLong(1, entity.createTime);
            if (entity.name == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, entity.name);
            }

            if (entity.beatArrayStr == null) {
               statement.bindNull(3);
            } else {
               statement.bindString(3, entity.beatArrayStr);
            }

            statement.bindLong(4, entity.bpm);
            if (entity.downBeatAudio == null) {
               statement.bindNull(5);
            } else {
               statement.bindString(5, entity.downBeatAudio);
            }

            if (entity.downBeatAudio2 == null) {
               statement.bindNull(6);
            } else {
               statement.bindString(6, entity.downBeatAudio2);
            }

            if (entity.weakBeatAudio == null) {
               statement.bindNull(7);
            } else {
               statement.bindString(7, entity.weakBeatAudio);
            }

            if (entity.weakBeatAudio2 == null) {
               statement.bindNull(8);
            } else {
               statement.bindString(8, entity.weakBeatAudio2);
            }

            statement.bindLong(9, entity.isFlash ? 1 : 0);
            statement.bindLong(10, entity.position);
            // Slot 11 is the WHERE key and takes the entity's current createTime, so the row with
            // that key is updated in place.
            statement.bindLong(11, entity.createTime);
         }

         @Override
         public String createQuery() {
            return "UPDATE OR REPLACE `BeatPresetEntity` SET `createTime` = ?,`name` = ?,`beatArrayStr` = ?,`bpm` = ?,`downBeatAudio` = ?,`downBeatAudio2` = ?,`weakBeatAudio` = ?,`weakBeatAudio2` = ?,`isFlash` = ?,`position` = ? WHERE `createTime` = ?";
         }
      };
      this.deleteStatement = new SharedSQLiteStatement(database) {
         @Override
         public String createQuery() {
            // Written in lowercase but still matches BeatPresetEntity, because SQLite table names
            // are case-insensitive.
            return "delete from beatpresetentity where createTime = ?";
         }
      };
      this.updateNameStatement = new SharedSQLiteStatement(database) {
         @Override
         public String createQuery() {
            return "update beatpresetentity set name = ? where createTime = ?";
         }
      };
      this.updatePositionStatement = new SharedSQLiteStatement(database) {
         @Override
         public String createQuery() {
            return "UPDATE beatpresetentity SET position = ? WHERE createTime = ?";
         }
      };
      this.updateFlashStatement = new SharedSQLiteStatement(database) {
         @Override
         public String createQuery() {
            return "UPDATE beatpresetentity SET isFlash = ? WHERE createTime = ?";
         }
      };
   }

   @Override
   public Object getAll(Continuation<? super List<BeatPresetEntity>> continuation) {
      // No bind arguments; rows come back in ascending position order.
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from beatpresetentity order by position", 0);
      // The signal lets Room cancel the running query if the calling coroutine is cancelled.
      CancellationSignal signal = new CancellationSignal();
      // false: this read is not wrapped in a transaction.
      return CoroutinesRoom.execute(this.database, false, signal, new Callable() {
         @Override
         public Object call() throws Exception {
            Cursor cursor = DBUtil.query(database, query, false, null);

            ArrayList<BeatPresetEntity> presets;
            try {
               // Column indices are looked up once by name, so the loop does not depend on the
               // column order of SELECT *; a missing column throws.
               int createTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createTime");
               int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
               int beatArrayStrIndex = CursorUtil.getColumnIndexOrThrow(cursor, "beatArrayStr");
               int bpmIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bpm");
               int downBeatAudioIndex = CursorUtil.getColumnIndexOrThrow(cursor, "downBeatAudio");
               int downBeatAudio2Index = CursorUtil.getColumnIndexOrThrow(cursor, "downBeatAudio2");
               int weakBeatAudioIndex = CursorUtil.getColumnIndexOrThrow(cursor, "weakBeatAudio");
               int weakBeatAudio2Index = CursorUtil.getColumnIndexOrThrow(cursor, "weakBeatAudio2");
               int isFlashIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isFlash");
               int positionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "position");
               // Sized to the row count; an empty table gives an empty list, not null.
               presets = new ArrayList<>(cursor.getCount());

               while (cursor.moveToNext()) {
                  long createTime = cursor.getLong(createTimeIndex);
                  String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                  String beatArrayStr = cursor.isNull(beatArrayStrIndex) ? null : cursor.getString(beatArrayStrIndex);
                  int bpm = cursor.getInt(bpmIndex);
                  String downBeatAudio = cursor.isNull(downBeatAudioIndex) ? null : cursor.getString(downBeatAudioIndex);
                  String downBeatAudio2 = cursor.isNull(downBeatAudio2Index) ? null : cursor.getString(downBeatAudio2Index);
                  String weakBeatAudio = cursor.isNull(weakBeatAudioIndex) ? null : cursor.getString(weakBeatAudioIndex);
                  String weakBeatAudio2 = cursor.isNull(weakBeatAudio2Index) ? null : cursor.getString(weakBeatAudio2Index);
                  boolean isFlash = cursor.getInt(isFlashIndex) != 0;
                  int position = cursor.getInt(positionIndex);
                  presets.add(new BeatPresetEntity(createTime, name, beatArrayStr, bpm, downBeatAudio, downBeatAudio2, weakBeatAudio, weakBeatAudio2, isFlash, position));
               }
            } finally {
               // Both are released even if mapping throws. Releasing returns the query to Room's
               // pool, so it must not be used after this point.
               cursor.close();
               query.release();
            }

            return presets;
         }
      }, continuation);
   }

   @Override
   public Object getById(long createTime, Continuation<? super BeatPresetEntity> continuation) {
      // Looks up one preset by its primary key, which is bound into slot 1 before the query runs.
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM BEATPRESETENTITY WHERE createTime = ?", 1);
      query.bindLong(1, createTime);
      CancellationSignal signal = new CancellationSignal();
      return CoroutinesRoom.execute(this.database, false, signal, new Callable() {
         @Override
         public Object call() throws Exception {
            BeatPresetEntity entity = null;
            Cursor cursor = DBUtil.query(database, query, false, null);

            try {
               int createTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createTime");
               int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
               int beatArrayStrIndex = CursorUtil.getColumnIndexOrThrow(cursor, "beatArrayStr");
               int bpmIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bpm");
               int downBeatAudioIndex = CursorUtil.getColumnIndexOrThrow(cursor, "downBeatAudio");
               int downBeatAudio2Index = CursorUtil.getColumnIndexOrThrow(cursor, "downBeatAudio2");
               int weakBeatAudioIndex = CursorUtil.getColumnIndexOrThrow(cursor, "weakBeatAudio");
               int weakBeatAudio2Index = CursorUtil.getColumnIndexOrThrow(cursor, "weakBeatAudio2");
               int isFlashIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isFlash");
               int positionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "position");
               // createTime is the primary key, so at most one row matches. If none does, entity
               // stays null and the caller receives null.
               if (cursor.moveToFirst()) {
                  long foundCreateTime = cursor.getLong(createTimeIndex);
                  String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                  String beatArrayStr = cursor.isNull(beatArrayStrIndex) ? null : cursor.getString(beatArrayStrIndex);
                  int bpm = cursor.getInt(bpmIndex);
                  String downBeatAudio = cursor.isNull(downBeatAudioIndex) ? null : cursor.getString(downBeatAudioIndex);
                  String downBeatAudio2 = cursor.isNull(downBeatAudio2Index) ? null : cursor.getString(downBeatAudio2Index);
                  String weakBeatAudio = cursor.isNull(weakBeatAudioIndex) ? null : cursor.getString(weakBeatAudioIndex);
                  String weakBeatAudio2 = cursor.isNull(weakBeatAudio2Index) ? null : cursor.getString(weakBeatAudio2Index);
                  boolean isFlash = cursor.getInt(isFlashIndex) != 0;
                  int position = cursor.getInt(positionIndex);
                  entity = new BeatPresetEntity(foundCreateTime, name, beatArrayStr, bpm, downBeatAudio, downBeatAudio2, weakBeatAudio, weakBeatAudio2, isFlash, position);
               }
            } finally {
               cursor.close();
               query.release();
            }

            return entity;
         }
      }, continuation);
   }

   @Override
   public Object deleteById(long createTime, Continuation<? super Integer> continuation) {
      // true runs this write in Room's transaction context; there is no cancellation signal here,
      // unlike the reads.
      return CoroutinesRoom.execute(this.database, true, new Callable() {
         @Override
         public Object call() throws Exception {
            SupportSQLiteStatement statement = deleteStatement.acquire();
            statement.bindLong(1, createTime);
            // Write statements refuse to run on the main thread, and this check comes before the
            // transaction starts.
            database.assertNotMainThread();
            // setTransactionSuccessful() runs only when the statement did not throw. endTransaction()
            // always runs from finally.
            database.beginTransaction();

            Integer result;
            try {
               // The number of rows removed: 1 when a preset with this createTime existed, 0
               // otherwise.
               result = statement.executeUpdateDelete();
               database.setTransactionSuccessful();
            } finally {
               database.endTransaction();
               deleteStatement.release(statement);
            }

            return result;
         }
      }, continuation);
   }

   @Override
   public Object insert(BeatPresetEntity entity, Continuation<? super Long> continuation) {
      // The insert work itself is in InsertPresetCallable, which gets this DAO and the entity; its
      // Long result comes back through the continuation.
      return CoroutinesRoom.execute(this.database, true, new InsertPresetCallable(this, entity), continuation);
   }

   @Override
   public Object insertAll(BeatPresetEntity[] entities, Continuation<? super Unit> continuation) {
      // Batch form: the whole array goes to InsertPresetsCallable in a single execute call.
      return CoroutinesRoom.execute(this.database, true, new InsertPresetsCallable(this, entities), continuation);
   }

   @Override
   public Object countByName(long createTime, String name, Continuation<? super Integer> continuation) {
      // Counts other presets that already use this name; the row with this createTime is left out.
      // For rows (1,'A') and (2,'A'), countByName(1,'A') returns 1, so a preset that keeps its own
      // name does not count against itself.
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM beatpresetentity WHERE name = ? AND createTime != ?", 2);
      query.bindString(1, name);
      query.bindLong(2, createTime);
      CancellationSignal signal = new CancellationSignal();
      return CoroutinesRoom.execute(this.database, false, signal, new Callable() {
         @Override
         public Object call() throws Exception {
            Cursor cursor = DBUtil.query(database, query, false, null);

            try {
               // COUNT(*) always returns one row, so the 0 fallback covers only a cursor with no
               // rows.
               return cursor.moveToFirst() ? cursor.getInt(0) : 0;
            } finally {
               cursor.close();
               query.release();
            }
         }
      }, continuation);
   }

   @Override
   public Object updateFlash(long createTime, boolean isFlash, Continuation<? super Unit> continuation) {
      return CoroutinesRoom.execute(this.database, true, new Callable() {
         @Override
         public Object call() throws Exception {
            SupportSQLiteStatement statement = updateFlashStatement.acquire();
            // Written as 1 or 0, the same encoding the insertion adapter uses for isFlash.
            statement.bindLong(1, isFlash ? 1 : 0);
            statement.bindLong(2, createTime);
            database.assertNotMainThread();
            database.beginTransaction();

            try {
               statement.executeUpdateDelete();
               database.setTransactionSuccessful();
               // The finally block still runs after this return, ending the transaction and
               // releasing the statement.
               return Unit.INSTANCE;
            } finally {
               database.endTransaction();
               updateFlashStatement.release(statement);
            }
         }
      }, continuation);
   }

   @Override
   public Object updateName(long createTime, String name, Continuation<? super Integer> continuation) {
      return CoroutinesRoom.execute(this.database, true, new Callable() {
         @Override
         public Object call() throws Exception {
            SupportSQLiteStatement statement = updateNameStatement.acquire();
            // A null name is bound as SQL NULL instead of being passed to bindString.
            if (name == null) {
               statement.bindNull(1);
            } else {
               statement.bindString(1, name);
            }

            statement.bindLong(2, createTime);
            database.assertNotMainThread();
            database.beginTransaction();

            Integer result;
            try {
               // The number of rows changed: 0 when no preset has this createTime.
               result = statement.executeUpdateDelete();
               database.setTransactionSuccessful();
            } finally {
               database.endTransaction();
               updateNameStatement.release(statement);
            }

            return result;
         }
      }, continuation);
   }

   @Override
   public Object updatePosition(long createTime, int position, Continuation<? super Unit> continuation) {
      return CoroutinesRoom.execute(this.database, true, new Callable() {
         @Override
         public Object call() throws Exception {
            SupportSQLiteStatement statement = updatePositionStatement.acquire();
            // Changes one row's position only; updatePositions applies several such changes inside
            // one transaction.
            statement.bindLong(1, position);
            statement.bindLong(2, createTime);
            database.assertNotMainThread();
            database.beginTransaction();

            try {
               statement.executeUpdateDelete();
               database.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               database.endTransaction();
               updatePositionStatement.release(statement);
            }
         }
      }, continuation);
   }

   @Override
   public Object updatePositions(List<Pair<Long, Integer>> positions, Continuation<? super Unit> continuation) {
      // withTransaction suspends until the interface's default updatePositions body has run inside
      // a single transaction; if that body throws, every write it made is rolled back.
      return RoomDatabaseKt.withTransaction(this.database, new kotlin.jvm.functions.Function1<Continuation<? super Unit>, Object>() {
         @Override
         public Object invoke(Continuation<? super Unit> transactionContinuation) {
            // The default body receives this DAO and the transaction's continuation, not the
            // caller's.
            return BeatPresetDao.DefaultImpls.updatePositions(BeatPresetDaoImpl.this, positions, transactionContinuation);
         }
      }, continuation);
   }

   @Override
   public Object getMaxPosition(Continuation<? super Integer> continuation) {
      // MAX over an empty table still returns one row, holding NULL.
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT MAX(position) FROM beatpresetentity", 0);
      CancellationSignal signal = new CancellationSignal();
      return CoroutinesRoom.execute(this.database, false, signal, new Callable() {
         @Override
         public Object call() throws Exception {
            Cursor cursor = DBUtil.query(database, query, false, null);

            try {
               // Positions 0, 1 and 4 give 4, while an empty table gives null, not 0, so callers
               // can tell "no presets" apart from a top position of 0.
               return cursor.moveToFirst() && !cursor.isNull(0) ? Integer.valueOf(cursor.getInt(0)) : null;
            } finally {
               cursor.close();
               query.release();
            }
         }
      }, continuation);
   }
}
