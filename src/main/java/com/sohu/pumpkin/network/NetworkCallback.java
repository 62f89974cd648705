/*
 * Mirrors ApiObserver's handling on a disposable observer: the same NO_DATA-to-null step, the same
 * silent return on cancellation without onFinish, and the same default of toasting only network
 * failures.
 */
package com.sohu.pumpkin.network;

import com.sohu.pumpkin.toast.ToastUtils;

import io.reactivex.observers.DisposableSingleObserver;

import java.util.concurrent.CancellationException;

/**
 * ApiObserver's hooks on a DisposableSingleObserver, for ApiUseCase.execute, which keeps the
 * subscription to dispose of it. onStart is DisposableSingleObserver's own.
 */
public abstract class NetworkCallback<T> extends DisposableSingleObserver<T> {

    @Override
    public void onSuccess(T t) {
        onResult(t == HttpResult.NO_DATA ? null : t);
        onFinish();
    }

    @Override
    public void onError(Throwable e) {
        if (e instanceof CancellationException) {
            return;
        }
        onFailure(ApiException.from(e));
        onFinish();
    }

    protected void onResult(T data) {
    }

    protected void onFailure(ApiException e) {
        // Server errors carry their own code and are left to subclasses to show.
        if (e.getCode() == ApiException.CODE_NETWORK) {
            ToastUtils.showShort(e.getMessage());
        }
    }

    protected void onFinish() {
    }
}
