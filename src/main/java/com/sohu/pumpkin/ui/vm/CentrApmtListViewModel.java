/*
 * Drives the apartment shop screen: it loads one shop, wraps each of its units in an item model,
 * and exposes the tab, loading and toolbar state to bindings. loadShop must complete before the
 * share and location commands run, since both read the loaded shop. Share and location requests
 * are passed to the view through LiveData fields, and the use case is disposed when the model is
 * cleared.
 */
package com.sohu.pumpkin.ui.vm;

import android.app.Application;
import android.arch.lifecycle.MutableLiveData;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.support.annotation.NonNull;
import android.view.View;

import com.amap.api.maps.model.LatLng;
import com.sohu.pumpkin.R;
import com.sohu.pumpkin.data.apmt.ApartmentShopUseCase;
import com.sohu.pumpkin.model.ApartmentShop;
import com.sohu.pumpkin.model.ApmtShareInfo;
import com.sohu.pumpkin.model.LocationInfo;
import com.sohu.pumpkin.network.NetworkCallback;
import com.sohu.pumpkin.ui.binding.rx.BindingCommand;
import com.sohu.pumpkin.ui.view.widget.ToolBar;
import com.sohu.pumpkin.ui.vm.base.BaseViewModel;
import com.sohu.pumpkin.ui.vm.base.ViewModelCommands;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class CentrApmtListViewModel extends BaseViewModel<CentrApmtListViewModel.Commands> {

    private ApartmentShopUseCase shopUseCase;
    /**
     * Held weakly; get() can return null, and that null is what each item model would receive.
     */
    private WeakReference<Application> contextRef;
    private LatLng latLng;
    private ApmtShareInfo shareInfo;

    public List<ToolBar.MenuItem> toolBarItems = new ArrayList<>();
    public ObservableField<ApartmentShop> shop = new ObservableField<>();
    public ObservableField<Integer> currentTab = new ObservableField<>(0);
    public ObservableInt loadingVisibility = new ObservableInt(View.INVISIBLE);
    public ObservableArrayList<ApartmentItemViewModel> houseItems = new ObservableArrayList<>();
    public ObservableField<Integer> headerLayoutId = new ObservableField<Integer>(R.layout.item_header_pic);
    private MutableLiveData<ApmtShareInfo> shareInfoLiveData = new MutableLiveData<>();
    private MutableLiveData<LocationInfo> locationLiveData = new MutableLiveData<>();

    @Inject
    public CentrApmtListViewModel(@NonNull Application application, ApartmentShopUseCase shopUseCase) {
        super(application);
        contextRef = new WeakReference<>(application);
        this.shopUseCase = shopUseCase;
    }

    public void addToolBarItems(List<ToolBar.MenuItem> items) {
        if (items != null) {
            toolBarItems.addAll(items);
        }
    }

    /**
     * Loading is shown in onStart and hidden in onFinish. Items are appended without clearing, so
     * a second call adds a second set of rows.
     */
    public void loadShop(String id) {
        shopUseCase.execute(new NetworkCallback<ApartmentShop>() {
            @Override
            protected void onStart() {
                loadingVisibility.set(View.VISIBLE);
            }

            @Override
            public void onResult(ApartmentShop shop) {
                CentrApmtListViewModel.this.shop.set(shop);
                for (ApartmentShop.CentralHousesBean house : shop.getCentralHouses()) {
                    // Must run before the item model is built, because its constructor reads the
                    // total floor to build the floor label.
                    house.setTotalFloor(shop.getTotalFloor());
                    houseItems.add(new ApartmentItemViewModel(contextRef.get(), house));
                }
            }

            @Override
            protected void onFinish() {
                loadingVisibility.set(View.INVISIBLE);
            }
        }, new ApartmentShopUseCase.ShopParams(id));

    }

    public MutableLiveData<ApmtShareInfo> getShareInfoLiveData() {
        return shareInfoLiveData;
    }

    public MutableLiveData<LocationInfo> getLocationLiveData() {
        return locationLiveData;
    }

    public class Commands extends ViewModelCommands {

        public BindingCommand<Integer> shareClicked = new BindingCommand<Integer>(new Consumer<Integer>() {
            @Override
            public void accept(Integer menuId) throws Exception {
                onShareAction(menuId);
            }

            public void onShareAction(int menuId) throws Exception {
                // Only menu id 1 starts a share; any other id is ignored.
                switch (menuId) {
                    case 1://分享
                        share();
                        break;
                }
            }
        });

        public BindingCommand<Integer> tabSelected = new BindingCommand<Integer>(new Consumer<Integer>() {
            @Override
            public void accept(Integer position) throws Exception {
                onTabSelected(position);
            }

            public void onTabSelected(int position) throws Exception {
                currentTab.set(position);
            }
        });

        public BindingCommand locationRequested = new BindingCommand<>(new Action() {
            @Override
            public void run() throws Exception {
                // Coordinates are taken from the shop on the first request and kept for every
                // later request.
                if (latLng == null) {
                    latLng = new LatLng(shop.get().getLat(), shop.get().getLon());
                }
                // The label joins address and block name with no separator between them.
                locationLiveData.setValue(new LocationInfo(latLng, shop.get().getAddress() + shop.get().getBlockName()));
            }
        });
    }

    private String buildShareDesc() {
        StringBuilder builder = new StringBuilder();
        // A minimum price of 1500 gives "1500元/月起", then a newline, then the address followed by
        // the block name.
        builder.append(shop.get().getMinPrice() + "元/月起").append("\n")
                .append(shop.get().getAddress() + shop.get().getBlockName());

        return builder.toString();
    }

    private void share() {
        // Built once from the shop and reused, so later requests resend the same object.
        if (shareInfo == null) {
            shareInfo = new ApmtShareInfo();
            shareInfo.setTitle(shop.get().getName());
            shareInfo.setDesc(buildShareDesc());
            // Uses the first shop image; an empty image list would make get(0) throw.
            shareInfo.setPic(shop.get().getImages().get(0));
            shareInfo.setShareUrl(shop.get().getShareUrl());
        }
        shareInfoLiveData.setValue(shareInfo);
    }

    @Override
    protected void onCleared() {
        // Releases the use case's pending work when the model is destroyed.
        shopUseCase.dispose();
    }
}
