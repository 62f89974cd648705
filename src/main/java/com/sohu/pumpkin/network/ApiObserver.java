/*
 * onStart runs from onSubscribe on the subscribing thread, before the request goes out. The
 * disposable is not kept, so ending the call is left to the lifecycle binding.
 */
package com.sohu.pumpkin.network;

import com.sohu.pumpkin.toast.ToastUtils;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.CancellationException;

/**
 * Observer of an API call made through LifecycleUtils. Callers override the hooks: onStart,
 * onResult (the data, null for a void answer), onFailure (an ApiException) and onFinish, which
 * runs after either of the two.
 */
public abstract class ApiObserver<T> implements SingleObserver<T> {

    @Override
    public void onSubscribe(Disposable d) {
        onStart();
    }

    @Override
    public void onSuccess(T t) {
        // NO_DATA is compared by identity and turned back into null, so onResult of a void answer
        // gets null, never the marker.
        onResult(t == HttpResult.NO_DATA ? null : t);
        onFinish();
    }

    @Override
    public void onError(Throwable e) {
        // The activity or fragment has ended: nobody is left to tell.
        if (e instanceof CancellationException) {
            // onFinish is skipped too, so cleanup placed in onFinish never runs after the screen
            // ends.
            return;
        }
        onFailure(ApiException.from(e));
        onFinish();
    }

    protected void onStart() {
    }

    protected void onResult(T data) {
    }

    /**
     * By default only a network failure is shown.
     */
    protected void onFailure(ApiException e) {
        if (e.getCode() == ApiException.CODE_NETWORK) {
            ToastUtils.showShort(e.getMessage());
        }
    }

    protected void onFinish() {
    }
}
