/*
 * Price-range selector page that pairs preset ranges, read from a raw JSON resource, with a range
 * seek bar spanning 0 to MAX_PRICE. Tapping a preset moves the bar. A drag by the user clears the
 * preset highlight, and the bar's listener keeps the price text in sync. minPrice and maxPrice
 * hold the committed range: PriceActions.onConfirm and applyRange set it, and restoreSelection
 * puts the bar back to it, dropping any unconfirmed drag. The full range 0 to MAX_PRICE is treated
 * as no filter and reported with the default label.
 */
package com.sohu.pumpkin.ui.view.selector.page;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;

import com.google.gson.Gson;
import com.sohu.pumpkin.ui.view.widget.RangeSeekBar;
import com.sohu.pumpkin.R;
import com.sohu.pumpkin.databinding.ItemRentalListBinding;
import com.sohu.pumpkin.databinding.ViewRentalSelectorBinding;
import com.sohu.pumpkin.model.RangeParam;
import com.sohu.pumpkin.model.TagItemModel;
import com.sohu.pumpkin.model.TagItemModel.ItemBean;
import com.sohu.pumpkin.ui.adapter.BaseRecyclerAdapter;
import com.sohu.pumpkin.toast.LogUtils;
import com.sohu.pumpkin.toast.StreamUtils;

import java.util.List;

public class RentalPage extends BaseSelectorPage {

    /**
     * Top end of the seek bar; a maximum equal to this value means no ceiling.
     */
    private static final int MAX_PRICE = 20000;

    private ViewRentalSelectorBinding binding;
    private BaseRecyclerAdapter<ItemBean, ItemRentalListBinding> adapter;
    private List<ItemBean> items;
    private PriceCallback listener;
    /**
     * Committed range, distinct from the bar's live position until a confirm or applyRange.
     */
    private int maxPrice = MAX_PRICE;
    private int minPrice = 0;

    public void setListener(PriceCallback listener) {
        this.listener = listener;
    }

    public interface PriceCallback {
        void onRangeSelected(RangeParam range);

        void onLabelUpdated(String label);
    }

    public RentalPage(Context context) {
        super(context);

        initViews();
    }

    private void initViews() {
        //读取预设的租金列表
        String json = StreamUtils.readToString(getActivity().getResources().openRawResource(R.raw.rental_selector));

        TagItemModel model = new Gson().fromJson(json, TagItemModel.class);
        this.items = model.getItems();

        binding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.view_rental_selector, null, false);
        // Disabling vertical scrolling keeps the preset list from scrolling on its own inside the
        // page layout.
        binding.rentalList.setLayoutManager(new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        binding.rentalList.setOverScrollMode(View.OVER_SCROLL_NEVER);
        adapter = new BaseRecyclerAdapter<ItemBean, ItemRentalListBinding>(R.layout.item_rental_list) {
            @Override
            protected void onBindItem(ViewHolder<ItemRentalListBinding> holder, ItemBean itemBean, int position) {
                holder.setVariable(7, itemBean.getDescription());
            }
        };
        binding.rentalList.setAdapter(adapter);

        adapter.setData(items);

        // A position of -1 means no preset is highlighted.
        binding.rentalList.setSelectPosition(-1);
        binding.rangeSeekBar.setOnRangeChangedListener(new RangeSeekBar.OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float min, float max, boolean isFromUser) {
                LogUtils.debug(min + "----" + max);
                // These locals shadow the committed fields, so dragging the bar never changes the
                // committed range.
                int minPrice = Math.round(min);
                int maxPrice = Math.round(max);
                String priceMin = String.format("%s", minPrice);
                String priceMax = String.format("%s", maxPrice);
                // At the top end the maximum shows as a hint string, for example 3000 followed by
                // that hint instead of 3000-20000.
                if (maxPrice == MAX_PRICE) {
                    priceMax = getActivity().getString(R.string.rental_unlimited_hint);
                }
                binding.priceText.setText(priceMin + "-" + priceMax);
                // Only changes flagged as coming from the user clear the preset highlight.
                if (isFromUser) {
                    binding.rentalList.setSelectPosition(-1);
                }
            }
        });
        binding.rangeSeekBar.setValue(0, MAX_PRICE);
        binding.rentalList.setOnSelectChangedListener((position, selected) -> {
            if (selected) {
                ItemBean itemBean = items.get(position);
                RangeParam rangeParam = itemBean.getRange();
                // A missing range or bound falls back to the bar's ends. For example, floor 5000
                // with no ceiling moves the bar to 5000..20000. Nothing is reported until confirm.
                Integer min = null;
                Integer max = null;
                if (rangeParam != null) {
                    min = rangeParam.getFloor();
                    max = rangeParam.getCeil();
                }
                if (min == null) {
                    min = 0;
                }
                if (max == null) {
                    max = MAX_PRICE;
                }
                LogUtils.debug(min + "----" + max);
                binding.rangeSeekBar.setValue(min.intValue(), max.intValue());
            }
        });
        binding.setHandler(new PriceActions());
    }

    @Override
    public View getView() {
        return binding.getRoot();
    }

    /**
     * Resets the committed range to the full span and reports the default label, but does not call
     * onRangeSelected.
     */
    @Override
    public void clearSelection() {
        minPrice = 0;
        maxPrice = MAX_PRICE;
        binding.rentalList.setSelectPosition(-1);
        binding.rangeSeekBar.setValue(minPrice, maxPrice);

        if (listener != null) {
            listener.onLabelUpdated(getActivity().getString(R.string.selector_rental_price));
        }
    }

    @Override
    public void restoreSelection() {
        binding.rentalList.setSelectPosition(-1);
        binding.rangeSeekBar.setValue(minPrice, maxPrice);
    }

    /**
     * A null param is treated as unbounded on both sides. The label is chosen from the committed
     * bounds: the default text for the full range, the maximum plus a "yuan and below" suffix when
     * only the ceiling is set, and the minimum plus a "yuan and above" suffix when only the floor
     * is set. When both bounds are set, it falls back to the price text as it stands after
     * restoreSelection, for example 1000 to 3000.
     */
    public void applyRange(RangeParam param) {

        getActivity().getResources()
                .getString(R.string.selector_rental_price);
        if (param == null) {
            param = new RangeParam(null, null);
        }
        minPrice = param.getFloor() == null ? 0 : param.getFloor();
        maxPrice = param.getCeil() == null ? MAX_PRICE : param.getCeil();

        restoreSelection();

        String label = binding.priceText.getText().toString();

        if (minPrice == 0 && maxPrice == MAX_PRICE) {
            label = getActivity().getString(R.string.selector_rental_price);
        } else if (minPrice == 0 && maxPrice < MAX_PRICE) {
            label = maxPrice + "元以下";
        } else if (minPrice > 0 && maxPrice == MAX_PRICE) {
            label = minPrice + "元以上";
        }

        if (listener != null) {
            listener.onLabelUpdated(label);
        }
    }

    /**
     * Handlers bound to the layout through binding.setHandler.
     */
    public class PriceActions {
        /**
         * Resets only the bar and the highlight, not the committed range, so a later
         * restoreSelection brings the old range back.
         */
        public void onReset() {
            binding.rangeSeekBar.setValue(0, MAX_PRICE);
            binding.rentalList.setSelectPosition(-1);
        }

        public void onConfirm() {
            // The committed range and both callbacks are updated only when a listener is set.
            binding.rentalList.setSelectPosition(-1);
            if (listener != null) {
                float[] range = binding.rangeSeekBar.getCurrentRange();
                int min = Math.round(range[0]);
                int max = Math.round(range[1]);

                RentalPage.this.maxPrice = max;
                RentalPage.this.minPrice = min;

                String label = binding.priceText.getText().toString();

                RangeParam rangeParam = new RangeParam(min, max);

                // The full range is sent as a null RangeParam, meaning no filter. A floor-only
                // range drops its ceiling: 2000..20000 becomes RangeParam(2000, null) with the
                // label "2000" plus the "yuan and above" suffix. A ceiling-only range keeps its
                // floor of 0.
                if (min == 0 && max == MAX_PRICE) {
                    label = getActivity().getString(R.string.selector_rental_price);
                    rangeParam = null;
                } else if (min == 0 && max < MAX_PRICE) {
                    label = max + "元以下";
                } else if (min > 0 && max == MAX_PRICE) {
                    label = min + "元以上";
                    rangeParam.setCeil(null);
                }

                listener.onRangeSelected(rangeParam);
                listener.onLabelUpdated(label);
            }
        }
    }
}
