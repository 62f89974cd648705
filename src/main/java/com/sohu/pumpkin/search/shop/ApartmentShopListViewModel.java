/*
 * Drives a paginated apartment-shop list. refresh resets the offset in the shared request
 * parameters and replaces the list, while loadMore requests from the current offset and appends.
 * Both advance the offset by the number of shops received and set noMore by comparing the offset
 * with the server total. Callers reach the parameters through getRequestParam to set filters, and
 * loadMore continues from whatever offset the last response left. loading and emptyState report
 * first-page progress and outcome, and footerState signals the end of each next-page load.
 */
package com.sohu.pumpkin.search.shop;

import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableInt;
import android.databinding.ObservableList;

import com.sohu.pumpkin.model.ApartmentShop;
import com.sohu.pumpkin.model.ApartmentShopList;
import com.sohu.pumpkin.model.request.ApartmentShopRequestParam;
import com.sohu.pumpkin.network.ApiClient;
import com.sohu.pumpkin.network.ApiException;
import com.sohu.pumpkin.network.ApiObserver;
import com.sohu.pumpkin.network.LifecycleUtils;
import com.sohu.pumpkin.network.api.ApartmentApi;

import io.reactivex.disposables.Disposable;

/**
 * 公寓店列表ViewModel
 */

public class ApartmentShopListViewModel {

    /**
     * Values for emptyState: a normal list, no results, or a failed first load.
     */
    public static final int STATE_NORMAL = 0;
    public static final int STATE_EMPTY = 1;

    /**
     * 列表为空
     */
    public static final int STATE_EMPTY_RESULT = 1;
    public static final int STATE_ERROR = 2;


    /**
     * 公寓店列表数据
     */
    public final ObservableList<ApartmentShop> shops = new ObservableArrayList<>();
    /**
     * Holds the filters and the paging offset and is shared by every request, so changes made
     * between calls carry into the next one.
     */
    private final ApartmentShopRequestParam requestParam = new ApartmentShopRequestParam();
    /**
     * 为true时表示已没有更多数据可加载
     */
    public final ObservableBoolean noMore = new ObservableBoolean(false);

    /**
     * 底部加载状态
     */
    public final ObservableInt footerState = new ObservableInt();

    /**
     * 数据加载中
     */
    public final ObservableBoolean loading = new ObservableBoolean(false);
    /**
     * 空布局状态
     */
    public final ObservableInt emptyState = new ObservableInt(STATE_NORMAL);


    /**
     * 从第一页重新加载数据
     */
    public void refresh() {
        // The offset returns to 0 so the first page is requested, however far loadMore had paged.
        requestParam.setOffset(0);
        ApiClient.create(ApartmentApi.class)
                .listShops(requestParam)
                .compose(LifecycleUtils.applySchedulers())
                .subscribe(new ApiObserver<ApartmentShopList>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // loading is switched on at subscription and switched off in onFinish.
                        loading.set(true);
                    }

                    @Override
                    protected void onResult(ApartmentShopList result) {
                        // With total 0, the empty state is shown and the existing shops are left
                        // unchanged. noMore then becomes true, since offset 0 is not below 0.
                        if (result.getTotal() == 0) {
                            emptyState.set(STATE_EMPTY);
                        } else {
                            emptyState.set(STATE_NORMAL);
                            // The offset becomes the first page's size, for example 20, which is
                            // where loadMore continues.
                            requestParam.setOffset(result.getCentralShops().size());
                            shops.clear();
                            shops.addAll(result.getCentralShops());
                        }
                        // Example: offset 20 of total 45 sets false; offset 45 of 45 sets true.
                        if (requestParam.getOffset() < result.getTotal()) {
                            noMore.set(false);
                        } else {
                            noMore.set(true);
                        }
                    }

                    @Override
                    protected void onFailure(ApiException ex) {
                        // Only a first-page failure sets the error state; loadMore does not
                        // override onFailure.
                        emptyState.set(STATE_ERROR);
                    }

                    @Override
                    protected void onFinish() {
                        loading.set(false);
                    }
                });
    }

    public String getPlaceholderText() {
        return "";
    }

    /**
     * 加载下一页
     */
    public void loadMore() {
        ApiClient.create(ApartmentApi.class)
                .listShops(requestParam)
                .compose(LifecycleUtils.applySchedulers())
                .subscribe(new ApiObserver<ApartmentShopList>() {
                    @Override
                    protected void onResult(ApartmentShopList result) {
                        // Example: offset 20 plus 20 new shops gives 40, and with total 45 noMore
                        // stays false. A next page of 5 then gives 45 and sets noMore to true.
                        requestParam.setOffset(requestParam.getOffset() + result.getCentralShops().size());
                        shops.addAll(result.getCentralShops());
                        if (requestParam.getOffset() < result.getTotal()) {
                            noMore.set(false);
                        } else {
                            noMore.set(true);
                        }
                    }

                    @Override
                    protected void onFinish() {
                        // notifyChange is also called because set does not notify when the value
                        // is already 1, and observers must hear about every finished page.
                        footerState.set(1);
                        footerState.notifyChange();
                    }
                });
    }

    /**
     * 重新加载数据
     */
    public void reload() {
        // Same as refresh, so reloading restarts from the first page.
        refresh();
    }

    public ApartmentShopRequestParam getRequestParam() {
        return requestParam;
    }
}
