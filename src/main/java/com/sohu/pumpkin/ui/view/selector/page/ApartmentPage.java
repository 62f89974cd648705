/*
 * Builds the brand filter page: a flow layout of tag views, one per apartment, filled first from a
 * cached list and then from a server request for the current city. The last confirmed tag
 * positions are kept in selectedPositions. Confirming copies them from the layout, and showing the
 * page again puts them back through restoreSelection. Confirmed positions are turned into
 * apartment ids and a label, and both go to the selection listener. getSelectedIdsText encodes the
 * same ids as one string.
 */
package com.sohu.pumpkin.ui.view.selector.page;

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
import com.sohu.pumpkin.manager.AppContextHolder;
import com.sohu.pumpkin.databinding.ApartmentSelectorBinding;
import com.sohu.pumpkin.model.Apartment;
import com.sohu.pumpkin.network.ApiObserver;
import com.sohu.pumpkin.network.ApiClient;
import com.sohu.pumpkin.network.ApiException;
import com.sohu.pumpkin.network.LifecycleUtils;
import com.sohu.pumpkin.network.service.HouseService;
import com.sohu.pumpkin.toast.CacheManager;
import com.sohu.pumpkin.toast.ScreenUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.ArrayList;
import java.util.List;

public class ApartmentPage extends BaseSelectorPage {
    /**
     * Key under which the last server list is stored in CacheManager and read back on the next
     * construction.
     */
    private static final String APARTMENTS_CACHE_KEY = "cache_key_apartments";

    private final ApartmentSelectorBinding binding;
    private final TagAdapter<Apartment> adapter;

    /**
     * Data behind the tags and the index base for every stored position. It is null until the
     * cache or the server supplies a list.
     */
    private ArrayList<Apartment> apartments;
    /**
     * Positions the user confirmed, not the live state of the layout; taps that were never
     * confirmed are lost when restoreSelection runs.
     */
    private ArrayList<Integer> selectedPositions = new ArrayList<>();

    private ApartmentSelectionListener selectionListener;

    public ApartmentPage(Context baseContext) {
        super(baseContext);

        binding = DataBindingUtil.inflate(LayoutInflater.from(baseContext), R.layout.view_apartment_selector, null, false);

        adapter = new TagAdapter<Apartment>() {
            @Override
            public View getView(FlowLayout parent, int position, Apartment apartment) {
                return createTagView(apartment.getName());
            }
        };
        binding.apartmentTags.setAdapter(adapter);

        // Runs after the adapter is attached to the layout, so cached data can be shown at once.
        loadApartments();

        binding.setHandler(new ApartmentClickHandler());
    }

    private void loadApartments() {
        // Show cached apartments first, then refresh them from the server
        apartments = (ArrayList<Apartment>) CacheManager.getInstance().getObject(APARTMENTS_CACHE_KEY);
        if (apartments != null) {
            adapter.setData(apartments);
        }

        ApiClient.create(HouseService.class)
                .getApartments(AppContextHolder.getInstance().getCurrentCity().getCityId())
                .compose(LifecycleUtils.applySchedulers())
                .subscribe(new ApiObserver<ArrayList<Apartment>>() {
                    @Override
                    protected void onFinish() {
                        super.onFinish();
                    }

                    @Override
                    protected void onFailure(ApiException ex) {
                        super.onFailure(ex);
                    }

                    @Override
                    protected void onResult(ArrayList<Apartment> apartments) {
                        // Replacing the field keeps getApartmentIds and getDisplayText indexing
                        // the same list the tags show.
                        ApartmentPage.this.apartments = apartments;
                        adapter.setData(apartments);

                        // Caching after each success means the next construction shows this list
                        // before its own request returns.
                        CacheManager.getInstance().put(APARTMENTS_CACHE_KEY, apartments);
                    }
                });
    }

    @Override
    public void clearSelection() {
        // A fresh empty list, so the layout shows no selection; the listener is not notified here.
        selectedPositions = new ArrayList<>();
        binding.apartmentTags.setSelectedList(selectedPositions);
    }

    @Override
    public void restoreSelection() {
        binding.apartmentTags.setSelectedList(selectedPositions);
    }

    @Override
    public View getView() {
        return binding.getRoot();
    }

    private TextView createTagView(String text) {
        TextView tag = new TextView(getContext());

        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, ScreenUtils.dp2px(30.0F));
        params.leftMargin = ScreenUtils.dp2px(10.0F);
        params.topMargin = ScreenUtils.dp2px(16.0F);

        tag.setPadding(ScreenUtils.dp2px(9.0F), 0, ScreenUtils.dp2px(9.0F), 0);
        tag.setBackgroundResource(R.drawable.tag_bg);
        tag.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        tag.setTextColor(getContext().getResources().getColorStateList(R.color.tag_text_color));
        tag.setGravity(Gravity.CENTER);
        tag.setMaxLines(1);
        tag.setEllipsize(TextUtils.TruncateAt.END);

        tag.setLayoutParams(params);
        tag.setText(text);

        return tag;
    }

    /**
     * Maps each position to the id of the apartment at that index, keeping selection order. With
     * no data loaded it returns an empty list.
     */
    private List<String> getApartmentIds(ArrayList<Integer> selectedPositions) {
        List<String> ids = new ArrayList<>();

        if (apartments != null) {
            for (Integer position : selectedPositions) {
                ids.add(apartments.get(position).getApartmentId());
            }
        }

        return ids;
    }

    public void setSelectionListener(ApartmentSelectionListener listener) {
        this.selectionListener = listener;
    }

    /**
     * Label rule: no selection gives the default brand string, one gives that apartment's name,
     * and two or more give the multi-choice string. For example, positions [2] give the name of
     * apartments.get(2).
     */
    public String getDisplayText() {
        String text = getContext().getString(R.string.selector_brand);

        if (selectedPositions.size() == 1) {
            text = apartments.get(selectedPositions.get(0)).getName();
        } else if (selectedPositions.size() > 1) {
            text = getContext().getString(R.string.more_choose);
        }

        return text;
    }

    /**
     * Encodes the confirmed ids as the prefix b followed by the ids joined with $. Ids 12 and 34
     * give b12$34, and no ids give an empty string.
     */
    public String getSelectedIdsText() {
        List<String> ids = getApartmentIds(selectedPositions);
        StringBuilder sb = new StringBuilder();
        if (ids != null && ids.size() != 0) {
            sb.append("b");
            for (int i = 0; i < ids.size(); i++) {
                sb.append(ids.get(i));
                if (i < ids.size() - 1) {
                    sb.append("$");
                }
            }
        }
        return sb.toString();
    }

    public interface ApartmentSelectionListener {
        void onTextSelected(String display);
        void onIdsSelected(List<String> ids);
    }

    public class ApartmentClickHandler {
        public void onReset() {
            clearSelection();
        }

        public void onConfirm() {
            // Only here does the live layout selection become the stored one.
            selectedPositions = binding.apartmentTags.getSelectedPosition();

            if (selectionListener != null) {
                // Ids go out before the label. Neither is sent when no listener is set, but the
                // positions are still stored.
                selectionListener.onIdsSelected(getApartmentIds(selectedPositions));
                selectionListener.onTextSelected(getDisplayText());
            }
        }
    }
}
