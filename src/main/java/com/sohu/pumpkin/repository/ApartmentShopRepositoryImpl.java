/*
 * Repository implementation that forwards shop lookups to an ApartmentApi client, which
 * ApiClient.create builds once per instance in the constructor.
 */
package com.sohu.pumpkin.repository;

import android.content.Context;

import com.sohu.pumpkin.model.ApartmentShop;
import com.sohu.pumpkin.network.ApiClient;
import com.sohu.pumpkin.network.HttpResult;
import com.sohu.pumpkin.network.api.ApartmentApi;

import io.reactivex.Single;

import javax.inject.Inject;

public class ApartmentShopRepositoryImpl implements ApartmentShopRepository {
    private Context context;
    private ApartmentApi api;

    @Inject
    public ApartmentShopRepositoryImpl(Context context) {
        this.context = context;
        this.api = ApiClient.create(ApartmentApi.class);
    }

    @Override
    public Single<HttpResult<ApartmentShop>> fetchShop(String shopId) {
        // Returns the API's Single as is, with no caching or mapping at this layer.
        return api.getShop(shopId);
    }
}
