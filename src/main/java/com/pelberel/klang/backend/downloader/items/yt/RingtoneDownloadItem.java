/*
 * An audio download that reuses the audio source lookup and the .m4a extension, but is labelled as
 * a ringtone and saved in the ringtones folder.
 */
package com.pelberel.klang.backend.downloader.items.yt;

import android.os.Environment;

import com.pelberel.klang.R;

public class RingtoneDownloadItem extends YtAudioDownloadItem {

    public RingtoneDownloadItem(String remoteID, String title) {
        super(remoteID, title);
    }

    @Override
    public int getSourceTypeResource() {
        return R.string.ringtone;
    }

    @Override
    protected String getDirectory() {
        return Environment.DIRECTORY_RINGTONES;
    }
}
