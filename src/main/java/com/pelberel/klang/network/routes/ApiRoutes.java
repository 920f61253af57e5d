/*
 * Retrofit routes of the backend: the home log, and the sources of one stream, whose id is put
 * into the path and URL-encoded.
 */
package com.pelberel.klang.network.routes;

import com.pelberel.klang.network.responses.LogResponse;
import com.pelberel.klang.network.responses.SourceResponse;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface ApiRoutes {

    @GET("log")
    Observable<LogResponse> log();

    @GET("sources/{id}")
    Observable<SourceResponse> getSources(@Path("id") String remoteID);
}
