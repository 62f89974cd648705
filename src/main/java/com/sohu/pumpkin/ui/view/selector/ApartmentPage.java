/*
 * Builds the apartment-brand filter page: a flow layout of single-line tags, one per brand, filled
 * first from a cached list and then from the city's brand list fetched over the network. Tapped
 * tags are only tentative. SelectionActions.onConfirm copies the layout's selection into
 * selectedPositions and reports brand ids and a label to the listener. selectedPositions holds the
 * confirmed state, which applySelection restores when the page becomes visible and which drives
 * getLabel and getFilterValue.
 */
package com.sohu.pumpkin.ui.view.selector;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sohu.pumpkin.R;
import com.sohu.pumpkin.cache.CityCache;
import com.sohu.pumpkin.databinding.ApartmentSelectorBinding;
import com.sohu.pumpkin.model.Apartment;
import com.sohu.pumpkin.network.ApiClient;
import com.sohu.pumpkin.network.ApiException;
import com.sohu.pumpkin.network.ApiObserver;
import com.sohu.pumpkin.network.LifecycleUtils;
import com.sohu.pumpkin.network.api.ApartmentApi;
import com.sohu.pumpkin.toast.CacheManager;
import com.sohu.pumpkin.toast.ScreenUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.ArrayList;
import java.util.List;

public class ApartmentPage extends BaseSelectorPage {
    private final ApartmentSelectorBinding binding;
    private final TagAdapter<Apartment> adapter;
    /**
     * Holds positions into apartments, not brand ids; toApartmentIds maps them to ids.
     */
    private ArrayList<Integer> selectedPositions = new ArrayList<>();
    private SelectionListener chosenListener;

    /**
     * The list the adapter currently shows, whether it came from the cache or the network.
     */
    private ArrayList<Apartment> apartments;
    private static final String CACHE_KEY = "cache_key_apartments";

    public interface SelectionListener {
        void onLabelChanged(String label);

        void onIdsChanged(List<String> apartmentIds);
    }

    public ApartmentPage(Context context) {
        super(context);

        LayoutInflater inflater = LayoutInflater.from(context);
        binding = DataBindingUtil.inflate(inflater, R.layout.view_apartment_selector, null, false);

        adapter = new TagAdapter<Apartment>() {
            @Override
            public View getView(FlowLayout parent, int position, Apartment data) {
                return createTag(data.getName());
            }
        };

        binding.tagFlowLayout.setAdapter(adapter);
        loadApartments();

        binding.setPage(new SelectionActions());
    }

    // 加载所有公寓品牌
    private void loadApartments() {
        // 加载缓存
        apartments = (ArrayList<Apartment>) CacheManager.getInstance().getObject(CACHE_KEY);
        // Showing the cached list first lets tags appear before the request returns; the network
        // result then replaces it.
        if (apartments != null) {
            adapter.setData(apartments);
        }

        // 从网络获取数据
        ApiClient.service(ApartmentApi.class)
                .getBrandList(CityCache.getInstance().getCity().getCityId())
                .compose(LifecycleUtils.<ArrayList<Apartment>>applySchedulers())
                .subscribe(new ApiObserver<ArrayList<Apartment>>() {
                    @Override
                    protected void onResult(ArrayList<Apartment> list) {
                        // Both the field and the adapter are updated, so positions keep matching
                        // the list used for id lookup.
                        apartments = list;
                        adapter.setData(list);

                        // 写入缓存
                        CacheManager.getInstance().putObject(CACHE_KEY, list);
                    }

                    @Override
                    protected void onStart() {
                        super.onStart();
                    }

                    @Override
                    protected void onFailure(ApiException ex) {
                        super.onFailure(ex);
                    }
                });
    }

    @Override
    public void reset() {
        // Assigns a new empty list rather than clearing the old one, so the previous confirmed
        // list is not mutated.
        selectedPositions = new ArrayList<>();
        binding.tagFlowLayout.setSelectedList(selectedPositions);
    }

    @Override
    public void applySelection() {
        // Discards unconfirmed taps by setting the tags back to the last confirmed positions.
        binding.tagFlowLayout.setSelectedList(selectedPositions);
    }

    @Override
    public View createView() {
        return binding.getRoot();
    }

    private TextView createTag(String name) {
        TextView tv = new TextView(getContext());
        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ScreenUtils.dp2px(75), ScreenUtils.dp2px(30));
        lp.leftMargin = ScreenUtils.dp2px(10);
        lp.topMargin = ScreenUtils.dp2px(16);
        tv.setBackgroundResource(R.drawable.tag_bg);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        tv.setTextColor(getContext().getResources().getColorStateList(R.color.tag_text_color));
        tv.setGravity(Gravity.CENTER);
        tv.setMaxLines(1);
        tv.setEllipsize(TextUtils.TruncateAt.END);
        tv.setLayoutParams(lp);
        tv.setText(name);
        return tv;
    }

    public class SelectionActions {
        public void onReset() {
            // Clears the tags only; the confirmed brands stay until onConfirm.
            binding.tagFlowLayout.setSelectedList((int[]) null);
        }

        public void onConfirm() {
            // Ids are reported before the label, so the listener receives the parameter change
            // first.
            selectedPositions = binding.tagFlowLayout.getSelectedPosition();
            if (chosenListener != null) {
                chosenListener.onIdsChanged(toApartmentIds(selectedPositions));
                chosenListener.onLabelChanged(getLabel());
            }
        }
    }

    /**
     * 位置转换为ApartmentId
     */
    private List<String> toApartmentIds(ArrayList<Integer> positions) {
        List<String> ids = new ArrayList<>();
        // If no brand list has loaded yet, an empty id list is returned.
        if (apartments != null) {
            for (Integer pos : positions) {
                ids.add(apartments.get(pos).getApartmentId());
            }
        }

        return ids;
    }

    public void setSelectionListener(SelectionListener selectListener) {
        this.chosenListener = selectListener;
    }

    public String getLabel() {
        String label = getContext().getString(R.string.selector_brand);
        // No selection gives the generic brand string, one selection gives that brand's name, and
        // two or more give the multiple-choice string.
        if (selectedPositions.size() == 1) {
            label = apartments.get(selectedPositions.get(0)).getName();
        } else if (selectedPositions.size() > 1) {
            label = getContext().getString(R.string.more_choose);
        }

        return label;
    }

    /**
     * 获取品牌筛选选项对应的字符串
     */
    public String getFilterValue() {
        List<String> apartmentIds = toApartmentIds(selectedPositions);
        StringBuilder builder = new StringBuilder();
        if (apartmentIds == null || apartmentIds.size() == 0)
            return builder.toString();

        // Two brands with ids 3 and 7 produce "b3$7"; no selection produces an empty string.
        builder.append("b");
        for (int i = 0; i < apartmentIds.size(); i++) {
            builder.append(apartmentIds.get(i));
            if (i < apartmentIds.size() - 1)
                builder.append("$");
        }

        return builder.toString();
    }
}
