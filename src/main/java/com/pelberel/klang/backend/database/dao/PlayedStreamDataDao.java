/*
 * Room DAO declaring an insert, a full wipe and two read queries for the played_stream_data table;
 * both reads return a Maybe of at most 30 rows, one per localID.
 */
package com.pelberel.klang.backend.database.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;

import com.pelberel.klang.backend.database.models.PlayedStreamData;

import io.reactivex.Maybe;

import java.util.List;

@Dao
public interface PlayedStreamDataDao {
	@Insert
	long insert(PlayedStreamData mPlayedStreamData);

	@Query("DELETE FROM played_stream_data")
	void deleteAll();

	/**
	 * COUNT(count) counts the rows stored for each localID, not the sum of their count values.
	 */
	@Query("SELECT * FROM played_stream_data GROUP BY localID ORDER BY COUNT(count) DESC LIMIT 30")
	Maybe<List<PlayedStreamData>> getMostPlayedSongs();

	@Query("SELECT DISTINCT localID, id, count FROM `played_stream_data` GROUP BY localID ORDER BY `id` DESC LIMIT 30")
	Maybe<List<PlayedStreamData>> getRecentlyPlayedMusics();
}
