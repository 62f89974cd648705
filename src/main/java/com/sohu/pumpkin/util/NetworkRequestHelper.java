package com.sohu.pumpkin.util;

import com.sohu.pumpkin.network.ApiClient;
import com.sohu.pumpkin.network.api.PumpkinApi;

import io.reactivex.ag;

import okhttp3.ae;

public class NetworkRequestHelper {
    // Fire-and-forget request; the result is ignored.
    public static void sendRequest(String apiUrl, String params) {
        // Errors and results are discarded and the subscription is not kept, so the request cannot
        // be cancelled.
        ApiClient.create(PumpkinApi.class)
                .trackTraffic(apiUrl, params)
                .b(io.reactivex.h.a_2.b())
                .a(new ag<ae>() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.e io.reactivex.b.c disposable) {

                    }

                    @Override
                    public void onSuccess(@io.reactivex.annotations.e ae value) {
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.e Throwable e) {

                    }
                });
    }
}
