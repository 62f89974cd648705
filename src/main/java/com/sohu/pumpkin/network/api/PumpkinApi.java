/*
 * Retrofit service interface for the user, listing, location and CMS endpoints. Most calls return
 * a Single of HttpResult around a model, and those typed HttpResult<Void> carry only the result
 * envelope with no payload. Request bodies come in three forms: model objects and FormParams
 * serialized by the configured converter, raw OkHttp RequestBody objects sent unchanged, and one
 * form-encoded field.
 */
package com.sohu.pumpkin.network.api;

import com.sohu.pumpkin.model.BannerBean;
import com.sohu.pumpkin.model.LatestInfo;
import com.sohu.pumpkin.model.Location;
import com.sohu.pumpkin.model.RentList;
import com.sohu.pumpkin.model.RentUnit;
import com.sohu.pumpkin.model.RentUnitRequestParam;
import com.sohu.pumpkin.model.SignedResult;
import com.sohu.pumpkin.model.StarList;
import com.sohu.pumpkin.model.ValidCity;
import com.sohu.pumpkin.network.FormParams;
import com.sohu.pumpkin.network.HttpResult;

import io.reactivex.Single;

import java.util.ArrayList;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface PumpkinApi {

    /**
     * Unlike the other relative paths here, this one starts with api/v1/.
     */
    @GET("api/v1/user/info")
    Single<HttpResult<SignedResult>> getUserInfo();

    /**
     * Both paging values go out as integer query parameters, e.g. ?offset=0&limit=20.
     */
    @GET("user/collections")
    Single<HttpResult<StarList>> getCollections(
            @Query("offset") int offset, @Query("limit") int limit);

    @POST("rentUnits/search")
    Single<HttpResult<RentList>> searchRentUnits(
            @Body RentUnitRequestParam param
    );

    @GET("common/subways")
    Single<HttpResult<Location>> getSubways(
            @Query("cityId") String cityId
    );

    @POST("rentUnits/{rentUnitId}/reports")
    Single<HttpResult<Void>> reportRentUnit(
            @Path("rentUnitId") String rentUnitId, @Body FormParams params
    );

    /**
     * A full URL in the annotation replaces the base URL, so this call names a separate stats
     * host; ApiClient sends it to the base URL's server. Its result type is not wrapped in
     * HttpResult.
     */
    @GET("http://pv.stats.example/newInc")
    Single<okhttp3.ResponseBody> trackTraffic(
            @Query("traceId") String traceId, @Query("traceKey") String traceKey
    );

    /**
     * The caller builds the RequestBody, media type included, and Retrofit passes it through
     * without conversion, as it does for the other RequestBody calls below.
     */
    @POST("user/loginCaptchas")
    Single<HttpResult<Void>> requestLoginCaptcha(
            @Body RequestBody requestBody);

    @GET("common/validCities")
    Single<HttpResult<ValidCity>> getValidCities();

    @GET("common/districts")
    Single<HttpResult<Location>> getDistricts(
            @Query("cityId") String cityId);

    @POST("user/mobileCaptchas")
    Single<HttpResult<Void>> requestMobileCaptcha(
            @Body RequestBody requestBody);

    @GET("rentUnits/{rentUnitId}")
    Single<HttpResult<RentUnit>> getRentUnit(
            @Path("rentUnitId") String rentUnitId
    );

    @PUT("user/mobile")
    Single<HttpResult<Void>> updateMobile(
            @Body RequestBody requestBody);

    /**
     * Adding and removing a collection use the same path and differ only in POST versus DELETE.
     */
    @POST("rentUnits/{rentUnitId}/collections")
    Single<HttpResult<Void>> addRentUnitCollection(
            @Path("rentUnitId") String rentUnitId
    );

    @POST("user/login")
    Single<HttpResult<SignedResult>> login(
            @Body RequestBody requestBody);

    @DELETE("rentUnits/{rentUnitId}/collections")
    Single<HttpResult<Void>> removeRentUnitCollection(
            @Path("rentUnitId") String rentUnitId
    );

    @POST("user/feedbacks")
    Single<HttpResult<Void>> submitFeedback(
            @Body RequestBody requestBody);

    @FormUrlEncoded
    @POST("user/nickname")
    Single<HttpResult<Void>> updateNickname(
            @Field("nickname") String nickname);

    @GET("android/latest")
    Single<HttpResult<LatestInfo>> getLatestVersion(
            @Query("channel") String channel);

    @GET("cms/banner")
    Single<HttpResult<BannerBean>> getBanner(
            @Query("cityId") String cityId
    );

    @GET("cms/recommends")
    Single<HttpResult<ArrayList<BannerBean>>> getRecommends(
            @Query("cityId") String cityId
    );

    @GET("cms/startPage")
    Single<HttpResult<BannerBean>> getStartPage(
            @Query("cityId") String cityId
    );
}
