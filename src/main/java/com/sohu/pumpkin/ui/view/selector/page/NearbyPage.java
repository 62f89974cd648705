/*
 * Shows the distance options in a single-choice list inside a full-size FrameLayout and turns each
 * pick into SelectionListener calls. Choosing the first row clears the distance filter and
 * restores the default label. Any other row first asks LocationHelper for a location, but only
 * when the host is a LocationActivity; on success it reports a NearByInfo with the coordinates and
 * the row index. selectDistance goes the other way, highlighting a row from a stored NearByInfo
 * and reporting its label.
 */
package com.sohu.pumpkin.ui.view.selector.page;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.amap.api.location.AMapLocation;
import com.sohu.pumpkin.R;
import com.sohu.pumpkin.databinding.DistrictItemBinding;
import com.sohu.pumpkin.model.NearByInfo;
import com.sohu.pumpkin.ui.adapter.BaseRecyclerAdapter;
import com.sohu.pumpkin.ui.activity.LocationActivity;
import com.sohu.pumpkin.ui.view.widget.SingleChoiceListView;
import com.sohu.pumpkin.util.LocationHelper;
import com.sohu.pumpkin.toast.ScreenUtils;
import com.sohu.pumpkin.toast.ToastUtils;

import java.util.Arrays;

public class NearbyPage extends BaseSelectorPage {

    private FrameLayout container;
    private SingleChoiceListView list;
    private SelectionListener listener;

    /**
     * Listener calls on a pick come in a fixed order: onSelectionReset, then onDistanceChanged,
     * then onLabelChanged.
     */
    public interface SelectionListener {
        void onSelectionReset();
        void onDistanceChanged(NearByInfo nearByInfo);
        void onLabelChanged(String label);
    }

    private final BaseRecyclerAdapter<String, DistrictItemBinding> adapter;
    /**
     * Row order matters: NearByInfo.distance stores an index into this array, not a length.
     */
    private final String[] distances;

    public NearbyPage(Context context) {
        super(context);

        container = new FrameLayout(context);
        container.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        list = new SingleChoiceListView(context);
        container.addView(list);
        list.setBackgroundResource(R.color.white);
        // WRAP_CONTENT keeps the white list only as tall as its rows, while the container fills
        // the page.
        list.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        list.setLayoutManager(new LinearLayoutManager(context));

        adapter = new BaseRecyclerAdapter<String, DistrictItemBinding>(R.layout.item_text_center_select) {
            @Override
            protected void onBindItem(ViewHolder<DistrictItemBinding> holder, String distance, int position) {
                View root = holder.getBinding().getRoot();
                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) root.getLayoutParams();
                // Both margins are set on every bind, including to zero, because recycled row
                // views keep the params of their last position. With four rows, row 0 gets a 5dp
                // top margin and row 3 gets a 15dp bottom margin.
                lp.topMargin = position == 0 ? ScreenUtils.dp2px(5f) : 0;
                lp.bottomMargin = position == getItemCount() - 1 ? ScreenUtils.dp2px(15f) : 0;

                root.setLayoutParams(lp);
                holder.getBinding().setText(distance);
            }
        };
        list.setAdapter(adapter);

        distances = new String[] {
                "不限", "1km", "2km", "3km"
        };

        // The adapter's positions match the indexes of distances, which selectDistance relies on.
        adapter.setData(Arrays.asList(distances));

        list.setOnSelectChangedListener((position, selected) -> {
            // Deselection events and a missing listener are both ignored.
            if (selected && listener != null) {
                listener.onSelectionReset();

                if (position == 0) {
                    listener.onDistanceChanged(null);
                    listener.onLabelChanged(getActivity().getString(R.string.selector_nearby));
                } else {
                    // If the host is not a LocationActivity, nothing is reported after
                    // onSelectionReset.
                    if (getActivity() instanceof LocationActivity) {
                        LocationHelper.requestLocation((LocationActivity) getActivity(), aMapLocation -> {
                            // A non-zero AMap error code only shows a toast, so the previous
                            // distance stays with the listener.
                            if (aMapLocation.getErrorCode() == 0) {
                                NearByInfo nearByInfo = new NearByInfo();
                                nearByInfo.setLon(aMapLocation.getLongitude());
                                nearByInfo.setLat(aMapLocation.getLatitude());
                                // The row index is stored as the distance. For example, picking
                                // "2km" at position 2 stores 2.
                                nearByInfo.setDistance(position);
                                listener.onDistanceChanged(nearByInfo);
                                listener.onLabelChanged(adapter.getData().get(position));
                            } else {
                                ToastUtils.showShort(R.string.location_error);
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * The info must not be null, and its distance must be a valid index (0 to 3) into distances,
     * or the array access throws. Only the label is reported; onDistanceChanged is not called.
     */
    public void selectDistance(NearByInfo info) {
        int index = info.getDistance();
        list.setSelectPosition(index);
        if (listener != null) {
            listener.onLabelChanged(distances[index]);
        }

    }

    @Override
    public void clearSelection() {

    }

    @Override
    public void restoreSelection() {

    }

    @Override
    public View getView() {
        return container;
    }

    public void setListener(SelectionListener listener) {
        this.listener = listener;
    }

}
