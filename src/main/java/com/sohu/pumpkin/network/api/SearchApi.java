/*
 * Retrofit service interface for search suggestions. Top searches and keyword hints for a city
 * come back wrapped in HttpResult. Posting a search record returns the raw OkHttp ResponseBody
 * unparsed.
 */
package com.sohu.pumpkin.network.api;

import com.sohu.pumpkin.model.SearchHint;
import com.sohu.pumpkin.model.TopSearch;
import com.sohu.pumpkin.network.HttpResult;

import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface SearchApi {

    @GET("rentUnits/topSearches")
    Single<HttpResult<TopSearch>> getTopSearches(
            @Query("cityId") String cityId
    );

    /**
     * keyword and limit go out as query parameters beside cityId.
     */
    @GET("rentUnits/searchHits")
    Single<HttpResult<SearchHint>> getSearchHints(
            @Query("cityId") String cityId,
            @Query("keyword") String keyword,
            @Query("limit") int limit
    );

    @POST("rentUnits/searchRecords")
    Single<okhttp3.ResponseBody> postSearchRecord(
            @Body TopSearch.FiledBean record
    );
}
