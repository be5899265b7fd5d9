/*
 * Keeps a process-wide registry that maps caller-chosen tags to RxJava subscriptions, so requests
 * can be cancelled later. Callers register a Disposable with add. cancel disposes and forgets one
 * tag, and cancelAll does the same for every tag. remove and removeAll only drop entries without
 * disposing them.
 */
package com.tortator.baseproject.okhttp.Retrofit;

import android.support.v4.util.ArrayMap;

import java.util.HashSet;
import java.util.Set;

import io.reactivex.disposables.Disposable;

public class SingleRetrofit {

    private ArrayMap<Object, Disposable> maps = new ArrayMap<>();
    private static volatile SingleRetrofit sInstance;

    public static SingleRetrofit get() {

        if (sInstance == null) {
            synchronized (SingleRetrofit.class) {
                if (sInstance == null) {
                    sInstance = new SingleRetrofit();
                }
            }
        }

        return sInstance;
    }

    private SingleRetrofit() {

    }

    /**
     * Adding under a tag that is already registered replaces the earlier Disposable without
     * disposing it.
     */
    public void add(Object tag, Disposable disposable) {
        maps.put(tag, disposable);
    }

    public void remove(Object tag) {
        if (maps.isEmpty()) {
            return;
        }
        maps.remove(tag);
    }

    public void removeAll() {
        if (maps.isEmpty()) {
            return;
        }
        maps.clear();
    }

    /**
     * An empty registry or an unknown tag returns with no effect; a subscription that is already
     * disposed is only removed from the map.
     */
    public void cancel(Object tag) {
        if (maps.isEmpty()) {
            return;
        }
        if (maps.get(tag) == null){
            return;
        }
        if (!maps.get(tag).isDisposed()) {
            maps.get(tag).dispose();
        }
        maps.remove(tag);
    }

    public void cancelAll() {
        if (maps.isEmpty()) {
            return;
        }
        // cancel() removes entries, so iterate over a copy of the keys
        Set<Object> keys = new HashSet<>(maps.keySet());
        for (Object apiKey : keys) {
            cancel(apiKey);
        }
    }
}
