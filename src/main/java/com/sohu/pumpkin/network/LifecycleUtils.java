/*
 * Each call builds a fresh transformer. bind composes applySchedulers first and the lifecycle
 * binding after it, so the lifecycle ends a stream that is already unwrapped and on the main
 * thread.
 */
package com.sohu.pumpkin.network;

import com.sohu.pumpkin.network.function.ResponseMapper;
import com.trello.rxlifecycle2.LifecycleProvider;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.SingleTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Transformers for the API calls: the request runs on the io scheduler and is answered on the
 * main thread, the HttpResult unwrapped to its data or to an ApiException.
 */
public class LifecycleUtils {

    /**
     * Also ends the request with the activity's or fragment's lifecycle.
     */
    public static <T> SingleTransformer<HttpResult<T>, T> bind(final LifecycleProvider<?> provider) {
        return new SingleTransformer<HttpResult<T>, T>() {
            @Override
            public SingleSource<T> apply(Single<HttpResult<T>> upstream) {
                return upstream.compose(LifecycleUtils.<T>applySchedulers())
                        .compose(provider.<T>bindToLifecycle());
            }
        };
    }

    public static <T> SingleTransformer<HttpResult<T>, T> applySchedulers() {
        return new SingleTransformer<HttpResult<T>, T>() {
            @Override
            @SuppressWarnings("unchecked")
            public SingleSource<T> apply(Single<HttpResult<T>> upstream) {
                // The mapper runs on the io thread together with the network call, since
                // subscribeOn moves the subscription there and observeOn only switches the later
                // steps.
                return upstream.map(new ResponseMapper<T>() {
                    @Override
                    public T apply(HttpResult<T> result) throws Exception {
                        T data = super.apply(result);
                        // RxJava 2 rejects a null from map, so null data becomes NO_DATA. The cast
                        // is unchecked, and only ApiObserver and NetworkCallback turn the marker
                        // back into null, so every subscriber must be one of those.
                        return data != null ? data : (T) HttpResult.NO_DATA;
                    }
                }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}
