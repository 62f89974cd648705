/*
 * Shows one centralised-apartment shop, loaded by the id in EXTRA_SHOP_ID through
 * CentrApmtListViewModel, with a picture carousel, the shop details and its flats. initViews wires
 * the toolbar, the flat list and the carousel and subscribes to two LiveData streams from the view
 * model, and initData then starts the load. Every tap leads elsewhere: a flat opens
 * RentUnitActivity, a picture opens AptmUnitLargeImageActivity at its index, a share value shows
 * the share popup and a location value opens NeighborActivity.
 */
package com.sohu.pumpkin.ui.activity;

import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.sohu.pumpkin.R;
import com.sohu.pumpkin.databinding.CentrApmtListBinding;
import com.sohu.pumpkin.databinding.ItemApartmentUnitBinding;
import com.sohu.pumpkin.model.ApmtShareInfo;
import com.sohu.pumpkin.model.LocationInfo;
import com.sohu.pumpkin.ui.adapter.BaseRecyclerAdapter;
import com.sohu.pumpkin.ui.popup.SharePopup;
import com.sohu.pumpkin.ui.view.widget.CarouselViewPager;
import com.sohu.pumpkin.ui.view.widget.ToolBar;
import com.sohu.pumpkin.ui.vm.ApartmentItemViewModel;
import com.sohu.pumpkin.ui.vm.CentrApmtListViewModel;
import com.sohu.pumpkin.ui.vm.InstanceViewModelFactory;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 集中式公寓店: the shop's pictures, name, address and intro, and its flats. A flat opens its
 * detail, the address the neighbourhood map, a picture the full-screen pictures; the toolbar
 * shares the shop.
 */
public class CentrApmtUnitListActivity extends BaseDataBindingActivity<CentrApmtListBinding, CentrApmtListViewModel> {

    public static final String EXTRA_SHOP_ID = "EXTRA_SHOP_ID";
    /**
     * Id given to the share item added to the toolbar.
     */
    private static final int MENU_SHARE = 1;

    /**
     * Injected in onCreate before super.onCreate reads it through getViewModelFactory.
     */
    InstanceViewModelFactory<CentrApmtListViewModel> viewModelFactory;
    /**
     * Built on the first share value and reused for every later one.
     */
    private SharePopup sharePopup;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The binding asks for the factory inside super.onCreate.
        createActivityComponent().inject(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getBindingVariable() {
        return 24;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_centr_apmt_unit_list;
    }

    @Override
    protected InstanceViewModelFactory getViewModelFactory() {
        return viewModelFactory;
    }

    @Override
    public void initViews() {
        binding.toolBar.setNavigationClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The toolbar items are no observable: they go in before the first bind.
        viewModel.addToolBarItems(Collections.singletonList(new ToolBar.MenuItem(MENU_SHARE, R.string.action_share, R.drawable.ic_share)));

        // Rows bind the item view models supplied by the view model directly, so the adapter holds
        // ApartmentItemViewModel and not raw houses.
        final BaseRecyclerAdapter<ApartmentItemViewModel, ItemApartmentUnitBinding> adapter =
                new BaseRecyclerAdapter<ApartmentItemViewModel, ItemApartmentUnitBinding>(R.layout.item_apartment_unit) {
                    @Override
                    protected void onBindItem(ViewHolder<ItemApartmentUnitBinding> holder, ApartmentItemViewModel item, int position) {
                        holder.getBinding().setViewModel(item);
                    }
                };
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position is an index into the adapter's own data, so it picks the tapped
                // flat, whose house id and name are what RentUnitActivity receives.
                ApartmentItemViewModel item = adapter.getData().get(position);
                Intent intent = new Intent(CentrApmtUnitListActivity.this, RentUnitActivity.class);
                intent.putExtra(RentUnitActivity.EXTRA_RENT_UNIT_ID, item.house.getId());
                intent.putExtra(RentUnitActivity.EXTRA_APMT_SHARE_NAME, item.house.getNameX());
                startActivity(intent);
            }
        });
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Nested scrolling, refresh and paging are all off, so the list shows only the flats that
        // come from the single shop load.
        binding.recyclerView.setNestedScrollingEnabled(false);
        binding.recyclerView.setPullRefreshEnabled(false);
        binding.recyclerView.setLoadingMoreEnabled(false);
        binding.recyclerView.setAdapter(adapter);

        binding.viewPager.setOnItemClickListener(new CarouselViewPager.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(CentrApmtUnitListActivity.this, AptmUnitLargeImageActivity.class);
                // The shop's image list is copied into an ArrayList because the extra needs one,
                // and the carousel index becomes the starting picture.
                intent.putStringArrayListExtra(AptmUnitLargeImageActivity.EXTRA_IMAGES, new ArrayList<>(viewModel.shop.get().getImages()));
                intent.putExtra(AptmUnitLargeImageActivity.EXTRA_POSITION, position);
                startActivity(intent);
            }
        });

        // Each share value shows the popup, anchored on the root view, with the value's URL,
        // picture, title and description.
        viewModel.getShareInfoLiveData().observe(this, new Observer<ApmtShareInfo>() {
            @Override
            public void onChanged(@Nullable ApmtShareInfo info) {
                if (sharePopup == null) {
                    sharePopup = new SharePopup(CentrApmtUnitListActivity.this);
                }
                sharePopup.show(binding.getRoot(), info.getShareUrl(), new UMImage(CentrApmtUnitListActivity.this, info.getPic()),
                        info.getTitle(), info.getDesc());
            }
        });
        // Each location value opens NeighborActivity with its coordinates and address, passed
        // under RentUnitActivity's extra keys.
        viewModel.getLocationLiveData().observe(this, new Observer<LocationInfo>() {
            @Override
            public void onChanged(@Nullable LocationInfo location) {
                Intent intent = new Intent(CentrApmtUnitListActivity.this, NeighborActivity.class);
                intent.putExtra(RentUnitActivity.EXTRA_HOUSE_LAT, location.getLatLng().latitude);
                intent.putExtra(RentUnitActivity.EXTRA_HOUSE_LON, location.getLatLng().longitude);
                intent.putExtra(RentUnitActivity.EXTRA_HOUSE_GEO_INFO, location.getAddress());
                startActivity(intent);
            }
        });
    }

    @Override
    public void initData() {
        // Loads the shop whose id the caller put in EXTRA_SHOP_ID, as
        // ApartmentShopListActivity.openShop does.
        viewModel.loadShop(getIntent().getStringExtra(EXTRA_SHOP_ID));
    }
}
