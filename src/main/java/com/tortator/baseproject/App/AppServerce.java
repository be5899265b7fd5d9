/*
 * Declares Retrofit GET endpoints that return RxJava Observables of HttpResponse. The leading
 * slash makes the first path resolve from the host root, and the second resolves relative to the
 * base URL.
 */
package com.tortator.baseproject.App;

import com.tortator.baseproject.okhttp.result.HttpResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;

public interface AppServerce {

    /**
     * 获取基本信息
     */
    @GET("/rubbish/index/get_base_data")
    Observable<HttpResponse> getBaseData();

    /**
     * 获取垃圾分类信息
     */
    @GET("rubbish/index/get_types")
    Observable<HttpResponse> getRubbishInfo();



}
