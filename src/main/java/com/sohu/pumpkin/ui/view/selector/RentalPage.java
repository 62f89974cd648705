/*
 * Rent price filter page that combines a non-scrolling list of preset ranges, read from a JSON raw
 * resource, with a two-thumb seek bar from 0 to MAX_PRICE. Tapping a preset moves the bar;
 * dragging the bar clears the preset highlight; and the label shows the current range, using the
 * unlimited hint at the top end. floorPrice and ceilPrice hold the committed range. onConfirm
 * commits from the bar and reports a RangeParam and a title, applyRange sets the range from
 * outside, and applySelection puts the bar back to the committed values.
 */
package com.sohu.pumpkin.ui.view.selector;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;

import com.google.gson.Gson;
import com.sohu.pumpkin.R;
import com.sohu.pumpkin.databinding.ItemRentalListBinding;
import com.sohu.pumpkin.databinding.RentalSelectorBinding;
import com.sohu.pumpkin.model.RangeParam;
import com.sohu.pumpkin.model.TagItemModel;
import com.sohu.pumpkin.ui.adapter.BaseRecyclerAdapter;
import com.sohu.pumpkin.ui.view.widget.RangeSeekBar;
import com.sohu.pumpkin.ui.view.widget.SingleChoiceListView;
import com.sohu.pumpkin.toast.LogUtils;
import com.sohu.pumpkin.toast.StreamUtils;

import java.util.List;

/**
 * 租金筛选条件视图
 */
public class RentalPage extends BaseSelectorPage {

    /**
     * Top of the seek bar. A ceiling equal to this value is treated as no ceiling in the label, in
     * titles and in the reported range.
     */
    private static final int MAX_PRICE = 20000;

    private BaseRecyclerAdapter<TagItemModel.ItemBean, ItemRentalListBinding> adapter;
    private RentalSelectorBinding binding;
    private RentalChangeListener listener;
    private List<TagItemModel.ItemBean> items;
    /**
     * Committed range. The default 0 to MAX_PRICE means no price filter.
     */
    private int ceilPrice = MAX_PRICE, floorPrice = 0;

    public void setChangeListener(RentalChangeListener listener) {
        this.listener = listener;
    }

    public RentalPage(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        String allTags = StreamUtils.readToString(getContext().getResources().openRawResource(R.raw.rental_selector));
        Gson gson = new Gson();
        // This resource holds a single group object rather than a list, so it is parsed directly
        // as one TagItemModel.
        TagItemModel tagItemModel = gson.fromJson(allTags, TagItemModel.class);
        items = tagItemModel.getItems( );
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_rental_selector, null, false);
        // Vertical scrolling is turned off, and over-scroll is disabled below, so the preset list
        // shows as a fixed block inside the panel.
        binding.rentalList.setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        binding.rentalList.setOverScrollMode(View.OVER_SCROLL_NEVER);
        adapter = new BaseRecyclerAdapter<TagItemModel.ItemBean, ItemRentalListBinding>(R.layout.item_rental_list) {
            @Override
            protected void onBindItem(BaseRecyclerAdapter.ViewHolder<ItemRentalListBinding> holder, TagItemModel.ItemBean item, int position) {
                holder.setVariable(6, item.getDescription());
            }
        };
        binding.rentalList.setAdapter(adapter);
        adapter.setData(items);
        // -1 means no preset is highlighted.
        binding.rentalList.setSelectPosition(-1);
        binding.seekBar.setOnRangeChangedListener(new RangeSeekBar.OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
                LogUtils.info(leftValue + "----" + rightValue);
                int leftPrice = Math.round(leftValue);
                int rightPrice = Math.round(rightValue);
                String left = leftPrice + "";
                String right = rightPrice + "";
                if (rightPrice == MAX_PRICE) {
                    right = getContext().getString(R.string.rental_unlimited_hint);
                }
                binding.tvRange.setText(left + "-" + right);
                // Only user drags clear the preset highlight; the programmatic setValue from a
                // preset tap leaves the tapped row selected.
                if (isFromUser) {
                    binding.rentalList.setSelectPosition(-1);
                }
            }
        });

        // The bar starts at the full span, matching the default committed range.
        binding.seekBar.setValue(0f, MAX_PRICE);
        binding.rentalList.setOnSelectChangedListener(new SingleChoiceListView.OnSelectChangedListener() {
            @Override
            public void onSelectChanged(int position, boolean selected) {
                if (selected) {
                    RangeParam itemRange = items.get(position).getRange();
                    Integer left = null, right = null;
                    if (itemRange != null) {
                        right = itemRange.getCeil();
                        left = itemRange.getFloor();
                    }
                    if (left == null) {
                        left = 0;
                    }
                    if (right == null) {
                        right = MAX_PRICE;
                    }
                    LogUtils.info(left + "----" + right);
                    binding.seekBar.setValue(left, right);
                }
            }
        });

        binding.setRentalPage(new RentalClickHandler());

    }

    @Override
    public View createView() {
        return binding.getRoot();
    }

    @Override
    public void reset() {
        floorPrice = 0;
        ceilPrice = MAX_PRICE;
        binding.rentalList.setSelectPosition(-1);
        binding.seekBar.setValue(0f, MAX_PRICE);
        if (null != listener) {
            listener.onTitleChanged(getContext().getString(R.string.selector_rental_price));
        }
    }

    @Override
    public void applySelection() {
        binding.rentalList.setSelectPosition(-1);
        binding.seekBar.setValue(floorPrice, ceilPrice);
    }

    /**
     * 设置选中的租金范围，并同步更新视图
     *
     * @param rangeParam 租金范围参数
     */
    public void applyRange(RangeParam rangeParam) {
        String title = getContext().getResources().getString(R.string.selector_rental_price);
        if (null == rangeParam) {
            rangeParam = new RangeParam(null, null);
        }
        floorPrice = rangeParam.getFloor( ) == null ? 0 : rangeParam.getFloor( );
        ceilPrice = rangeParam.getCeil( ) == null ? MAX_PRICE : rangeParam.getCeil( );
        applySelection();
        title = binding.tvRange.getText( ).toString();
        if (floorPrice == 0 && ceilPrice == MAX_PRICE) {
            title = getContext().getString(R.string.selector_rental_price);
        } else if (floorPrice == 0 && ceilPrice < MAX_PRICE) {
            title = ceilPrice + "元以下";
        } else if (floorPrice > 0 && ceilPrice == MAX_PRICE) {
            title = floorPrice + "元以上";
        }
        if (null != listener) {
            listener.onTitleChanged(title);
        }
    }

    public interface RentalChangeListener {
        void onTitleChanged(String title);
        void onRangeChanged(RangeParam rangeParam);
    }

    public class RentalClickHandler {

        /**
         * Changes only the view. The committed range stays as it was until onConfirm.
         */
        public void onReset() {
            binding.seekBar.setValue(0f, MAX_PRICE);
            binding.rentalList.setSelectPosition(-1);
        }

        /**
         * The committed fields are updated only when a listener is set. For example, 0 to 20000
         * sends null with the default title; 2000 to 20000 sends floor 2000 with a null ceiling
         * and the title "2000元以上"; 0 to 3000 sends 0 and 3000 with the title "3000元以下".
         */
        public void onConfirm() {
            binding.rentalList.setSelectPosition(-1);
            if (null != listener) {
                float[] range = binding.seekBar.getCurrentRange();
                int left = Math.round(range[0]);
                int right = Math.round(range[1]);
                ceilPrice = right;
                floorPrice = left;
                String title = binding.tvRange.getText( ).toString();
                RangeParam priceRange = new RangeParam(left, right);
                // 两端都不限时不传租金范围
                if (left == 0 && right == MAX_PRICE) {
                    title = getContext().getString(R.string.selector_rental_price);
                    priceRange = null;
                } else if (left == 0 && right < MAX_PRICE) {
                    title = right + "元以下";
                } else if (left > 0 && right == MAX_PRICE) {
                    title = left + "元以上";
                    priceRange.setCeil(null);
                }
                // The range is reported before the title, so the owner updates its request before
                // the tab text changes.
                listener.onRangeChanged(priceRange);
                listener.onTitleChanged(title);
            }
        }
    }
}
