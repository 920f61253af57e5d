/*
 * Implements PlayedStreamDataDao against a RoomDatabase. The constructor builds a reusable insert
 * adapter and a shared delete statement, and every write runs inside a database transaction. Each
 * read wraps its SQL in a Maybe whose Callable runs the query only when subscribed. Both reads map
 * rows the same way: localID and count go to the constructor, then id is set on the object.
 */
package com.pelberel.klang.backend.database.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.pelberel.klang.backend.database.models.PlayedStreamData;

import io.reactivex.Maybe;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({ "unchecked", "deprecation" })
public class PlayedStreamDataDao_Impl implements PlayedStreamDataDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfPlayedStreamData;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public PlayedStreamDataDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPlayedStreamData = new EntityInsertionAdapter<PlayedStreamData>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `played_stream_data`(`id`,`localID`,`count`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PlayedStreamData value) {
        // Bind indexes are 1-based and follow the column order of the INSERT.
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.localID);
        stmt.bindLong(3, value.count);
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM played_stream_data";
        return _query;
      }
    };
  }

  @Override
  public long insert(PlayedStreamData mPlayedStreamData) {
    // The transaction is marked successful only after the insert returns, so if it throws,
    // endTransaction rolls the write back.
    __db.beginTransaction();
    try {
      // Returns the new row id, for example the generated key when the entity id was 0.
      long _result = __insertionAdapterOfPlayedStreamData.insertAndReturnId(mPlayedStreamData);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The statement is borrowed from a shared pool and released in finally, after the transaction
    // ends, so later calls can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public Maybe<List<PlayedStreamData>> getRecentlyPlayedMusics() {
    final String _sql = "SELECT DISTINCT localID, id, count FROM `played_stream_data` GROUP BY localID ORDER BY `id` DESC LIMIT 30";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Nothing is queried until subscription; a query with no rows still succeeds with an empty
    // list, because the Callable never returns null.
    return Maybe.fromCallable(new Callable<List<PlayedStreamData>>() {
      @Override
      public List<PlayedStreamData> call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          // getColumnIndexOrThrow fails the Maybe with an exception if the result set lacks the
          // column.
          final int _cursorIndexOfLocalID = _cursor.getColumnIndexOrThrow("localID");
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfCount = _cursor.getColumnIndexOrThrow("count");
          final List<PlayedStreamData> _result = new ArrayList<PlayedStreamData>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PlayedStreamData _item;
            final long _tmpLocalID;
            _tmpLocalID = _cursor.getLong(_cursorIndexOfLocalID);
            final int _tmpCount;
            _tmpCount = _cursor.getInt(_cursorIndexOfCount);
            // The constructor takes only localID and count, so id is copied afterwards.
            _item = new PlayedStreamData(_tmpLocalID,_tmpCount);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.id = _tmpId;
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The acquired query is released only when this Callable is garbage-collected.
        _statement.release();
      }
    });
  }

  @Override
  public Maybe<List<PlayedStreamData>> getMostPlayedSongs() {
    // With SELECT * and GROUP BY localID, SQLite takes id and count from some row of each group,
    // so the returned count is one stored value, not a total.
    final String _sql = "SELECT * FROM played_stream_data GROUP BY localID ORDER BY COUNT(count) DESC LIMIT 30";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return Maybe.fromCallable(new Callable<List<PlayedStreamData>>() {
      @Override
      public List<PlayedStreamData> call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfLocalID = _cursor.getColumnIndexOrThrow("localID");
          final int _cursorIndexOfCount = _cursor.getColumnIndexOrThrow("count");
          final List<PlayedStreamData> _result = new ArrayList<PlayedStreamData>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PlayedStreamData _item;
            final long _tmpLocalID;
            _tmpLocalID = _cursor.getLong(_cursorIndexOfLocalID);
            final int _tmpCount;
            _tmpCount = _cursor.getInt(_cursorIndexOfCount);
            _item = new PlayedStreamData(_tmpLocalID,_tmpCount);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.id = _tmpId;
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
