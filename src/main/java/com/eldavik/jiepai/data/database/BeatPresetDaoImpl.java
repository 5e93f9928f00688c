package com.eldavik.jiepai.data.database;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;

import com.eldavik.jiepai.data.model.BeatPresetEntity;

import dao.InsertPresetCallable;
import dao.InsertPresetsCallable;

import coroutine.context.c;

import g1.d_2;
import g1.i_2;
import g1.l_2;

import i1.b_2;

import j1.f_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Pair;

/**
 * Hand-written statement binding for BeatPresetEntity. The binding indexes must follow the column
 * order in each SQL string.
 */
public final class BeatPresetDaoImpl implements BeatPresetDao {
   public final RoomDatabase database;
   public final d_2 insertionAdapter;
   public final d_2 updateAdapter;
   public final l_2 deleteStatement;
   public final l_2 updateNameStatement;
   public final l_2 updatePositionStatement;
   public final l_2 updateFlashStatement;

   public BeatPresetDaoImpl(RoomDatabase database) {
      super();
      this.database = database;
      this.insertionAdapter = new d_2(database) {
         @Override
         public void e(f_2 statement, Object o) {
            BeatPresetEntity entity = (BeatPresetEntity)o;
            // Binding indexes 1 to 10 match the column list in the INSERT string. Reordering
            // either one alone puts values into the wrong columns.
            statement.n(1, entity.createTime);
            // A null string is bound as SQL NULL. The schema declares these columns NOT NULL with
            // no default, so SQLite rejects such a row.
            if (entity.name == null) {
               statement.v(2);
            } else {
               statement.d(2, entity.name);
            }

            if (entity.beatArrayStr == null) {
               statement.v(3);
            } else {
               statement.d(3, entity.beatArrayStr);
            }

            statement.n(4, entity.bpm);
            if (entity.downBeatAudio == null) {
               statement.v(5);
            } else {
               statement.d(5, entity.downBeatAudio);
            }

            if (entity.downBeatAudio2 == null) {
               statement.v(6);
            } else {
               statement.d(6, entity.downBeatAudio2);
            }

            if (entity.weakBeatAudio == null) {
               statement.v(7);
            } else {
               statement.d(7, entity.weakBeatAudio);
            }

            if (entity.weakBeatAudio2 == null) {
               statement.v(8);
            } else {
               statement.d(8, entity.weakBeatAudio2);
            }

            // Booleans are stored as 1 or 0. The reads treat any non-zero value as true.
            statement.n(9, (long)(entity.isFlash ? 1 : 0));
            statement.n(10, entity.position);
         }

         @Override
         public String c() {
            // OR REPLACE means a preset whose createTime already exists overwrites the stored row
            // and does not fail.
            return "INSERT OR REPLACE INTO `BeatPresetEntity` (`createTime`,`name`,`beatArrayStr`,`bpm`,`downBeatAudio`,`downBeatAudio2`,`weakBeatAudio`,`weakBeatAudio2`,`isFlash`,`position`) VALUES (?,?,?,?,?,?,?,?,?,?)";
         }
      };
      new AtomicBoolean(false);
      this.updateAdapter = new d_2(database) {
         @Override
         public void e(f_2 statement, Object o) {
            BeatPresetEntity entity = (BeatPresetEntity)o;
            statement.n(1, entity.createTime);
            if (entity.name == null) {
               statement.v(2);
            } else {
               statement.d(2, entity.name);
            }

            if (entity.beatArrayStr == null) {
               statement.v(3);
            } else {
               statement.d(3, entity.beatArrayStr);
            }

            statement.n(4, entity.bpm);
            if (entity.downBeatAudio == null) {
               statement.v(5);
            } else {
               statement.d(5, entity.downBeatAudio);
            }

            if (entity.downBeatAudio2 == null) {
               statement.v(6);
            } else {
               statement.d(6, entity.downBeatAudio2);
            }

            if (entity.weakBeatAudio == null) {
               statement.v(7);
            } else {
               statement.d(7, entity.weakBeatAudio);
            }

            if (entity.weakBeatAudio2 == null) {
               statement.v(8);
            } else {
               statement.d(8, entity.weakBeatAudio2);
            }

            statement.n(9, (long)(entity.isFlash ? 1 : 0));
            statement.n(10, entity.position);
            // Index 11 binds the WHERE key. Index 1 writes the same createTime, so the key never
            // changes and the update matches only that row.
            statement.n(11, entity.createTime);
         }

         @Override
         public String c() {
            return "UPDATE OR REPLACE `BeatPresetEntity` SET `createTime` = ?,`name` = ?,`beatArrayStr` = ?,`bpm` = ?,`downBeatAudio` = ?,`downBeatAudio2` = ?,`weakBeatAudio` = ?,`weakBeatAudio2` = ?,`isFlash` = ?,`position` = ? WHERE `createTime` = ?";
         }
      };
      this.deleteStatement = new l_2(database) {
         @Override
         public String c() {
            return "delete from beatpresetentity where createTime = ?";
         }
      };
      this.updateNameStatement = new l_2(database) {
         @Override
         public String c() {
            return "update beatpresetentity set name = ? where createTime = ?";
         }
      };
      this.updatePositionStatement = new l_2(database) {
         @Override
         public String c() {
            return "UPDATE beatpresetentity SET position = ? WHERE createTime = ?";
         }
      };
      this.updateFlashStatement = new l_2(database) {
         @Override
         public String c() {
            return "UPDATE beatpresetentity SET isFlash = ? WHERE createTime = ?";
         }
      };
   }

   @Override
   public Object getAll(c<? super List<BeatPresetEntity>> continuation) {
      // Rows come back in position order. Rows with equal positions have no defined order between
      // them.
      i_2 query = i_2.a("select * from beatpresetentity order by position", 0);
      CancellationSignal signal = new CancellationSignal();
      return androidx.room.a_2.a(this.database, false, signal, new Callable() {
         @Override
         public Object call() throws Exception {
            // The cursor is closed in finally, so it is closed even when a read throws.
            Cursor cursor = i1.c.a(database, query, false, null);

            ArrayList<BeatPresetEntity> presets;
            try {
               int createTimeIndex = b_2.a(cursor, "createTime");
               int nameIndex = b_2.a(cursor, "name");
               int beatArrayStrIndex = b_2.a(cursor, "beatArrayStr");
               int bpmIndex = b_2.a(cursor, "bpm");
               int downBeatAudioIndex = b_2.a(cursor, "downBeatAudio");
               int downBeatAudio2Index = b_2.a(cursor, "downBeatAudio2");
               int weakBeatAudioIndex = b_2.a(cursor, "weakBeatAudio");
               int weakBeatAudio2Index = b_2.a(cursor, "weakBeatAudio2");
               int isFlashIndex = b_2.a(cursor, "isFlash");
               int positionIndex = b_2.a(cursor, "position");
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
               cursor.close();
               query.b();
            }

            return presets;
         }
      }, continuation);
   }

   @Override
   public Object getById(long createTime, c<? super BeatPresetEntity> continuation) {
      // createTime is the primary key, so at most one row matches. No match returns null.
      i_2 query = i_2.a("SELECT * FROM BEATPRESETENTITY WHERE createTime = ?", 1);
      query.n(1, createTime);
      CancellationSignal signal = new CancellationSignal();
      return androidx.room.a_2.a(this.database, false, signal, new Callable() {
         @Override
         public Object call() throws Exception {
            BeatPresetEntity entity = null;
            Cursor cursor = i1.c.a(database, query, false, null);

            try {
               int createTimeIndex = b_2.a(cursor, "createTime");
               int nameIndex = b_2.a(cursor, "name");
               int beatArrayStrIndex = b_2.a(cursor, "beatArrayStr");
               int bpmIndex = b_2.a(cursor, "bpm");
               int downBeatAudioIndex = b_2.a(cursor, "downBeatAudio");
               int downBeatAudio2Index = b_2.a(cursor, "downBeatAudio2");
               int weakBeatAudioIndex = b_2.a(cursor, "weakBeatAudio");
               int weakBeatAudio2Index = b_2.a(cursor, "weakBeatAudio2");
               int isFlashIndex = b_2.a(cursor, "isFlash");
               int positionIndex = b_2.a(cursor, "position");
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
               query.b();
            }

            return entity;
         }
      }, continuation);
   }

   @Override
   public Object countById(long createTime, c<? super Integer> continuation) {
      // This runs the shared delete statement for this createTime and returns its Integer result.
      return androidx.room.a_2.b(this.database, true, new Callable() {
         @Override
         public Object call() throws Exception {
            f_2 statement = deleteStatement.a();
            statement.n(1, createTime);
            database.a();
            // m() runs only when the statement did not throw. j() always runs from finally.
            database.i();

            Integer result;
            try {
               result = statement.p();
               database.m();
            } finally {
               database.j();
               l_2 shared = deleteStatement;
               // The shared flag is cleared only when this call used the cached statement
               // instance. Another instance is left alone.
               if (statement == shared.c) {
                  shared.a.set(false);
               }
            }

            return result;
         }
      }, continuation);
   }

   @Override
   public Object insert(Object o, c continuation) {
      // Passing anything other than a BeatPresetEntity throws ClassCastException before any
      // database work.
      BeatPresetEntity entity = (BeatPresetEntity)o;
      return androidx.room.a_2.b(this.database, true, new InsertPresetCallable(this, entity), continuation);
   }

   @Override
   public Object insertAll(Object[] os, c continuation) {
      BeatPresetEntity[] entities = (BeatPresetEntity[])os;
      return androidx.room.a_2.b(this.database, true, new InsertPresetsCallable(this, entities), continuation);
   }

   @Override
   public Object updateFlash(long createTime, boolean isFlash, c<? super d4.c> continuation) {
      return androidx.room.a_2.b(this.database, true, new Callable() {
         @Override
         public Object call() throws Exception {
            f_2 statement = updateFlashStatement.a();
            statement.n(1, (long)(isFlash ? 1 : 0));
            statement.n(2, createTime);
            database.a();
            database.i();

            try {
               statement.p();
               database.m();
               return d4.c.a;
            } finally {
               database.j();
               l_2 shared = updateFlashStatement;
               if (statement == shared.c) {
                  shared.a.set(false);
               }
            }
         }
      }, continuation);
   }

   @Override
   public Object updateName(long createTime, String name, c<? super Integer> continuation) {
      return androidx.room.a_2.b(this.database, true, new Callable() {
         @Override
         public Object call() throws Exception {
            f_2 statement = updateNameStatement.a();
            // A null name is bound as NULL. The update then fails the schema's NOT NULL constraint
            // on name.
            if (name == null) {
               statement.v(1);
            } else {
               statement.d(1, name);
            }

            statement.n(2, createTime);
            database.a();
            database.i();

            Integer result;
            try {
               result = statement.p();
               database.m();
            } finally {
               database.j();
               l_2 shared = updateNameStatement;
               if (statement == shared.c) {
                  shared.a.set(false);
               }
            }

            return result;
         }
      }, continuation);
   }

   @Override
   public Object updatePosition(long createTime, int position, c<? super d4.c> continuation) {
      return androidx.room.a_2.b(this.database, true, new Callable() {
         @Override
         public Object call() throws Exception {
            f_2 statement = updatePositionStatement.a();
            statement.n(1, position);
            statement.n(2, createTime);
            database.a();
            database.i();

            try {
               statement.p();
               database.m();
               return d4.c.a;
            } finally {
               database.j();
               l_2 shared = updatePositionStatement;
               if (statement == shared.c) {
                  shared.a.set(false);
               }
            }
         }
      }, continuation);
   }

   @Override
   public Object updatePositions(List<Pair<Long, Integer>> positions, c<? super d4.c> continuation) {
      // This delegates to the interface's default updatePositions and passes it the continuation
      // the wrapper supplies.
      return RoomDatabaseKt.b(this.database, new k4.l_2() {
         @Override
         public Object n(Object o) {
            c transactionContinuation = (c)o;
            return BeatPresetDao.DefaultImpls.updatePositions(BeatPresetDaoImpl.this, positions, transactionContinuation);
         }
      }, continuation);
   }

   @Override
   public Object countAll(c<? super Integer> continuation) {
      // This returns the highest position, not a row count. For example, positions 0, 1 and 2 give
      // 2.
      i_2 query = i_2.a("SELECT MAX(position) FROM beatpresetentity", 0);
      CancellationSignal signal = new CancellationSignal();
      return androidx.room.a_2.a(this.database, false, signal, new Callable() {
         @Override
         public Object call() throws Exception {
            Cursor cursor = i1.c.a(database, query, false, null);

            try {
               // MAX over an empty table is NULL, so an empty table returns null, not 0.
               return cursor.moveToFirst() && !cursor.isNull(0) ? Integer.valueOf(cursor.getInt(0)) : null;
            } finally {
               cursor.close();
               query.b();
            }
         }
      }, continuation);
   }
}
