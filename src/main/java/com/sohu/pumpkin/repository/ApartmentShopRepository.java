/*
 * Repository contract for loading one apartment shop by id as a Single HTTP result.
 */
package com.sohu.pumpkin.repository;

import com.sohu.pumpkin.model.ApartmentShop;
import com.sohu.pumpkin.network.HttpResult;

import io.reactivex.Single;

public interface ApartmentShopRepository {
    Single<HttpResult<ApartmentShop>> fetchShop(String shopId);
}
