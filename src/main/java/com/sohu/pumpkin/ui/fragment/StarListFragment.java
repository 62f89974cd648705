/*
 * Shows the user's starred rent units as a paged list fetched through
 * PumpkinApi.getCollections(offset, size). The XRecyclerView loading listener drives paging: a
 * refresh resets pageOffset to 0 and a load-more advances it by pageSize. Each response goes
 * through bindList, which replaces or appends rows, toggles the empty layout and ends paging.
 * Tapping a rentable row opens RentUnitActivity for a result, carrying the row's position, and
 * onActivityResult removes that row if it comes back unstarred. onCreateView must run before
 * onActivityCreated, because the latter uses recyclerView, and setupList must run before the first
 * refresh so the listener is in place.
 */
package com.sohu.pumpkin.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.sohu.pumpkin.R;
import com.sohu.pumpkin.databinding.FragmentStarListBinding;
import com.sohu.pumpkin.databinding.ItemStaredHouseBinding;
import com.sohu.pumpkin.model.StarList;
import com.sohu.pumpkin.network.ApiException;
import com.sohu.pumpkin.network.ApiClient;
import com.sohu.pumpkin.network.ApiObserver;
import com.sohu.pumpkin.network.LifecycleUtils;
import com.sohu.pumpkin.network.api.PumpkinApi;
import com.sohu.pumpkin.ui.adapter.BaseRecyclerAdapter;
import com.sohu.pumpkin.ui.activity.BaseActivity;
import com.sohu.pumpkin.ui.activity.RentUnitActivity;

import java.util.List;

public class StarListFragment extends BaseFragment {

    /**
     * Matched in onActivityResult so only results from the RentUnitActivity started here are
     * handled.
     */
    private static final int REQUEST_RENT_UNIT = 1;
    /**
     * Sends the tapped row's position out and reads it back; a missing value defaults to -1, which
     * removes nothing.
     */
    public static final String STAR_LIST_POS_KEY = "EXTRA_STAR_LIST_POS";
    private XRecyclerView recyclerView;
    private BaseRecyclerAdapter<StarList.RentUnitsBean, ItemStaredHouseBinding> adapter;
    /**
     * Offset of the page last requested; 0 marks the first page, and bindList clears the old rows
     * only in that case.
     */
    private int pageOffset = 0;
    /**
     * Rows asked for per request, and also the step by which load-more and a failed load-more move
     * pageOffset.
     */
    private int pageSize = 10;
    private BaseActivity activity;
    private FragmentStarListBinding binding;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_star_list, container, false);
        recyclerView = binding.recyclerView;
        // Starts true; bindList and onActivityResult later set it from the adapter's row count.
        binding.setShowList(true);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The cast needs the host to be a BaseActivity, or it throws ClassCastException.
        activity = (BaseActivity) getActivity();
        activity.setTitle(R.string.title_star_list);

        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        setupList();
        // Started after setupList so the loading listener set there loads the first page.
        recyclerView.refresh();

    }

    private void setupList() {
        adapter = new BaseRecyclerAdapter<StarList.RentUnitsBean, ItemStaredHouseBinding>(R.layout.item_stared_house) {

            @SuppressLint("SetTextI18n")
            @Override
            protected void onBindItem(ViewHolder<ItemStaredHouseBinding> holder, StarList.RentUnitsBean data,
                                   int position) {
                ItemStaredHouseBinding itemBinding = holder.getBinding();
                // Rows of units still for rent (isUnrentable() false) get the normal background
                // and shadow and are the only clickable ones.
                boolean available = !data.isUnrentable();
                itemBinding.setAvailable(available);
                itemBinding.setRentUnit(data);
                if (!available) {
                    itemBinding.container.setBackgroundResource(R.drawable.bg_not_stared_house);
                    itemBinding.shadow.setShadowColor(Color.TRANSPARENT);
                } else {
                    itemBinding.container.setBackgroundResource(R.drawable.bg_item_rent_list);
                    itemBinding.shadow.setShadowColor(getResources().getColor(R.color.default_shadow_color));
                }
            }
        };
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes the adapter's own data list, the same list bindList fills.
                StarList.RentUnitsBean item = adapter.getData().get(position);
                // Taps on unrentable rows are ignored.
                if (!item.isUnrentable()) {
                    Intent intent = new Intent(activity, RentUnitActivity.class);
                    intent.putExtra("rentUnitId", item.getRentUnitId());
                    intent.putExtra(STAR_LIST_POS_KEY, position);
                    startActivityForResult(intent, REQUEST_RENT_UNIT);
                }
            }
        });

        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                pageOffset = 0;
                loadStarList(pageOffset, pageSize);
            }

            @Override
            public void onLoadMore() {
                // For example, after the first page at offset 0 this becomes 10 and asks for rows
                // 10 to 19.
                pageOffset += pageSize;
                loadStarList(pageOffset, pageSize);
            }
        });
    }

    /**
     * For example, with a total of 25 and pageSize 10, offsets 0, 10 and 20 leave 25 rows, and 25
     * >= 25 turns off further load-more.
     */
    private void bindList(StarList data) {
        // Only a refresh replaces rows; later pages are appended.
        if (pageOffset == 0) {
            adapter.getData().clear();
        }
        List<StarList.RentUnitsBean> list = data.getRentUnits();
        // An empty page also ends paging, even if fewer rows than the total are held.
        if (list == null || list.size() == 0) {
            recyclerView.setNoMore(true);
        }
        adapter.addData(list);
        // The list shows while the adapter holds rows after this page; else the empty layout.
        binding.setShowList(adapter.getItemCount() > 0);
        if (adapter.getItemCount() >= data.getTotal()) {
            recyclerView.setNoMore(true);
        }
    }

    /**
     * The final offset is captured so each callback knows whether a refresh or a load-more
     * finished, even if pageOffset has changed since.
     */
    private void loadStarList(final int offset, int size) {
        ApiClient.create(PumpkinApi.class)
                .getCollections(offset, size)
                .compose(LifecycleUtils.<StarList>bind(this))
                .subscribe(new ApiObserver<StarList>() {

                    @Override
                    public void onResult(StarList data) {

                        bindList(data);
                        // Offset 0 came from a refresh, so that spinner is stopped; otherwise the
                        // load-more footer is.
                        if (offset == 0) {
                            recyclerView.refreshComplete();
                        } else {
                            recyclerView.loadMoreComplete();
                        }
                    }

                    @Override
                    protected void onFailure(ApiException error) {
                        super.onFailure(error);
                        if (offset == 0) {
                            recyclerView.refreshComplete();
                        } else {
                            // The failed page is asked for again by the next load-more.
                            pageOffset -= pageSize;
                            recyclerView.loadMoreComplete();
                        }
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK replies to this fragment's own request are handled.
        if (requestCode == REQUEST_RENT_UNIT && resultCode == Activity.RESULT_OK) {
            // Drop the item from the list once it is no longer starred
            boolean starred = data.getBooleanExtra("EXTRA_STAR_STATE", true);
            int pos = data.getIntExtra(STAR_LIST_POS_KEY, -1);
            if (!starred && pos >= 0) {
                // The row is removed from the adapter's data and the whole list is redrawn, so
                // later positions shift down by one.
                adapter.getData().remove(pos);
                adapter.notifyDataSetChanged();
            }
            // The flag follows the same rule as in bindList and is false when no rows remain.
            binding.setShowList(adapter.getItemCount() > 0);
        }
    }
}
