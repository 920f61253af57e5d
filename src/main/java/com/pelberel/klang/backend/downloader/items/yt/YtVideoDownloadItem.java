/*
 * Video download whose address was chosen beforehand from a loaded source, so resolving it needs
 * no network call. The result is saved as .mp4 in the movies folder.
 */
package com.pelberel.klang.backend.downloader.items.yt;

import android.os.Environment;

import com.pelberel.klang.R;
import com.pelberel.klang.backend.downloader.datasources.RxLoadedDataSource;
import com.pelberel.klang.backend.downloader.items.DownloadItem;

public class YtVideoDownloadItem extends DownloadItem {

    private final RxLoadedDataSource dataSource;

    public YtVideoDownloadItem(String remoteID, String title, RxLoadedDataSource dataSource) {
        super(title);
        this.dataSource = dataSource;
    }

    @Override
    public String resolveSource() {
        // Returns the address stored at construction, so the source has to be loaded before the
        // item is made.
        return dataSource.source;
    }

    @Override
    public int getSourceTypeResource() {
        return R.string.video;
    }

    @Override
    protected String getDirectory() {
        return Environment.DIRECTORY_MOVIES;
    }

    @Override
    protected String getExtension() {
        return ".mp4";
    }
}
