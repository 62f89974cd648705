/*
 * Lists rental units for the current city in a load-more list, querying RentUnitApi with one
 * RentUnitRequestParam that every request shares. Nothing loads on creation: applySelector or
 * applyRequestParam copies filter values into the param and calls loadFirstPage. That method sets
 * the city, resets offset to 0, replaces the rows and shows the list, an empty view or an error
 * view; loadNextPage then asks from the advanced offset and appends. Taps on a row, or
 * openRentUnit, start RentUnitActivity with the unit id.
 */
package com.sohu.pumpkin.ui.fragment;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.sohu.pumpkin.R;
import com.sohu.pumpkin.databinding.ItemRentUnitBinding;
import com.sohu.pumpkin.databinding.RentUnitListBinding;
import com.sohu.pumpkin.manager.AppContextHolder;
import com.sohu.pumpkin.navigator.RentNavigator;
import com.sohu.pumpkin.model.RentList;
import com.sohu.pumpkin.model.RentUnit;
import com.sohu.pumpkin.model.request.RentUnitRequestParam;
import com.sohu.pumpkin.network.ApiObserver;
import com.sohu.pumpkin.network.ApiClient;
import com.sohu.pumpkin.network.ApiException;
import com.sohu.pumpkin.network.LifecycleUtils;
import com.sohu.pumpkin.network.api.RentUnitApi;
import com.sohu.pumpkin.ui.adapter.BaseRecyclerAdapter;
import com.sohu.pumpkin.ui.adapter.RentUnitAdapter;
import com.sohu.pumpkin.ui.activity.RentUnitActivity;
import com.sohu.pumpkin.ui.view.selector.model.SelectorParams;
import com.sohu.pumpkin.util.EventStatistics;

import io.reactivex.disposables.Disposable;

/**
 * 出租列表
 * <p>
 * A simple {@link BaseFragment} subclass.
 */
public class RentUnitListFragment extends BaseFragment implements RentNavigator {

    /**
     * Single mutable request state: filters are copied in, city id and offset are written before
     * each first page, and offset grows with every page received; final fixes only the reference.
     */
    private final RentUnitRequestParam requestParam = new RentUnitRequestParam();

    private static final String ARG_APARTMENT_ID = "apartmentId";

    private XRecyclerView recyclerView;

    private BaseRecyclerAdapter<RentUnit, ItemRentUnitBinding> adapter;

    private RentUnitListBinding binding;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_rent_unit_list, container, false);
        initViews();
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Arguments are set only by newInstance, so the fragment must be created through it; an
        // empty or missing id leaves the param's apartment id untouched.
        String apartmentId = getArguments().getString(ARG_APARTMENT_ID);
        if (!TextUtils.isEmpty(apartmentId)) {
            requestParam.setApartmentId(apartmentId);
        }
    }

    /**
     * Keeps the apartment id in the arguments bundle, where onActivityCreated reads it.
     */
    public static RentUnitListFragment newInstance(String apartmentId) {
        Bundle args = new Bundle();
        args.putString(ARG_APARTMENT_ID, apartmentId);
        RentUnitListFragment fragment = new RentUnitListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void initViews() {
        recyclerView = binding.recyclerView;
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new RentUnitAdapter(this, false);
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setAdapter(adapter);
        // Sets the footer text for the loading state, and an empty string for the no-more state.
        recyclerView.setFootViewText("\u6b63\u5728\u52a0\u8f7d...", "");
        recyclerView.setLoadingMoreEnabled(true);
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                loadNextPage();
            }
        });
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                Intent intent = new Intent(getActivity(), RentUnitActivity.class);
                // Reads the unit id from the adapter's current list at the clicked position and
                // sends it under the rentUnitId extra, the same key openRentUnit uses.
                intent.putExtra("rentUnitId", adapter.getData().get(position).getRentUnitId());
                startActivity(intent);
            }
        });
        binding.errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The error view appears after a failed first page, and tapping it retries the
                // whole first load.
                loadFirstPage();
            }
        });
    }

    private void loadNextPage() {
        ApiClient.create(RentUnitApi.class)
                .getRentList(requestParam)
                .compose(LifecycleUtils.bind(this))
                .subscribe(new ApiObserver<RentList>() {

                    @Override
                    public void onResult(@NonNull RentList data) {
                        // The footer is released before the page is handled, so it stops even when
                        // data is null.
                        recyclerView.loadMoreComplete();
                        if (data != null) {
                            adapter.addData(data.getRents());
                            // Offset grows by the number of rents received. With a total of 25 and
                            // pages of 10, offset goes 10, 20, then 25, and that last step
                            // switches the footer to no more. This path only ever sets no more to
                            // true; loadFirstPage clears it.
                            requestParam.setOffset(requestParam.getOffset() + data.getRents().size());
                            if (requestParam.getOffset() >= data.getTotal()) {
                                recyclerView.setNoMore(true);
                            }
                        }
                    }

                    @Override
                    protected void onFailure(ApiException e) {
                        // A failed page ends the loading state, so the next scroll to the end asks
                        // again.
                        super.onFailure(e);
                        recyclerView.loadMoreComplete();
                    }
                });
    }

    public void applySelector(SelectorParams params) {
        // copy merges the selector values into the shared param, and the list then restarts from
        // offset 0.
        requestParam.copy(params);
        loadFirstPage();
    }

    public void applyRequestParam(RentUnitRequestParam params) {
        requestParam.copy(params);
        loadFirstPage();
    }

    /**
     * 第一页
     */
    private void loadFirstPage() {
        EventStatistics.trackEvent("nangua_android_list", "all");
        // The city id is re-read from AppContextHolder on every first page, so a city change takes
        // effect on the next reload.
        requestParam.setCityId(AppContextHolder.getInstance().getCurrentCity().getCityId());
        requestParam.setOffset(0);
        ApiClient.create(RentUnitApi.class)
                .getRentList(requestParam)
                .compose(LifecycleUtils.bind(this))
                .subscribe(new ApiObserver<RentList>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // The loading overlay appears once the request is subscribed and is hidden
                        // again in onFinish.
                        showLoading();
                    }

                    @Override
                    public void onResult(@NonNull RentList data) {
                        // A total of 0 shows only the empty view. Otherwise the list is shown and
                        // its rows replaced, and no more is set by comparing the new offset to
                        // total: 10 received of 25 keeps loading more enabled.
                        if (data.getTotal() == 0) {
                            binding.emptyView.setVisibility(View.VISIBLE);
                            binding.errorView.setVisibility(View.GONE);
                            binding.recyclerView.setVisibility(View.GONE);
                        } else {
                            binding.emptyView.setVisibility(View.GONE);
                            binding.errorView.setVisibility(View.GONE);
                            binding.recyclerView.setVisibility(View.VISIBLE);
                            adapter.setData(data.getRents());
                            requestParam.setOffset(requestParam.getOffset() + data.getRents().size());
                            if (requestParam.getOffset() >= data.getTotal()) {
                                recyclerView.setNoMore(true);
                            } else {
                                recyclerView.setNoMore(false);
                            }
                        }
                    }

                    @Override
                    protected void onFailure(ApiException e) {
                        // A failed first page hides the list and the empty view and shows the
                        // error view, whose click handler calls loadFirstPage again.
                        binding.emptyView.setVisibility(View.GONE);
                        binding.errorView.setVisibility(View.VISIBLE);
                        binding.recyclerView.setVisibility(View.GONE);
                    }

                    @Override
                    protected void onFinish() {
                        hideLoading();
                    }
                });
    }

    @Override
    public void openRentUnit(String rentId) {
        Intent intent = new Intent(getActivity(), RentUnitActivity.class);
        // RentNavigator callback; uses the same rentUnitId extra as the row click handler.
        intent.putExtra("rentUnitId", rentId);
        startActivity(intent);
    }

}
