/*
 * Room's concrete database: it creates and drops the two tables, wires the open callbacks and the
 * invalidation tracker, and hands out one DAO of each kind. createOpenHelper gives the schema to
 * RoomOpenHelper, which runs createAllTables when the file is first created and onOpen each time
 * it is opened. The table names given to the invalidation tracker match the ones in the SQL, so
 * observers of those tables learn of changes.
 */
package com.pelberel.klang.backend.database;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;

import com.pelberel.klang.backend.database.dao.PlayedStreamDataDao;
import com.pelberel.klang.backend.database.dao.PlayedStreamDataDao_Impl;
import com.pelberel.klang.backend.database.dao.SearchHistoryDao;
import com.pelberel.klang.backend.database.dao.SearchHistoryDao_Impl;

@SuppressWarnings({ "unchecked", "deprecation" })
public class AppDatabase_Impl extends AppDatabase {
  private volatile SearchHistoryDao _searchHistoryDao;

  private volatile PlayedStreamDataDao _playedStreamDataDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // search_history keeps one nullable query text per row. played_stream_data keeps a localID
        // and a count, both required.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `search_history` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `query` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `played_stream_data` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `localID` INTEGER NOT NULL, `count` INTEGER NOT NULL)");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `search_history`");
        _db.execSQL("DROP TABLE IF EXISTS `played_stream_data`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Keeps the opened database and starts change tracking on it before any registered
        // callback runs, so those callbacks see a database that is ready.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Version 1 is the first: no migration leads to it.
      }
    }, "klang-1", "klang-1");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    return new InvalidationTracker(this, "search_history","played_stream_data");
  }

  @Override
  public void clearAllTables() {
    // Clearing is refused on the main thread because it writes to disk synchronously.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // Both deletes run in one transaction, so both tables are emptied together or, if one delete
    // fails, neither is. endTransaction in finally commits only when setTransactionSuccessful was
    // reached.
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `search_history`");
      _db.execSQL("DELETE FROM `played_stream_data`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  @Override
  public SearchHistoryDao searchHistoryDao() {
    // Double-checked lazy creation: the volatile field lets the unlocked read see a fully built
    // DAO, and the re-check under the lock keeps two threads from building two.
    if (_searchHistoryDao != null) {
      return _searchHistoryDao;
    } else {
      synchronized(this) {
        if(_searchHistoryDao == null) {
          _searchHistoryDao = new SearchHistoryDao_Impl(this);
        }
        return _searchHistoryDao;
      }
    }
  }

  @Override
  public PlayedStreamDataDao playedStreamDataDao() {
    if (_playedStreamDataDao != null) {
      return _playedStreamDataDao;
    } else {
      synchronized(this) {
        if(_playedStreamDataDao == null) {
          _playedStreamDataDao = new PlayedStreamDataDao_Impl(this);
        }
        return _playedStreamDataDao;
      }
    }
  }
}
