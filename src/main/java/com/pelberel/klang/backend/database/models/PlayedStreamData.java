package com.pelberel.klang.backend.database.models;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

@Entity(tableName = "played_stream_data")
public class PlayedStreamData {
	@PrimaryKey(autoGenerate = true)
	@ColumnInfo(name = "id")
	public long id;

	@ColumnInfo(name = "localID")
	public long localID; //local id of the music file

	@ColumnInfo(name = "count")
	public int count; //play count of the localID

	/**
	 * id stays 0 here, and the DAO insert turns that 0 into NULL so a key is generated.
	 */
	public PlayedStreamData(long localID, int count) {
		this.localID = localID;
		this.count = count;
	}
}
