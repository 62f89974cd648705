/*
 * Fetches one apartment shop by id: execute, inherited from ApiUseCase, calls buildObservable,
 * which passes the shop id held in ShopParams to the repository's fetchShop and returns that
 * Single unchanged.
 */
package com.sohu.pumpkin.data.apmt;

import com.sohu.pumpkin.model.ApartmentShop;
import com.sohu.pumpkin.network.HttpResult;
import com.sohu.pumpkin.repository.ApartmentShopRepository;
import com.sohu.pumpkin.usecase.ApiUseCase;

import io.reactivex.Single;

import javax.inject.Inject;

public class ApartmentShopUseCase extends ApiUseCase<ApartmentShop, ApartmentShopUseCase.ShopParams> {

    @Inject
    public ApartmentShopUseCase(com.trello.rxlifecycle2.components.support.RxAppCompatActivity lifecycleProvider, ApartmentShopRepository repository) {
        super(lifecycleProvider, repository);
    }

    @Override
    public Single<HttpResult<ApartmentShop>> buildObservable(ShopParams params) {
        return repository.fetchShop(params.getShopId());
    }

    /**
     * Parameter holder that carries the shop id into buildObservable.
     */
    public static class ShopParams {
        String shopId;

        public ShopParams(String shopId) {
            this.shopId = shopId;
        }

        public String getShopId() {
            return shopId;
        }
    }
}
