/*
 * Checks the app's Room database through its two DAOs in a single test: search history and
 * played-stream rows are inserted, read back through their queries, then cleared. All DAO work
 * runs on one worker thread, and get() blocks the test until that work ends and rethrows any
 * assertion that failed there, so a failure inside the lambda still fails the test.
 */
package com.pelberel.klang;

import com.pelberel.klang.backend.database.AppDatabase;
import com.pelberel.klang.backend.database.dao.PlayedStreamDataDao;
import com.pelberel.klang.backend.database.dao.SearchHistoryDao;
import com.pelberel.klang.backend.database.models.PlayedStreamData;
import com.pelberel.klang.backend.database.models.SearchHistory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.Executors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The app's database through its DAOs, off the main thread as Room wants. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {

    @Test
    public void eachDaoReturnsItsRowsAsItsQueryDefinesAndDeleteAllEmptiesIt() throws Exception {
        AppDatabase database = AppDatabase.getInstance(RuntimeEnvironment.getApplication());
        // getInstance must return the same object on each call, so every caller shares one
        // database.
        assertTrue(database == AppDatabase.getInstance(RuntimeEnvironment.getApplication()));
        Executors.newSingleThreadExecutor().submit(() -> {
            SearchHistoryDao searchHistoryDao = database.searchHistoryDao();
            for (int i = 0; i < 12; i++)
                searchHistoryDao.insert(new SearchHistory("query " + i));
            // Twelve distinct queries plus a repeat of the newest: the history must hold ten
            // entries, none duplicated, with query 11 first, so a repeat counts once and only the
            // latest ten are kept.
            searchHistoryDao.insert(new SearchHistory("query 11"));
            List<String> queries = new ArrayList<>();
            for (SearchHistory history : searchHistoryDao.getHistories().blockingGet())
                queries.add(history.query);
            assertEquals(10, queries.size());
            assertEquals(10, new HashSet<>(queries).size());
            assertEquals("query 11", queries.get(0));

            PlayedStreamDataDao playedStreamDataDao = database.playedStreamDataDao();
            // Three plays of 5, two of 9 and one of 7 give the expected most-played order 5, 9, 7;
            // the recent list must hold three rows for these six inserts.
            for (long localID : new long[]{7, 5, 5, 5, 9, 9})
                playedStreamDataDao.insert(new PlayedStreamData(localID, 1));
            List<Long> mostPlayed = new ArrayList<>();
            for (PlayedStreamData played : playedStreamDataDao.getMostPlayedSongs().blockingGet())
                mostPlayed.add(played.localID);
            assertEquals(Arrays.asList(5L, 9L, 7L), mostPlayed);
            assertEquals(3, playedStreamDataDao.getRecentlyPlayedMusics().blockingGet().size());

            searchHistoryDao.deleteAll();
            playedStreamDataDao.deleteAll();
            assertTrue(searchHistoryDao.getHistories().blockingGet().isEmpty());
            assertTrue(playedStreamDataDao.getMostPlayedSongs().blockingGet().isEmpty());
            return null;
        }).get();
    }
}
