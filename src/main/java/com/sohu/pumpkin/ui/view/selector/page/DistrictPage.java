/*
 * Shows a single-choice list of districts for one area of the current city inside a fixed-height
 * frame. loadDistricts fetches the list, puts a no-restriction entry with id -1 at index 0, and
 * hands the list to the adapter. Picking a row then reports an id and a name to the district
 * listener. Index 0 reports a null id and the default location label instead of the entry's own
 * values. clearSelection and restoreSelection do nothing, so this page never clears or reapplies a
 * selection.
 */
package com.sohu.pumpkin.ui.view.selector.page;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.sohu.pumpkin.R;
import com.sohu.pumpkin.manager.AppContextHolder;
import com.sohu.pumpkin.databinding.DistrictItemBinding;
import com.sohu.pumpkin.model.DistrictList;
import com.sohu.pumpkin.model.DistrictList.District;
import com.sohu.pumpkin.network.ApiObserver;
import com.sohu.pumpkin.network.ApiClient;
import com.sohu.pumpkin.network.LifecycleUtils;
import com.sohu.pumpkin.network.service.HouseService;
import com.sohu.pumpkin.ui.adapter.BaseRecyclerAdapter;
import com.sohu.pumpkin.ui.view.widget.SingleChoiceListView;
import com.sohu.pumpkin.toast.ScreenUtils;

import io.reactivex.functions.Function;

public class DistrictPage extends BaseSelectorPage {
    private FrameLayout rootLayout;
    private SingleChoiceListView districtListView;
    private DistrictSelectionListener districtListener;
    private final BaseRecyclerAdapter<District, DistrictItemBinding> adapter;

    public DistrictPage(Context baseContext) {
        super(baseContext);
        rootLayout = new FrameLayout(baseContext);
        rootLayout.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.MATCH_PARENT,
                ViewGroup.MarginLayoutParams.MATCH_PARENT));

        FrameLayout listFrame = new FrameLayout(baseContext);
        // The frame is fixed at 400dp tall, and the list inside it wraps its content.
        listFrame.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dp2px(400.0F)));


        districtListView = new SingleChoiceListView(baseContext);
        rootLayout.addView(listFrame);
        listFrame.addView(districtListView);
        districtListView.setBackgroundResource(R.color.white);
        districtListView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        districtListView.setLayoutManager(new LinearLayoutManager(baseContext));
        adapter = new BaseRecyclerAdapter<District, DistrictItemBinding>(R.layout.item_text_center_select) {
            @Override
            protected void onBindItem(ViewHolder<DistrictItemBinding> holder, District district, int position) {
                // Extra padding only at the ends: 5dp above the first row and 15dp below the last.
                // A one-row list gets both.
                holder.getBinding().getRoot().setPadding(0, position == 0 ? ScreenUtils.dp2px(5.0F) : 0, 0,
                        position == getDataCount() - 1 ? ScreenUtils.dp2px(15.0F) : 0);
                holder.getBinding().setText(district.getName());
            }
        };
        districtListView.setAdapter(adapter);
        districtListView.setOnSelectChangedListener(new SingleChoiceListView.OnSelectChangedListener() {
            @Override
            public void onSelectChanged(int position, boolean selected) {
                // Deselection events are ignored, and nothing is reported before a listener is
                // set.
                if (selected && districtListener != null) {
                    // The first entry stands for "no restriction"
                    if (position == 0) {
                        districtListener.onDistrictIdSelected(null);
                        districtListener.onDistrictNameSelected(getContext().getString(R.string.selector_location));
                    } else {
                        // Positions match data indexes because the adapter holds the list from
                        // loadDistricts with the extra entry at index 0.
                        District district = adapter.getData().get(position);
                        districtListener.onDistrictIdSelected(district.getId());
                        districtListener.onDistrictNameSelected(district.getName());
                    }
                }
            }
        });
    }

    /**
     * Each call issues a new request, and the result replaces the adapter data as a whole.
     */
    public void loadDistricts(String areaId) {
        ApiClient.create(HouseService.class)
                .getDistricts(AppContextHolder.getInstance().getCurrentCity().getCityId(), areaId)
                .compose(LifecycleUtils.applySchedulers())
                .map(new Function<DistrictList, DistrictList>() {
                    @Override
                    public DistrictList apply(DistrictList districtList) throws Exception {
                        // Inserting the entry before the adapter sees the data keeps index 0 as
                        // the no-restriction row that the selection listener relies on.
                        districtList.getDistrict().add(0, new District("-1", "不限"));
                        return districtList;
                    }
                }).subscribe(new ApiObserver<DistrictList>() {
            @Override
            protected void onResult(DistrictList districtList) {
                adapter.setData(districtList.getDistrict());
            }
        });
    }

    /**
     * Left empty, so the base class visibility hook changes nothing on this page.
     */
    @Override
    public void clearSelection() {

    }

    @Override
    public void restoreSelection() {

    }

    @Override
    public View getView() {
        return rootLayout;
    }

    public void setDistrictListener(DistrictSelectionListener listener) {
        districtListener = listener;
    }

    public interface DistrictSelectionListener {
        void onDistrictIdSelected(String id);
        void onDistrictNameSelected(String name);
    }
}
