/*
 * Shows a paged list of apartment shops under a tab bar and a selector panel, driven by
 * ApartmentShopListViewModel. onCreate wires the adapter, the selector and the property observers,
 * then binds the view model and calls refresh. A selector choice writes a new request param into
 * the view model and refreshes, and scrolling to the bottom calls loadMore. The view model's
 * loading, noMore and footerState fields flow back to the loading dialog and the list footer, and
 * a row tap passes the shop id on to CentrApmtUnitListActivity.
 */
package com.sohu.pumpkin.ui.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.Observable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.sohu.pumpkin.R;
import com.sohu.pumpkin.callback.StringCallback;
import com.sohu.pumpkin.databinding.ApartmentShopListBinding;
import com.sohu.pumpkin.databinding.ItemApartmentShopListBinding;
import com.sohu.pumpkin.model.ApartmentShop;
import com.sohu.pumpkin.model.selector.ApartmentShopSelectorParam;
import com.sohu.pumpkin.search.shop.ApartmentShopItemViewModel;
import com.sohu.pumpkin.search.shop.ApartmentShopListViewModel;
import com.sohu.pumpkin.ui.adapter.BaseRecyclerAdapter;
import com.sohu.pumpkin.ui.view.selector.ApartmentShopSelectorPager;
import com.sohu.pumpkin.ui.view.selector.SelectorPanel;
import com.sohu.pumpkin.ui.view.selector.SelectorTab;

/**
 * 公寓店列表: the shops of every brand, filtered by location and brand, paged as the list
 * scrolls. A tap on a shop opens its flats.
 */
public class ApartmentShopListActivity extends ToolbarActivity {

    /**
     * Inflated detached in onCreate and kept so the listeners can reach the list, the tab bar and
     * the selector pager.
     */
    private ApartmentShopListBinding binding;
    private ApartmentShopListViewModel viewModel;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null parent with attachToRoot false gives a detached root view, which setContentView
        // then installs as the whole screen.
        binding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.activity_apartment_shop_list, null, false);
        setContentView(binding.getRoot());
        setTitle(R.string.title_apartment_shops);

        viewModel = new ApartmentShopListViewModel();
        // The adapter must be set before the binding hands it the shops.
        setupShopList();
        setupSelector();
        observeViewModel();
        binding.setViewModel(viewModel);
        // Called last, once listeners, observers and the binding are all in place, so the first
        // load reaches every one of them.
        viewModel.refresh();
    }

    private void setupShopList() {
        binding.shopList.setLayoutManager(new LinearLayoutManager(this));
        // Each row gets a fresh item view model built from its shop, whose callback hands the shop
        // id back to openShop.
        binding.shopList.setAdapter(new BaseRecyclerAdapter<ApartmentShop, ItemApartmentShopListBinding>(R.layout.item_apartment_shop_list) {
            @Override
            protected void onBindItem(ViewHolder<ItemApartmentShopListBinding> holder, ApartmentShop shop, int position) {
                holder.getBinding().setViewModel(new ApartmentShopItemViewModel(shop, new StringCallback() {
                    @Override
                    public void onResult(String shopId) {
                        openShop(shopId);
                    }
                }));
            }
        });
        // Only bottom paging is used; reloads come from viewModel.refresh after a selector choice,
        // not from a pull gesture, so onRefresh is left empty.
        binding.shopList.setPullRefreshEnabled(false);
        binding.shopList.setLoadingMoreEnabled(true);
        binding.shopList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                viewModel.loadMore();
            }
        });
    }

    private void setupSelector() {
        // The panel starts open; it shows when a tab is chosen.
        binding.selectorPager.hidePanel();
        // A tab reported as selected opens its page of the panel, and a tab reported as deselected
        // closes the panel.
        binding.selectorTab.setListener(new SelectorTab.OnTabSelectListener() {
            @Override
            public void onTabSelected(View tab, int pos, boolean isSelected) {
                if (isSelected) {
                    binding.selectorPager.showPage(pos);
                } else {
                    binding.selectorPager.hidePanel();
                }
            }
        });
        // However the panel closes, no tab stays checked.
        binding.selectorPager.setOnHideListener(new SelectorPanel.OnHideListener() {
            @Override
            public void onHide(int curPos) {
                binding.selectorTab.clearSelection();
            }
        });
        // onTextChosen only relabels the tab at index, while onParamChosen closes the panel and
        // reloads the list with the whole new parameter.
        binding.selectorPager.setOnChosenListener(new ApartmentShopSelectorPager.OnChosenListener() {
            @Override
            public void onTextChosen(int index, String text) {
                binding.selectorTab.setTabText(index, text);
            }

            @Override
            public void onParamChosen(ApartmentShopSelectorParam param) {
                binding.selectorPager.hidePanel();
                // The param is set before refresh so that the request refresh sends already
                // carries the new filter.
                viewModel.getRequestParam().set(param);
                viewModel.refresh();
            }
        });
    }

    private void observeViewModel() {
        // The loading flag drives the activity's loading dialog both ways.
        viewModel.loading.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                if (viewModel.loading.get()) {
                    showLoading();
                } else {
                    hideLoading();
                }
            }
        });
        // noMore switches the list footer between its load-more state and its end state.
        viewModel.noMore.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                binding.shopList.setNoMore(viewModel.noMore.get());
            }
        });
        // Any change of footerState, whatever its value, ends the list's current load-more, so the
        // next scroll to the bottom can trigger onLoadMore again.
        viewModel.footerState.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                binding.shopList.loadMoreComplete();
            }
        });
    }

    /**
     * The shop id is the only extra set, and CentrApmtUnitListActivity reads it in initData to
     * load that shop.
     */
    private void openShop(String shopId) {
        Intent intent = new Intent(this, CentrApmtUnitListActivity.class);
        intent.putExtra(CentrApmtUnitListActivity.EXTRA_SHOP_ID, shopId);
        startActivity(intent);
    }
}
