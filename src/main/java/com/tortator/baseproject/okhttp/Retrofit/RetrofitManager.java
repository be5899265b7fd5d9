package com.tortator.baseproject.okhttp.Retrofit;

import com.tortator.baseproject.App.AppServerce;
import com.tortator.baseproject.okhttp.HttpInterceptor;
import com.tortator.baseproject.okhttp.HttpUrls;
import com.tortator.baseproject.utils.Log.AppLogUtil;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitManager {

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

    private static OkHttpClient initClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                AppLogUtil.printE(message);
            }
        });
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        builder.addInterceptor(new HttpInterceptor())
                .addInterceptor(loggingInterceptor)
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS);
        return builder.build();
    }


}
