/*
 * Holds the app's single OkHttpClient and a lazily built Retrofit behind static methods. init must
 * run first: it keeps the application context, builds the client with the persistent cookie jar, a
 * host-rewriting interceptor and body logging, and drops any earlier Retrofit. create and service
 * both go through retrofit(), which builds the Retrofit on first use from the base URL read at
 * that moment. Setting the system property between init and the first call therefore redirects
 * every service.
 */
package com.sohu.pumpkin.network;

import android.content.Context;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sohu.pumpkin.R;
import com.sohu.pumpkin.annotation.ParamIgnore;
import com.sohu.pumpkin.network.cookie.PersistentCookieJar;
import com.sohu.pumpkin.network.logging.JsonFormatLogger;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one Retrofit of the app. The application calls init(Context); the base URL is the setting
 * api_base_url (a string resource), or the system property api.base.url when that is set.
 */
public class ApiClient {

    public static final String BASE_URL_PROPERTY = "api.base.url";

    /**
     * PumpkinApi.trackTraffic names this host; its requests go to the base URL's server.
     */
    private static final String STATS_URL = "http://pv.stats.example/";

    /**
     * The base URL in use, ending in "/".
     */
    public static String BASE_URL;

    private static Context appContext;
    private static OkHttpClient client;
    private static Retrofit retrofit;

    public static void init(Context context) {
        // Only the application context is kept, because this static field outlives any activity.
        appContext = context.getApplicationContext();
        client = new OkHttpClient.Builder()
                .cookieJar(PersistentCookieJar.getInstance(appContext))
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request request = chain.request();
                        String url = request.url().toString();
                        if (url.startsWith(STATS_URL)) {
                            // The part after the stats prefix is resolved against BASE_URL. With a
                            // base of host/api/, a stats request for pv?id=3 goes to
                            // host/api/pv?id=3. Because the base ends in "/", the relative part is
                            // appended rather than replacing the last segment.
                            HttpUrl local = HttpUrl.get(BASE_URL).resolve(url.substring(STATS_URL.length()));
                            request = request.newBuilder().url(local).build();
                        }
                        return chain.proceed(request);
                    }
                })
                .addInterceptor(new HttpLoggingInterceptor(new JsonFormatLogger())
                        .setLevel(HttpLoggingInterceptor.Level.BODY))
                .build();
        // Cleared so a second init rebuilds Retrofit with the new client instead of keeping the
        // old one.
        retrofit = null;
        BASE_URL = getBaseUrl();
    }

    public static String getBaseUrl() {
        String url = System.getProperty(BASE_URL_PROPERTY);
        // The property wins over the resource; without the property appContext is read, so init
        // must have run.
        return url != null ? url : appContext.getString(R.string.api_base_url);
    }

    public static <T> T create(Class<T> service) {
        return retrofit().create(service);
    }

    public static <T> T service(Class<T> service) {
        return create(service);
    }

    /**
     * Built at the first call after init, so a base URL set in between (a test's server) counts.
     */
    private static synchronized Retrofit retrofit() {
        if (retrofit == null) {
            BASE_URL = getBaseUrl();
            Gson gson = new GsonBuilder()
                    .setExclusionStrategies(new ExclusionStrategy() {
                        @Override
                        public boolean shouldSkipField(FieldAttributes f) {
                            // Fields marked ParamIgnore are left out both when request bodies are
                            // written and when answers are read.
                            return f.getAnnotation(ParamIgnore.class) != null;
                        }

                        @Override
                        public boolean shouldSkipClass(Class<?> clazz) {
                            return false;
                        }
                    })
                    .create();
            retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .client(client)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .build();
        }
        return retrofit;
    }
}
