/*
 * Room database over the search history and played stream tables, reached through one lazily built
 * instance.
 */
package com.pelberel.klang.backend.database;

import android.arch.persistence.room.Database;
import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;
import android.content.Context;

import com.pelberel.klang.backend.database.dao.PlayedStreamDataDao;
import com.pelberel.klang.backend.database.dao.SearchHistoryDao;
import com.pelberel.klang.backend.database.models.PlayedStreamData;
import com.pelberel.klang.backend.database.models.SearchHistory;

@Database(entities = {SearchHistory.class, PlayedStreamData.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {
	private static AppDatabase instance;

	public abstract SearchHistoryDao searchHistoryDao();

	public abstract PlayedStreamDataDao playedStreamDataDao();

	// Synchronized, so concurrent first calls build only one database. The application context is
	// used so the instance does not hold on to an activity. The database file is named klang.db.
	public static synchronized AppDatabase getInstance(Context context) {
		if (instance == null)
			instance = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "klang.db").build();
		return instance;
	}
}
