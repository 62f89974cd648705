/*
 * Shows a two-group house-type tag picker (the shared-rent group and the whole-rent group) and
 * reports the user's choice through HouseTypeCallback. The tag groups come from a raw JSON
 * resource parsed into tagItems, where index 0 fills shareTagLayout and index 1 fills
 * wholeTagLayout. Selections are held as position lists in firstSelected and secondSelected and
 * pushed into the layouts by applySelection(). Confirming through ActionHandler reads the layouts
 * back, turns positions into enum strings, and sends both the enums and a one-line summary label
 * to the callback.
 */
package com.sohu.pumpkin.ui.view.selector;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sohu.pumpkin.R;
import com.sohu.pumpkin.databinding.HouseTypeSelectorBinding;
import com.sohu.pumpkin.model.TagItemModel;
import com.sohu.pumpkin.toast.ScreenUtils;
import com.sohu.pumpkin.toast.StreamUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class HouseTypePage extends BaseSelectorPage {

    private HouseTypeSelectorBinding binding;
    private HouseTypeCallback callback;
    private List<TagItemModel> tagItems;
    /**
     * Selected positions for the shared group (tagItems index 0); null means nothing is selected,
     * and applySelection() writes this into shareTagLayout as it stands.
     */
    private ArrayList<Integer> firstSelected;
    /**
     * Selected positions for the whole group (tagItems index 1), kept in step with wholeTagLayout
     * in the same way as firstSelected.
     */
    private ArrayList<Integer> secondSelected;

    /**
     * onSelectionChanged receives the enum strings of the confirmed tags, and onTextChanged
     * receives the short label to show for the current choice.
     */
    public interface HouseTypeCallback {

        void onSelectionChanged(List<String> sharedTypeEnums, List<String> wholeTypeEnums);

        void onTextChanged(String text);

    }

    public HouseTypePage(Context context) {
        super(context);
        init();
    }

    private void init() {
        // 准备数据
        String json = StreamUtils.readToString(getContext().getResources().openRawResource(R.raw.house_type_selector));
        // The JSON must hold at least two groups, because both adapters below and every label
        // lookup index 0 and 1 directly.
        tagItems = new Gson().fromJson(json, new TypeToken<List<TagItemModel>>() {
        }.getType());
        // 初始化视图
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_house_type_selector, null, false);
        // Tag 0 of each group excludes tags 1–3: choosing 0 while any of them is selected
        // collapses the selection to just 0.
        binding.shareTagLayout.setAdapter(new TagAdapter<TagItemModel.ItemBean>(tagItems.get(0).getItems()) {
            @Override
            public View getView(FlowLayout parent, int position, TagItemModel.ItemBean itemBean) {
                return createTag(position, itemBean.getDescription());
            }

            @Override
            public void onTagClicked(TagFlowLayout parent, int position, View view) {
                if (position == 0 && containsAny(parent.getSelectedPosition(), new int[]{1, 2, 3})) {
                    parent.setSelectedList(new int[]{0});
                } else {
                    // When a non-zero tag is clicked while tag 0 is selected, the list is rebuilt
                    // and written back; remove(0) is the index overload, so it drops the list's
                    // first entry, and the clicked position is then appended.
                    if (position != 0 && parent.getSelectedPosition().contains(0)) {
                        ArrayList<Integer> selectedPositions = parent.getSelectedPosition();
                        selectedPositions.remove(0);
                        selectedPositions.add(position);
                        parent.setSelectedList(selectedPositions);
                    }
                }
            }
        });

        // Same adapter and click rules as the shared group, applied to the whole-rent items.
        binding.wholeTagLayout.setAdapter(new TagAdapter<TagItemModel.ItemBean>(tagItems.get(1).getItems()) {
            @Override
            public View getView(FlowLayout parent, int position, TagItemModel.ItemBean itemBean) {
                return createTag(position, itemBean.getDescription());
            }

            @Override
            public void onTagClicked(TagFlowLayout parent, int position, View view) {
                if (position == 0 && containsAny(parent.getSelectedPosition(), new int[]{1, 2, 3})) {
                    parent.setSelectedList(new int[]{0});
                } else {
                    if (position != 0 && parent.getSelectedPosition().contains(0)) {
                        ArrayList<Integer> selectedPositions = parent.getSelectedPosition();
                        selectedPositions.remove(0);
                        selectedPositions.add(position);
                        parent.setSelectedList(selectedPositions);
                    }
                }
            }
        });
        // Exposes ActionHandler to the layout so its reset and confirm buttons can call
        // onResetClick and onConfirmClick.
        binding.setPage(new ActionHandler());

    }

    /**
     * Returns true as soon as one of items is found in list, and false for an empty items array.
     */
    private boolean containsAny(ArrayList<Integer> list, int[] items) {
        boolean result = false;
        for (Integer i : items) {
            if (list.contains(i)) {
                result = true;
                break;
            }
        }
        return result;
    }

    /**
     * Builds a fixed 75×30 dp tag; every tag except the first gets a 10 dp left margin, so the
     * gaps sit only between tags.
     */
    private TextView createTag(int position, String description) {
        TextView textView = new TextView(getContext());
        ViewGroup.LayoutParams layoutParams = new ViewGroup.MarginLayoutParams(
                ScreenUtils.dp2px(75), ScreenUtils.dp2px(30));
        if (position != 0)
            ((ViewGroup.MarginLayoutParams) layoutParams).leftMargin = ScreenUtils.dp2px(10);
        textView.setBackgroundResource(R.drawable.tag_bg);
        textView.setTextColor(getContext().getResources().getColorStateList(R.color.tag_text_color));
        textView.setGravity(Gravity.CENTER);
        textView.setLayoutParams(layoutParams);
        textView.setText(description);
        return textView;
    }

    public void setCallback(HouseTypeCallback callback) {
        this.callback = callback;
    }

    /**
     * Maps the enum lists to positions, shows them, then builds the label: nothing selected gives
     * the default string, more than one gives the more-choices string, and exactly one gives the
     * group prefix alone for tag 0, or the prefix plus that tag's description. For example, shared
     * [2] and whole [] gives the shared prefix followed by the description of item 2.
     */
    public void applySelection(List<String> sharedTypeEnums, List<String> wholeTypeEnums) {
        firstSelected = tagItems.get(0).getSelectedListByEnum(sharedTypeEnums);
        secondSelected = tagItems.get(1).getSelectedListByEnum(wholeTypeEnums);
        applySelection();
        String tips;
        if (firstSelected.size() + secondSelected.size() < 1) {
            tips = getContext().getString(R.string.selector_house_type);
        } else if (firstSelected.size() + secondSelected.size() == 1) {
            if (firstSelected.size() == 1) {
                if (firstSelected.get(0) == 0)
                    tips = "合租";
                else
                    tips = "合租" + tagItems.get(0).getItems().get(firstSelected.get(0)).getDescription();
            } else {
                if (secondSelected.get(0) == 0)
                    tips = "整租";
                else
                    tips = "整租" + tagItems.get(1).getItems().get(secondSelected.get(0)).getDescription();
            }
        } else {
            tips = getContext().getString(R.string.more_choose);
        }
        callback.onTextChanged(tips);
    }

    @Override
    public void reset() {
        // Setting both lists to null clears both layouts and also wipes the stored selection, so a
        // later applySelection() shows nothing selected.
        firstSelected = null;
        secondSelected = null;
        binding.shareTagLayout.setSelectedList(firstSelected);
        binding.wholeTagLayout.setSelectedList(secondSelected);
        if (callback != null) {
            callback.onTextChanged(getContext().getString(R.string.selector_house_type));
        }
    }

    @Override
    public void applySelection() {
        binding.shareTagLayout.setSelectedList(firstSelected);
        binding.wholeTagLayout.setSelectedList(secondSelected);
    }

    @Override
    public View createView() {
        return binding.getRoot();
    }

    public class ActionHandler {

        public void onResetClick(View v) {
            // Clears only the on-screen tags; firstSelected, secondSelected and the callback stay
            // unchanged until onConfirmClick reads the layouts back.
            binding.shareTagLayout.setSelectedList((int[])null);
            binding.wholeTagLayout.setSelectedList((int[])null);
        }

        /**
         * Does nothing when no callback is set, so the stored selection is refreshed only when
         * someone is listening; the label rules match applySelection(List, List).
         */
        public void onConfirmClick() {
            if (HouseTypePage.this.callback != null) {
                firstSelected = binding.shareTagLayout.getSelectedPosition();
                List<String> sharedType = tagItems.get(0).getEnumList(firstSelected);
                secondSelected = binding.wholeTagLayout.getSelectedPosition();
                List<String> wholeType = tagItems.get(1).getEnumList(secondSelected);
                String tips;
                if (firstSelected.size() + secondSelected.size() < 1) {
                    tips = getContext().getString(R.string.selector_house_type);
                } else if (firstSelected.size() + secondSelected.size() == 1) {
                    if (firstSelected.size() == 1) {
                        if (firstSelected.get(0) == 0)
                            tips = "合租";
                        else
                            tips = "合租" + tagItems.get(0).getItems().get(firstSelected.get(0)).getDescription();
                    } else {
                        if (secondSelected.get(0) == 0)
                            tips = "整租";
                        else
                            tips = "整租" + tagItems.get(1).getItems().get(secondSelected.get(0)).getDescription();
                    }
                } else {
                    tips = getContext().getString(R.string.more_choose);
                }
                // The enums are delivered before the label, so a listener sees the new filter
                // before the new text.
                HouseTypePage.this.callback.onSelectionChanged(sharedType, wholeType);
                HouseTypePage.this.callback.onTextChanged(tips);
            }
        }
    }


}
