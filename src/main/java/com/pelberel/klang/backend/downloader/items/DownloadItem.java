/*
 * Base for a downloadable item. It holds the id, title, thumbnail and progress state shared by
 * every kind, and leaves subclasses to say where to fetch from and which folder and extension to
 * save under. RxDownloader reads and sets the state and the percent while it downloads.
 */
package com.pelberel.klang.backend.downloader.items;

import android.content.Context;

import java.io.File;
import java.io.Serializable;

public abstract class DownloadItem implements Serializable {

    public enum ProgressType {
        PENDING, PROGRESS, DOWNLOADING, COMPLETED, CANCELED, FAILED
    }

    /**
     * Counter shared by all items; ids are handed out from 1 upward in creation order.
     */
    private static int lastId = 0;

    private final int id;
    private final String title;
    private String thumbnail;
    private ProgressType progressType = ProgressType.PENDING;
    /**
     * Percent done, or -1 while unknown. RxDownloader also sets -1 when the server gives no
     * length.
     */
    private int progress = -1;

    public DownloadItem(String title) {
        this.id = ++lastId;
        this.title = title;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public DownloadItem setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
        return this;
    }

    public ProgressType getProgressType() {
        return progressType;
    }

    public void setProgressType(ProgressType progressType) {
        this.progressType = progressType;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    /** The file it is saved to, in the app's folder for its kind. */
    public File getFile(Context context) {
        // The characters \ / : * ? " < > | in the title become underscores, so an audio item
        // titled a/b:c is saved as a_b_c.m4a.
        return new File(context.getExternalFilesDir(getDirectory()), title.replaceAll("[\\\\/:*?\"<>|]", "_") + getExtension());
    }

    /** The address to download, found out on a background thread. */
    public abstract String resolveSource() throws Exception;

    public abstract int getSourceTypeResource();

    protected abstract String getDirectory();

    protected abstract String getExtension();
}
