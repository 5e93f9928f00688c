package com.eldavik.jiepai.data.database;

import android.content.Context;
import android.database.Cursor;

import androidx.room.e_2;

import g1.g_2;

import i1.d_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room schema for the single table BeatPresetEntity. It has no auto-migrations, and its one DAO
 * uses no type converters.
 */
public final class AppDatabase_Impl extends AppDatabase {
   public volatile BeatPresetDao _beatPresetDao;

   @Override
   public g_2 c() {
      HashMap<String, String> shadowTables = new HashMap<>(0);
      HashMap<String, Set<String>> viewTables = new HashMap<>(0);
      return new g_2(this, shadowTables, viewTables, "BeatPresetEntity");
   }

   @Override
   public j1.c d(androidx.room.b_2 configuration) {
      e_2 openHelper = new e_2(configuration, new e_2.a_2(1) {
         @Override
         public e_2.b_2 a(j1.b_2 db) {
            HashMap<String, d_2.a_2> columns = new HashMap<>(10);
            // createTime is the only primary-key column, at pk position 1. Every other column uses
            // 0, so adding a key column changes the comparison.
            columns.put("createTime", new d_2.a_2("createTime", "INTEGER", true, 1, null, 1));
            columns.put("name", new d_2.a_2("name", "TEXT", true, 0, null, 1));
            columns.put("beatArrayStr", new d_2.a_2("beatArrayStr", "TEXT", true, 0, null, 1));
            columns.put("bpm", new d_2.a_2("bpm", "INTEGER", true, 0, null, 1));
            columns.put("downBeatAudio", new d_2.a_2("downBeatAudio", "TEXT", true, 0, null, 1));
            columns.put("downBeatAudio2", new d_2.a_2("downBeatAudio2", "TEXT", true, 0, null, 1));
            columns.put("weakBeatAudio", new d_2.a_2("weakBeatAudio", "TEXT", true, 0, null, 1));
            columns.put("weakBeatAudio2", new d_2.a_2("weakBeatAudio2", "TEXT", true, 0, null, 1));
            columns.put("isFlash", new d_2.a_2("isFlash", "INTEGER", true, 0, null, 1));
            columns.put("position", new d_2.a_2("position", "INTEGER", true, 0, null, 1));
            HashSet<d_2.b_2> foreignKeys = new HashSet<>(0);
            HashSet<d_2.d_3> indices = new HashSet<>(0);
            d_2 expected = new d_2("BeatPresetEntity", columns, foreignKeys, indices);

            // Read the columns actually present in the table.
            Cursor columnCursor = db.D("PRAGMA table_info(`BeatPresetEntity`)");
            HashMap<String, d_2.a_2> foundColumns = new HashMap<>();
            try {
               if (columnCursor.getColumnCount() > 0) {
                  int nameIndex = columnCursor.getColumnIndex("name");
                  int typeIndex = columnCursor.getColumnIndex("type");
                  int notNullIndex = columnCursor.getColumnIndex("notnull");
                  int pkIndex = columnCursor.getColumnIndex("pk");
                  int defaultValueIndex = columnCursor.getColumnIndex("dflt_value");

                  while (columnCursor.moveToNext()) {
                     String columnName = columnCursor.getString(nameIndex);
                     String type = columnCursor.getString(typeIndex);
                     boolean notNull = columnCursor.getInt(notNullIndex) != 0;
                     int primaryKeyPosition = columnCursor.getInt(pkIndex);
                     String defaultValue = columnCursor.getString(defaultValueIndex);
                     foundColumns.put(columnName, new d_2.a_2(columnName, type, notNull, primaryKeyPosition, defaultValue, 2));
                  }
               }
            } finally {
               columnCursor.close();
            }

            HashSet<d_2.b_2> foundForeignKeys = new HashSet<>();
            Cursor foreignKeyCursor = db.D("PRAGMA foreign_key_list(`BeatPresetEntity`)");
            try {
               int idIndex = foreignKeyCursor.getColumnIndex("id");
               int seqIndex = foreignKeyCursor.getColumnIndex("seq");
               int tableIndex = foreignKeyCursor.getColumnIndex("table");
               int onDeleteIndex = foreignKeyCursor.getColumnIndex("on_delete");
               int onUpdateIndex = foreignKeyCursor.getColumnIndex("on_update");
               List<d_2.c> mappings = d_2.a(foreignKeyCursor);
               int count = foreignKeyCursor.getCount();

               for (int position = 0; position < count; ++position) {
                  foreignKeyCursor.moveToPosition(position);
                  // Each foreign key starts at its seq 0 row. Rows for a multi-column key share an
                  // id and are gathered from the mappings. With no foreign keys the set stays
                  // empty, which matches the expected empty set.
                  if (foreignKeyCursor.getInt(seqIndex) == 0) {
                     int id = foreignKeyCursor.getInt(idIndex);
                     ArrayList<String> fromColumns = new ArrayList<>();
                     ArrayList<String> toColumns = new ArrayList<>();

                     for (d_2.c mapping : mappings) {
                        if (mapping.a == id) {
                           fromColumns.add(mapping.c);
                           toColumns.add(mapping.d);
                        }
                     }

                     foundForeignKeys.add(new d_2.b_2(foreignKeyCursor.getString(tableIndex), foreignKeyCursor.getString(onDeleteIndex), foreignKeyCursor.getString(onUpdateIndex), fromColumns, toColumns));
                  }
               }
            } finally {
               foreignKeyCursor.close();
            }

            // Indices stay null when the index list cannot be read completely.
            Cursor indexCursor = db.D("PRAGMA index_list(`BeatPresetEntity`)");
            HashSet<d_2.d_3> foundIndices;
            try {
               int nameIndex = indexCursor.getColumnIndex("name");
               int originIndex = indexCursor.getColumnIndex("origin");
               int uniqueIndex = indexCursor.getColumnIndex("unique");
               if (nameIndex == -1 || originIndex == -1 || uniqueIndex == -1) {
                  foundIndices = null;
               } else {
                  foundIndices = new HashSet<>();
                  while (indexCursor.moveToNext()) {
                     // Only indices created by CREATE INDEX (origin "c") are compared. Indices
                     // SQLite creates for primary-key or UNIQUE constraints are skipped.
                     if (!"c".equals(indexCursor.getString(originIndex))) {
                        continue;
                     }

                     d_2.d_3 index = d_2.b(db, indexCursor.getString(nameIndex), indexCursor.getInt(uniqueIndex) == 1);
                     // If one index cannot be read, the whole index set becomes null, so a partial
                     // set is never compared.
                     if (index == null) {
                        foundIndices = null;
                        break;
                     }

                     foundIndices.add(index);
                  }
               }
            } finally {
               indexCursor.close();
            }

            d_2 found = new d_2("BeatPresetEntity", foundColumns, foundForeignKeys, foundIndices);
            // On mismatch, the message holds both schema descriptions so the differing part can be
            // seen.
            return !expected.equals(found) ? new e_2.b_2(false, "BeatPresetEntity(com.eldavik.jiepai.data.model.BeatPresetEntity).\n Expected:\n" + expected + "\n Found:\n" + found) : new e_2.b_2(true, null);
         }
      }, "b6dba0c5788e8958c19b0d39971440ad", "cdc047c40145957612aa7f2b221046fd");
      Context context = configuration.b;
      String name = configuration.c;
      // The open helper is built before this check, but nothing is opened for a null context.
      if (context == null) {
         throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
      }
      j1.c.b_2 helperConfiguration = new j1.c.b_2(context, name, openHelper, false);
      return configuration.a.a(helperConfiguration);
   }

   @Override
   public List<h1.b_2> e(Map<Class<? extends h1.a_2>, h1.a_2> autoMigrationSpecs) {
      return Arrays.asList(new h1.b_2[0]);
   }

   @Override
   public Set<Class<? extends h1.a_2>> f() {
      return new HashSet<>();
   }

   @Override
   public Map<Class<?>, List<Class<?>>> g() {
      HashMap<Class<?>, List<Class<?>>> typeConverters = new HashMap<>();
      typeConverters.put(BeatPresetDao.class, Collections.emptyList());
      return typeConverters;
   }

   @Override
   public BeatPresetDao beatPresetDao() {
      // Double-checked creation makes one DAO per database. The field is volatile so a DAO
      // assigned by another thread is seen before the lock is taken.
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
