/*
 * enqueue records an item, announces it and hands it to a single worker thread. download then
 * moves the item through PROGRESS, DOWNLOADING and COMPLETED, or FAILED, streaming the response
 * body to the item's file with OkHttp. cancel only marks the item CANCELED; setState then refuses
 * every later change, and the copy loop checks the mark between chunks. A cancel during copying
 * therefore stops the transfer and removes the partial file. Every event goes through send, which
 * posts to the main looper.
 */
package com.pelberel.klang.backend.downloader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.pelberel.klang.backend.downloader.items.DownloadItem;
import com.pelberel.klang.backend.downloader.items.DownloadItem.ProgressType;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Downloads the enqueued items one at a time and tells its listeners, on the main thread, of each change. */
public class RxDownloader {

    /**
     * The live list of every enqueued item, in enqueue order. getDownloadItems returns this list
     * itself, and an item's index here is the position sent in its append event.
     */
    private static final ArrayList<DownloadItem> downloadItems = new ArrayList<>();
    private static final ArrayList<RxDownloadEvent.Listener> listeners = new ArrayList<>();
    /**
     * One worker thread, so queued downloads run strictly one after another in enqueue order.
     */
    private static final Executor executor = Executors.newSingleThreadExecutor();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static final OkHttpClient client = new OkHttpClient();

    public static ArrayList<DownloadItem> getDownloadItems() {
        return downloadItems;
    }

    public static void addListener(RxDownloadEvent.Listener listener) {
        listeners.add(listener);
    }

    public static void removeListener(RxDownloadEvent.Listener listener) {
        listeners.remove(listener);
    }

    public static void enqueue(Context context, DownloadItem downloadItem) {
        downloadItems.add(downloadItem);
        // The append is announced before the work is queued, so listeners know the item at its
        // index, the last one, before its first update arrives.
        send(RxDownloadEvent.append(downloadItem, downloadItems.size() - 1));
        // The application context is captured so the queued task does not keep the caller's
        // activity alive while it waits.
        Context appContext = context.getApplicationContext();
        executor.execute(() -> download(appContext, downloadItem));
    }

    public static void cancel(Context context, DownloadItem downloadItem) {
        setState(downloadItem, ProgressType.CANCELED);
    }

    private static void download(Context context, DownloadItem downloadItem) {
        // An item canceled while still queued stops here, before any request is made.
        if (!setState(downloadItem, ProgressType.PROGRESS))
            return;
        File file = downloadItem.getFile(context);
        try {
            Request request = new Request.Builder().url(downloadItem.resolveSource()).build();
            try (Response response = client.newCall(request).execute()) {
                if (!response.isSuccessful())
                    throw new IOException(response.message());
                // contentLength is -1 when the server sends no length, and that case makes percent
                // -1 below.
                long length = response.body().contentLength();
                if (!setState(downloadItem, ProgressType.DOWNLOADING))
                    return;
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    long done = 0;
                    for (int read; (read = in.read(buffer)) != -1; ) {
                        if (downloadItem.getProgressType() == ProgressType.CANCELED)
                            break;
                        out.write(buffer, 0, read);
                        done += read;
                        // Example: with 20000 bytes in total and 8192 written, percent is 819200 /
                        // 20000 = 40. The math is done on longs, so done * 100 does not overflow
                        // an int.
                        int percent = length > 0 ? (int) (done * 100 / length) : -1;
                        // An update is sent only when the whole percent changes, so listeners get
                        // one event per percent step rather than one per 8 KB chunk.
                        if (percent != downloadItem.getProgress()) {
                            downloadItem.setProgress(percent);
                            send(RxDownloadEvent.update(downloadItem));
                        }
                    }
                }
            }
            // If the item was canceled during copying, the loop has already stopped, this state
            // change is refused and the partial file is removed.
            if (!setState(downloadItem, ProgressType.COMPLETED))
                file.delete();
        } catch (Exception e) {
            file.delete();
            setState(downloadItem, ProgressType.FAILED);
        }
    }

    /** Moves the item to the state and tells so; a canceled item stays canceled. */
    private static synchronized boolean setState(DownloadItem downloadItem, ProgressType progressType) {
        // Synchronized, so a cancel from another thread cannot slip in between this check and the
        // state change made by the worker.
        if (downloadItem.getProgressType() == ProgressType.CANCELED)
            return false;
        downloadItem.setProgressType(progressType);
        send(RxDownloadEvent.update(downloadItem));
        return true;
    }

    private static void send(RxDownloadEvent event) {
        mainHandler.post(() -> {
            // Iterates over a copy, so listeners can unregister while an event is being handled.
            for (RxDownloadEvent.Listener listener : new ArrayList<>(listeners))
                listener.onDownloadEvent(event);
        });
    }
}
