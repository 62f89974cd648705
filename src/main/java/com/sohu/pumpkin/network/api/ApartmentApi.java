/*
 * Retrofit service interface for apartment shops and brands. Each call returns an RxJava Single
 * that emits the response parsed into HttpResult around the model type. Each path is relative, so
 * it is resolved against the Retrofit base URL, and path or query values are filled from the
 * arguments.
 */
package com.sohu.pumpkin.network.api;

import com.sohu.pumpkin.model.Apartment;
import com.sohu.pumpkin.model.ApartmentShop;
import com.sohu.pumpkin.model.ApartmentShopList;
import com.sohu.pumpkin.model.request.ApartmentShopRequestParam;
import com.sohu.pumpkin.network.HttpResult;

import io.reactivex.Single;

import java.util.ArrayList;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ApartmentApi {

    @POST("centralShops")
    Single<HttpResult<ApartmentShopList>> listShops(
            @Body ApartmentShopRequestParam param);

    @GET("centralShops/brandList")
    Single<HttpResult<ArrayList<Apartment>>> getBrandList(
            @Query("cityId") String cityId);

    @GET("centralShops/{shopId}")
    Single<HttpResult<ApartmentShop>> getShop(
            @Path("shopId") String shopId
    );
}
