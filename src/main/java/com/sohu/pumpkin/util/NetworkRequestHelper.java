/*
 * Sends one traffic-tracking request with a trace id and key on the IO scheduler and ignores the
 * outcome.
 */
package com.sohu.pumpkin.util;

import com.sohu.pumpkin.network.ApiClient;
import com.sohu.pumpkin.network.api.PumpkinApi;

import io.reactivex.SingleObserver;

import okhttp3.ResponseBody;

public class NetworkRequestHelper {
    // Fire-and-forget request; the result is ignored.
    public static void sendRequest(String traceId, String traceKey) {
        // The empty observer callbacks drop both the response and any error, and the Disposable is
        // not kept, so the request cannot be cancelled.
        ApiClient.create(PumpkinApi.class)
                .trackTraffic(traceId, traceKey)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new SingleObserver<ResponseBody>() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull io.reactivex.disposables.Disposable disposable) {

                    }

                    @Override
                    public void onSuccess(@io.reactivex.annotations.NonNull ResponseBody value) {
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {

                    }
                });
    }
}
