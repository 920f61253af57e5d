/*
 * Room DAO for search_history that inserts one entry, clears all entries, and reads back up to 10
 * distinct queries.
 */
package com.pelberel.klang.backend.database.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;

import com.pelberel.klang.backend.database.models.SearchHistory;

import io.reactivex.Maybe;

import java.util.List;

@Dao
public interface SearchHistoryDao {
	@Insert
	long insert(SearchHistory mSearchHistory);

	@Query("DELETE FROM search_history")
	void deleteAll();

	/**
	 * Returns one row per distinct query, ordered by that row's id descending.
	 */
	@Query("SELECT DISTINCT `query`, `id` FROM search_history GROUP BY `query` ORDER BY id DESC LIMIT 10")
	Maybe<List<SearchHistory>> getHistories();
}
