/*
 * Audio download whose address is looked up from the backend, by remote id, when the download
 * starts. The result is saved as .m4a in the music folder.
 */
package com.pelberel.klang.backend.downloader.items.yt;

import android.os.Environment;

import com.pelberel.klang.R;
import com.pelberel.klang.backend.downloader.items.DownloadItem;
import com.pelberel.klang.network.ApiManager;
import com.pelberel.klang.network.responses.SourceResponse;

public class YtAudioDownloadItem extends DownloadItem {

    private final String remoteID;

    public YtAudioDownloadItem(String remoteID, String title) {
        super(title);
        this.remoteID = remoteID;
    }

    @Override
    public String resolveSource() throws Exception {
        // blockingFirst waits for the response on the calling thread, so this must run off the
        // main thread, as it does on RxDownloader's worker.
        SourceResponse response = ApiManager.api.getSources(remoteID).blockingFirst();
        // A failed response, or one without audio, throws with the backend's message, which
        // RxDownloader turns into the FAILED state. Otherwise the first audio listed is used.
        if (!response.success || response.content.audios.isEmpty())
            throw new Exception(response.message);
        return response.content.audios.get(0).source;
    }

    @Override
    public int getSourceTypeResource() {
        return R.string.audio;
    }

    @Override
    protected String getDirectory() {
        return Environment.DIRECTORY_MUSIC;
    }

    @Override
    protected String getExtension() {
        return ".m4a";
    }
}
