package com.tortator.baseproject.base;

import io.reactivex.disposables.Disposable;

/**
 * All model layers just implement this interface
 */

public interface BaseModel {

    /**
     * Pairs with cancelTask, which ends the work registered here.
     */
    void addDispose(Disposable disposable);

    void cancelTask();
}
