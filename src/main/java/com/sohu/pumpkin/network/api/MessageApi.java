/*
 * Retrofit service that pages the user's messages by offset and limit and marks one as read.
 * reportRead answers with no data, which reaches onResult as null.
 */
package com.sohu.pumpkin.network.api;

import com.sohu.pumpkin.model.Message;
import com.sohu.pumpkin.network.HttpResult;

import io.reactivex.Single;

import java.util.ArrayList;

import retrofit2.http.GET;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The signed-in user's push messages.
 */
public interface MessageApi {

    @GET("user/messages")
    Single<HttpResult<ArrayList<Message>>> getMessages(
            @Query("offset") int offset,
            @Query("limit") int limit);

    @PUT("user/messages/{baseId}/read")
    Single<HttpResult<Void>> reportRead(
            @Path("baseId") long baseId);
}
