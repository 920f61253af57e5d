/*
 * Reads, renames and deletes device videos through the content resolver, keyed by the MediaStore
 * row id.
 */
package com.pelberel.klang.backend.loaders;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.pelberel.klang.backend.models.VideoData;

import java.io.File;
import java.util.ArrayList;

/** The device's videos, from MediaStore. */
public class VideoLoader {

    private static final Uri URI = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;

    public static ArrayList<VideoData> getLatestVideos(Context context) {
        ArrayList<VideoData> videos = new ArrayList<>();
        // The column order here fixes the cursor indexes read below: 0 is the id, 1 the title, 2
        // the file path and 3 the duration.
        String[] projection = {MediaStore.Video.Media._ID, MediaStore.Video.Media.TITLE,
                MediaStore.Video.Media.DATA, MediaStore.Video.Media.DURATION};
        try (Cursor cursor = context.getContentResolver().query(URI, projection, null, null,
                MediaStore.Video.Media.DATE_ADDED + " DESC")) {
            // A null cursor leaves the list empty. Rows arrive newest-added first.
            while (cursor != null && cursor.moveToNext())
                videos.add(new VideoData(cursor.getLong(0), cursor.getString(1), cursor.getString(2), cursor.getLong(3)));
        }
        return videos;
    }

    public static void renameVideo(Context context, String title, long id) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Video.Media.TITLE, title);
        // Only the title column of the row with the matching id changes; the file on disk keeps
        // its name.
        context.getContentResolver().update(URI, values, MediaStore.Video.Media._ID + "=?", new String[]{String.valueOf(id)});
    }

    public static void deleteVideo(Context context, long id) {
        String[] args = {String.valueOf(id)};
        // The file path is read before the row is deleted, since it cannot be looked up afterward.
        // The file is removed from disk first, then its MediaStore row.
        try (Cursor cursor = context.getContentResolver().query(URI, new String[]{MediaStore.Video.Media.DATA},
                MediaStore.Video.Media._ID + "=?", args, null)) {
            if (cursor != null && cursor.moveToFirst())
                new File(cursor.getString(0)).delete();
        }
        context.getContentResolver().delete(URI, MediaStore.Video.Media._ID + "=?", args);
    }
}
