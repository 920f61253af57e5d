/*
 * Turns the backend's source list for a stream into an Observable of video sources, ordered by a
 * caller-given title priority. Failures are emitted as an RxFailedDataSource instead of as an
 * error.
 */
package com.pelberel.klang.backend.downloader.sourcemanagers;

import com.pelberel.klang.backend.downloader.datasources.RxDataSource;
import com.pelberel.klang.backend.downloader.datasources.RxFailedDataSource;
import com.pelberel.klang.backend.downloader.datasources.RxLoadedDataSource;
import com.pelberel.klang.backend.models.SourceData;
import com.pelberel.klang.network.ApiManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

public class RxVideoSourceManager {

    /** The stream's video sources from the backend, in the order of priority (other titles last), or one failure. */
    public static Observable<RxDataSource> getSourceOf(String remoteID, String[] priority) {
        List<String> order = Arrays.asList(priority);
        return ApiManager.api.getSources(remoteID)
                .subscribeOn(Schedulers.io())
                .flatMap(response -> {
                    // A response marked unsuccessful yields a single failure. Network or parsing
                    // errors are likewise turned into one failure by onErrorReturn at the end, so
                    // subscribers need no error handler.
                    if (!response.success)
                        return Observable.just((RxDataSource) new RxFailedDataSource(response.message));
                    ArrayList<SourceData> videos = new ArrayList<>(response.content.videos);
                    // Collections.sort is stable, so titles of equal rank keep the backend's
                    // order. Example: with priority {720p, 360p} and videos 360p, 1080p, 720p, the
                    // ranks are 1, 2 and 0, so the order becomes 720p, 360p, 1080p.
                    Collections.sort(videos, (a, b) -> Integer.compare(rank(order, a.title), rank(order, b.title)));
                    // A successful response with no videos completes without emitting anything.
                    return Observable.fromIterable(videos)
                            .map(video -> (RxDataSource) new RxLoadedDataSource(video.title, video.source));
                })
                .onErrorReturn(error -> new RxFailedDataSource(error.getMessage()));
    }

    private static int rank(List<String> order, String title) {
        int index = order.indexOf(title);
        return index < 0 ? order.size() : index;
    }
}
