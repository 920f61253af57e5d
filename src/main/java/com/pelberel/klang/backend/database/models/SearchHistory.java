package com.pelberel.klang.backend.database.models;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

@Entity(tableName = "search_history")
public class SearchHistory {
	@PrimaryKey(autoGenerate = true)
	@ColumnInfo(name = "id")
	public long id;

	@ColumnInfo(name = "query")
	public String query;

	/**
	 * id stays 0, so the insert autogenerates it.
	 */
	public SearchHistory(String query) {
		this.query = query;
	}
}
