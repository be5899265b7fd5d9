/*
 * Builds one Retrofit-generated AppServerceBase API that the whole app shares. getInstance lazily
 * creates a RetrofitManagerBase. Its constructor configures Retrofit with the Tag_Url_Test base,
 * the client from initClient, an RxJava2 call adapter so API methods can return Observables, and a
 * Gson converter. Only the resulting API proxy is cached, not the manager itself.
 */
package com.tortator.baseproject.okhttp.Retrofit;

import android.util.Log;

import com.tortator.baseproject.App.AppServerceBase;
import com.tortator.baseproject.okhttp.HttpUrls;
import com.tortator.baseproject.utils.Log.AppLogUtil;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitManagerBase {

    /**
     * Holds the API proxy rather than a manager instance. It is volatile so that the
     * double-checked locking in getInstance publishes a fully built object to other threads.
     */
    private static volatile AppServerceBase INSTANCE;
    private Retrofit client;

    private RetrofitManagerBase() {
        Log.i("FFFFFF", "3");
        client = new Retrofit.Builder()
                .baseUrl(HttpUrls.Tag_Url_Test)
                .client(initClient())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    public static AppServerceBase getInstance() {
        if (INSTANCE == null) {
            synchronized (RetrofitManagerBase.class) {
                if (INSTANCE == null) {
                    INSTANCE = new RetrofitManagerBase().getAppApi();
                }
            }
        }
        return INSTANCE;
    }

    private AppServerceBase getAppApi() {
        return client.create(AppServerceBase.class);
    }

    /**
     * Every request and response, including headers and bodies, is printed through AppLogUtil at
     * error level. Connect, read and write each time out after ten seconds.
     */
    static OkHttpClient initClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                AppLogUtil.printE(message);
            }
        });
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        builder.addInterceptor(loggingInterceptor)
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS);
        return builder.build();
    }


}
