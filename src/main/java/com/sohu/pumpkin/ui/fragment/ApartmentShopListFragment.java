/*
 * Shows a scrolling list of apartment shops driven by an ApartmentShopViewModel, which the host
 * must hand in through setViewModel before the view is created. onCreateView binds that view model
 * and subscribes to its refreshState, loading and noMore fields. It also wires the list so that
 * scrolling to the end calls loadMore, and onActivityCreated then starts the first load. Each row
 * gets its own item view model built with this fragment, and openShop, the ShopNavigator callback,
 * opens the unit list for a shop id.
 */
package com.sohu.pumpkin.ui.fragment;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.Observable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.sohu.pumpkin.R;
import com.sohu.pumpkin.databinding.ApartmentShopItemBinding;
import com.sohu.pumpkin.databinding.ApartmentShopListBinding;
import com.sohu.pumpkin.navigator.ShopNavigator;
import com.sohu.pumpkin.viewmodel.shop.ApartmentShopItemViewModel;
import com.sohu.pumpkin.viewmodel.shop.ApartmentShopViewModel;
import com.sohu.pumpkin.model.ApartmentShop;
import com.sohu.pumpkin.ui.adapter.BaseRecyclerAdapter;
import com.sohu.pumpkin.ui.activity.CentrApmtUnitListActivity;

public class ApartmentShopListFragment extends BaseFragment implements ShopNavigator {

    private ApartmentShopListBinding binding;
    private ApartmentShopViewModel viewModel;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_apartment_shop_list, container, false);
        // The same view model object is read back through the binding in onActivityCreated, so a
        // null here would fail there as well as in observeViewModel.
        binding.setViewModel(viewModel);
        observeViewModel();
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.recyclerView.setAdapter(new BaseRecyclerAdapter<ApartmentShop, ApartmentShopItemBinding>(R.layout.item_apartment_shop_list) {
            @Override
            protected void onBindItem(ViewHolder<ApartmentShopItemBinding> holder, ApartmentShop shop, int position) {
                // A fresh item view model is built on every bind, so a recycled row never keeps
                // the previous shop; the second argument is this fragment, the object that
                // implements ShopNavigator.
                holder.getBinding().setViewModel(new ApartmentShopItemViewModel(shop, ApartmentShopListFragment.this));
            }
        });
        // Pull refresh is off, so the empty onRefresh below is not expected to run; only the
        // load-more footer is used.
        binding.recyclerView.setPullRefreshEnabled(false);
        binding.recyclerView.setLoadingMoreEnabled(true);
        binding.recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                viewModel.loadMore();
            }
        });
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        binding.getViewModel().load();
    }

    private void observeViewModel() {
        viewModel.refreshState.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // Only the value 1 is handled, and it ends the load-more footer's spinner; any
                // other value leaves the list as it is.
                switch (viewModel.refreshState.get()) {
                    case 1:
                        binding.recyclerView.loadMoreComplete();
                        break;
                }
            }
        });
        viewModel.loading.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int propertyId) {
                if (viewModel.loading.get()) {
                    showLoading();
                } else {
                    hideLoading();
                }
            }
        });
        viewModel.noMore.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int propertyId) {
                // Mirrors noMore into the footer, so the list stops calling loadMore once the view
                // model reports the end.
                binding.recyclerView.setNoMore(viewModel.noMore.get());
            }
        });
    }

    /**
     * Must be called before onCreateView, because both the binding setup and observeViewModel
     * dereference this field there.
     */
    public void setViewModel(ApartmentShopViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void openShop(String shopId) {
        Intent intent = new Intent(getActivity(), CentrApmtUnitListActivity.class);
        intent.putExtra("EXTRA_SHOP_ID", shopId);
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding here detaches the layout's bindings from the view model when the fragment is
        // destroyed.
        binding.unbind();
    }
}
