package com.sohu.pumpkin.network.api;

import com.sohu.pumpkin.model.ImageBean;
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

import io.reactivex.ae;

import java.util.ArrayList;

import okhttp3.ac;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Main Retrofit service for user, rent unit, location and CMS calls. Relative paths resolve
 * against the configured base URL.
 */
public interface PumpkinApi {

    /**
     * This is the only path here with an api/v1 prefix, so it resolves to a different location
     * than its neighbours.
     */
    @GET("api/v1/user/info")
    ae<HttpResult<SignedResult>> getUserInfo();

    @GET("user/collections")
    ae<HttpResult<StarList>> getCollections(
            @Query("offset") int offset, @Query("limit") int limit);

    @POST("rentUnits/search")
    ae<HttpResult<RentList>> searchRentUnits(
            @Body RentUnitRequestParam param
    );

    @GET("common/subways")
    ae<HttpResult<Location>> getSubways(
            @Query("cityId") String cityId
    );

    /**
     * The Java parameter is named feedbackId but fills {rentUnitId}. Only the annotation value
     * decides the substitution.
     */
    @POST("rentUnits/{rentUnitId}/reports")
    ae<HttpResult<Void>> reportRentUnit(
            @Path("rentUnitId") String feedbackId, @Body FormParams params
    );

    /**
     * A full URL in the annotation replaces the base URL, so this call goes to a separate stats
     * host. Its result type is not wrapped in HttpResult.
     */
    @GET("http://pv.stats.example/newInc")
    ae<okhttp3.ae> trackTraffic(
            @Query("traceId") String traceId, @Query("traceKey") String traceKey
    );

    @POST("user/loginCaptchas")
    ae<HttpResult<Void>> requestLoginCaptcha(
            @Body ac requestBody);

    @GET("common/validCities")
    ae<HttpResult<ValidCity>> getValidCities();

    @GET("common/districts")
    ae<HttpResult<Location>> getDistricts(
            @Query("cityId") String cityId);

    @POST("user/mobileCaptchas")
    ae<HttpResult<Void>> requestMobileCaptcha(
            @Body ac requestBody);

    @GET("rentUnits/{rentUnitId}")
    ae<HttpResult<RentUnit>> getRentUnit(
            @Path("rentUnitId") String rentUnitId
    );

    @PUT("user/mobile")
    ae<HttpResult<Void>> updateMobile(
            @Body ac requestBody);

    /**
     * This shares its path with removeRentUnitCollection. Only the HTTP method tells adding from
     * removing.
     */
    @POST("rentUnits/{rentUnitId}/collections")
    ae<HttpResult<Void>> addRentUnitCollection(
            @Path("rentUnitId") String rentUnitId
    );

    @POST("user/login")
    ae<HttpResult<SignedResult>> login(
            @Body ac requestBody);

    @DELETE("rentUnits/{rentUnitId}/collections")
    ae<HttpResult<Void>> removeRentUnitCollection(
            @Path("rentUnitId") String rentUnitId
    );

    @POST("user/feedbacks")
    ae<HttpResult<Void>> submitFeedback(
            @Body ac requestBody);

    @FormUrlEncoded
    @POST("user/nickname")
    ae<HttpResult<Void>> updateNickname(
            @Field("nickname") String nickname);

    @GET("android/latest")
    ae<HttpResult<LatestInfo>> getLatestVersion(
            @Query("channel") String channel);

    @GET("cms/banner")
    ae<HttpResult<ImageBean>> getBanner(
            @Query("cityId") String cityId
    );

    @GET("cms/recommends")
    ae<HttpResult<ArrayList<ImageBean>>> getRecommends(
            @Query("cityId") String cityId
    );

    @GET("cms/startPage")
    ae<HttpResult<ImageBean>> getStartPage(
            @Query("cityId") String cityId
    );
}
