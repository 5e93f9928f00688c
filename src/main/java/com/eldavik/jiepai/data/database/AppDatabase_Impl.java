/*
 * Supplies the concrete Room database behind AppDatabase: one table, BeatPresetEntity, at schema
 * version 1. createOpenHelper builds that table and Room's master row when the database is first
 * created. On open it checks the table on disk against the expected columns, and it wraps all of
 * this in the configured SQLite open helper factory. The invalidation tracker watches the same
 * table so observers can react to writes. clearAllTables wipes the table inside a transaction, and
 * beatPresetDao lazily hands out one shared DAO.
 */
package com.eldavik.jiepai.data.database;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
   /**
    * Volatile so that the unlocked first check in beatPresetDao sees a fully built instance
    * published by another thread.
    */
   public volatile BeatPresetDao _beatPresetDao;

   @Override
   public InvalidationTracker createInvalidationTracker() {
      HashMap<String, String> shadowTables = new HashMap<>(0);
      HashMap<String, Set<String>> viewTables = new HashMap<>(0);
      // Only BeatPresetEntity is tracked; there are no shadow tables or views, so both maps stay
      // empty.
      return new InvalidationTracker(this, shadowTables, viewTables, "BeatPresetEntity");
   }

   @Override
   public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
      RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
         @Override
         public void createAllTables(SupportSQLiteDatabase db) {
            db.execSQL("CREATE TABLE IF NOT EXISTS `BeatPresetEntity` (`createTime` INTEGER NOT NULL, `name` TEXT NOT NULL, `beatArrayStr` TEXT NOT NULL, `bpm` INTEGER NOT NULL, `downBeatAudio` TEXT NOT NULL, `downBeatAudio2` TEXT NOT NULL, `weakBeatAudio` TEXT NOT NULL, `weakBeatAudio2` TEXT NOT NULL, `isFlash` INTEGER NOT NULL, `position` INTEGER NOT NULL, PRIMARY KEY(`createTime`))");
            db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            // INSERT OR REPLACE under a fixed primary key keeps a single identity row, so running
            // this again overwrites it instead of adding a second one.
            db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b6dba0c5788e8958c19b0d39971440ad')");
         }

         @Override
         public void dropAllTables(SupportSQLiteDatabase db) {
            db.execSQL("DROP TABLE IF EXISTS `BeatPresetEntity`");
         }

         @Override
         public void onCreate(SupportSQLiteDatabase db) {
         }

         @Override
         public void onOpen(SupportSQLiteDatabase db) {
            // Keeps the opened handle on the RoomDatabase for later operations, then starts
            // invalidation tracking on it.
            mDatabase = db;
            internalInitInvalidationTracker(db);
         }

         @Override
         public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
            HashMap<String, TableInfo.Column> columns = new HashMap<>(10);
            // The fourth argument is the primary-key position: 1 for createTime and 0 for every
            // other column, which matches PRIMARY KEY(createTime) in the CREATE statement.
            columns.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 1, null, 1));
            columns.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
            columns.put("beatArrayStr", new TableInfo.Column("beatArrayStr", "TEXT", true, 0, null, 1));
            columns.put("bpm", new TableInfo.Column("bpm", "INTEGER", true, 0, null, 1));
            columns.put("downBeatAudio", new TableInfo.Column("downBeatAudio", "TEXT", true, 0, null, 1));
            columns.put("downBeatAudio2", new TableInfo.Column("downBeatAudio2", "TEXT", true, 0, null, 1));
            columns.put("weakBeatAudio", new TableInfo.Column("weakBeatAudio", "TEXT", true, 0, null, 1));
            columns.put("weakBeatAudio2", new TableInfo.Column("weakBeatAudio2", "TEXT", true, 0, null, 1));
            columns.put("isFlash", new TableInfo.Column("isFlash", "INTEGER", true, 0, null, 1));
            columns.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, 1));
            HashSet<TableInfo.ForeignKey> foreignKeys = new HashSet<>(0);
            HashSet<TableInfo.Index> indices = new HashSet<>(0);
            TableInfo expected = new TableInfo("BeatPresetEntity", columns, foreignKeys, indices);

            // Reads the table's actual structure from the open database so it can be compared
            // field by field with the expected description.
            TableInfo found = TableInfo.read(db, "BeatPresetEntity");
            // Any difference in columns, foreign keys or indices fails validation, and both table
            // descriptions go into the message, so a mismatched table is reported instead of used.
            return !expected.equals(found) ? new RoomOpenHelper.ValidationResult(false, "BeatPresetEntity(com.eldavik.jiepai.data.model.BeatPresetEntity).\n Expected:\n" + expected + "\n Found:\n" + found) : new RoomOpenHelper.ValidationResult(true, null);
         }
      }, "b6dba0c5788e8958c19b0d39971440ad", "cdc047c40145957612aa7f2b221046fd");
      Context context = configuration.context;
      String name = configuration.name;
      // Checked after the Room helper is built but before the factory is asked to create anything.
      if (context == null) {
         throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
      }
      SupportSQLiteOpenHelper.Configuration helperConfiguration = new SupportSQLiteOpenHelper.Configuration(context, name, openHelper, false, false);
      return configuration.sqliteOpenHelperFactory.create(helperConfiguration);
   }

   @Override
   public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
      // No auto-migrations are declared, so this list is empty.
      return Arrays.asList(new Migration[0]);
   }

   @Override
   public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
      return new HashSet<>();
   }

   @Override
   public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
      HashMap<Class<?>, List<Class<?>>> typeConverters = new HashMap<>();
      typeConverters.put(BeatPresetDao.class, Collections.emptyList());
      return typeConverters;
   }

   @Override
   public void clearAllTables() {
      // Deleting every row blocks on disk I/O, so a call from the main thread fails before any
      // work starts.
      super.assertNotMainThread();
      SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
      try {
         super.beginTransaction();
         db.execSQL("DELETE FROM `BeatPresetEntity`");
         super.setTransactionSuccessful();
      } finally {
         super.endTransaction();
         // Runs even if the delete threw. A full WAL checkpoint flushes the log, then VACUUM
         // reclaims space. SQLite forbids VACUUM inside a transaction, hence the inTransaction
         // guard.
         db.query("PRAGMA wal_checkpoint(FULL)").close();
         if (!db.inTransaction()) {
            db.execSQL("VACUUM");
         }
      }
   }

   @Override
   public BeatPresetDao beatPresetDao() {
      // Double-checked locking: once the DAO exists, this path skips the lock, and the second
      // check inside the lock stops two threads from each creating one.
      if (this._beatPresetDao != null) {
         return this._beatPresetDao;
      }
      synchronized (this) {
         if (this._beatPresetDao == null) {
            this._beatPresetDao = new BeatPresetDaoImpl(this);
         }
         return this._beatPresetDao;
      }
   }
}
