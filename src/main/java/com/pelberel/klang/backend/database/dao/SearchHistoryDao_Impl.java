/*
 * Implements SearchHistoryDao over a RoomDatabase. The constructor builds a prepared insert
 * adapter and a shared delete statement once, and each write is wrapped in a transaction.
 * getHistories returns a Maybe whose query runs on subscription and maps each row to a
 * SearchHistory, setting the id after construction.
 */
package com.pelberel.klang.backend.database.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.pelberel.klang.backend.database.models.SearchHistory;

import io.reactivex.Maybe;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public class SearchHistoryDao_Impl implements SearchHistoryDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter __insertionAdapterOfSearchHistory;

    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public SearchHistoryDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfSearchHistory = new EntityInsertionAdapter<SearchHistory>(__db) {
            @Override
            public String createQuery() {
                // An id of 0 is stored as NULL through nullif, letting SQLite generate the key; OR
                // ABORT stops the insert on a conflict.
                return "INSERT OR ABORT INTO `search_history`(`id`,`query`) VALUES (nullif(?, 0),?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, SearchHistory value) {
                stmt.bindLong(1, value.id);
                // A null query is stored as SQL NULL through bindNull instead of bindString.
                if (value.query == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.query);
                }
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM search_history";
                return _query;
            }
        };
    }

    @Override
    public long insert(SearchHistory mSearchHistory) {
        // If insertAndReturnId throws, setTransactionSuccessful is skipped and endTransaction
        // discards the write.
        __db.beginTransaction();
        try {
            long _result = __insertionAdapterOfSearchHistory.insertAndReturnId(mSearchHistory);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        // The shared statement is borrowed here and released in finally, after the transaction
        // closes, so later deleteAll calls can reuse it.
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
    public Maybe<List<SearchHistory>> getHistories() {
        final String _sql = "SELECT DISTINCT `query`, `id` FROM search_history GROUP BY `query` ORDER BY id DESC LIMIT 10";
        // The query has no bind arguments, so it is acquired with zero parameters.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The query runs on subscription; an empty table yields an empty list, not an empty Maybe.
        return Maybe.fromCallable(new Callable<List<SearchHistory>>() {
            @Override
            public List<SearchHistory> call() throws Exception {
                final Cursor _cursor = __db.query(_statement);
                try {
                    final int _cursorIndexOfQuery = _cursor.getColumnIndexOrThrow("query");
                    final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
                    final List<SearchHistory> _result = new ArrayList<SearchHistory>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final SearchHistory _item;
                        final String _tmpQuery;
                        // getString returns null for a NULL query column, matching how insert
                        // stores a null query.
                        _tmpQuery = _cursor.getString(_cursorIndexOfQuery);
                        // The constructor sets only query, so id is assigned separately.
                        _item = new SearchHistory(_tmpQuery);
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
                // Returns the pooled query when the garbage collector finalizes the Callable.
                _statement.release();
            }
        });
    }
}
