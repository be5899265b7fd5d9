/*
 * Builds one Retrofit instance against the rubbish base URL, with an OkHttp client whose first
 * interceptor is HttpInterceptor. It hands out the AppServerce API made from it as a lazily
 * created, process-wide singleton, so the base URL is read only once.
 */
package com.tortator.baseproject.okhttp.Retrofit;

import com.tortator.baseproject.App.AppServerce;
import com.tortator.baseproject.okhttp.HttpInterceptor;
import com.tortator.baseproject.okhttp.HttpUrls;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitManager {

    /**
     * Volatile so that the double-checked creation in getInstance publishes a fully built service
     * to other threads.
     */
    private static volatile AppServerce INSTANCE;
    private Retrofit client;

    private RetrofitManager() {
        // 系统属性 rubbish.url 可指向本机的服务（启动与测试用）
        client = new Retrofit.Builder()
                .baseUrl(System.getProperty("rubbish.url", HttpUrls.Rubbish))
                .client(initClient())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    public static AppServerce getInstance() {
        // The outer check avoids locking once the service exists; the inner check stops two
        // threads that both saw null from building two clients.
        if (INSTANCE == null) {
            synchronized (RetrofitManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new RetrofitManager().getAppApi();
                }
            }
        }
        return INSTANCE;
    }

    private AppServerce getAppApi() {
        return client.create(AppServerce.class);
    }

    /**
     * RetrofitManagerBase 的日志与超时，签名拦截器放在日志之前
     */
    private static OkHttpClient initClient() {
        // newBuilder copies the base client's settings and interceptors into a new builder,
        // leaving the base client itself unchanged.
        OkHttpClient.Builder builder = RetrofitManagerBase.initClient().newBuilder();
        builder.interceptors().add(0, new HttpInterceptor());
        return builder.build();
    }


}
