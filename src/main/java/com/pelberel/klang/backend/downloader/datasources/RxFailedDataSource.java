/*
 * A failed source lookup, carrying the message taken from the backend response or from the error.
 */
package com.pelberel.klang.backend.downloader.datasources;

public class RxFailedDataSource extends RxDataSource {

    public final String errorMessage;

    public RxFailedDataSource(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
