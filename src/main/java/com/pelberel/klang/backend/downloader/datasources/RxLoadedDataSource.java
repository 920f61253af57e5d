/*
 * One video source found by the lookup: its title, used for priority ordering, and its download
 * address.
 */
package com.pelberel.klang.backend.downloader.datasources;

public class RxLoadedDataSource extends RxDataSource {

    public final String title;
    public final String source;

    public RxLoadedDataSource(String title, String source) {
        this.title = title;
        this.source = source;
    }
}
