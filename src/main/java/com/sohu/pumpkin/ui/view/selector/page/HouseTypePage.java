/*
 * Offers two groups of house-type tags, shared rent and whole rent, whose items come from a JSON
 * raw resource parsed with Gson. Group 0 feeds the shared-rent layout and group 1 the whole-rent
 * layout. In each group, position 0 is a no-restriction tag that the click hooks keep from being
 * selected alongside positions 1 to 3. Confirmed positions are stored per group, turned into enum
 * strings through the item model, and reported to the listener with a display label.
 * setSelectedEnums runs the reverse path, turning enums back into positions and a label.
 */
package com.sohu.pumpkin.ui.view.selector.page;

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
import com.zhy.view.flowlayout.TagFlowLayout;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class HouseTypePage extends BaseSelectorPage {
    private HouseTypeSelectorBinding binding;
    /**
     * Parsed item groups. At least two entries are expected, since indexes 0 and 1 are read
     * directly.
     */
    private List<TagItemModel> tagGroups;

    /**
     * Last confirmed or externally set positions for each group. They are null before any confirm
     * or setSelectedEnums and after clearSelection.
     */
    private ArrayList<Integer> sharedRentPositions;
    private ArrayList<Integer> wholeRentPositions;

    private HouseTypeSelectionListener selectionListener;

    public HouseTypePage(Context baseContext) {
        super(baseContext);
        setupViews();
    }

    private void setupViews() {
        InputStream inputStream = getContext().getResources().openRawResource(R.raw.house_type_selector);
        String json = StreamUtils.readToString(inputStream);

        // The anonymous TypeToken subclass keeps the generic list type at runtime, so Gson builds
        // TagItemModel objects.
        Type type = new TypeToken<List<TagItemModel>>() {
        }.getType();
        tagGroups = new Gson().fromJson(json, type);

        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_house_type_selector, null, false);

        binding.sharedRentTags.setAdapter(new TagAdapter<TagItemModel.ItemBean>(tagGroups.get(0).getItems()) {
            @Override
            public View getView(FlowLayout parent, int position, TagItemModel.ItemBean bean) {
                return createTagView(position, bean.getDescription());
            }

            // Position 0 ("no restriction") excludes the other options
            @Override
            public void onTagClicked(TagFlowLayout parent, int position, View view) {
                // Clicking position 0 while 1, 2 or 3 is also selected resets the group to only 0.
                // For example, {1, 3} plus a click on 0 becomes {0}. Only positions 1 to 3 are
                // checked.
                if (position == 0 && containsAny(parent.getSelectedPosition(), new int[]{1, 2, 3})) {
                    parent.setSelectedList(new int[]{0});
                } else if (position != 0 && parent.getSelectedPosition().contains(0)) {
                    ArrayList<Integer> positions = parent.getSelectedPosition();
                    positions.remove(0);
                    positions.add(position);
                    parent.setSelectedList(positions);
                }
            }
        });

        binding.wholeRentTags.setAdapter(new TagAdapter<TagItemModel.ItemBean>(tagGroups.get(1).getItems()) {
            @Override
            public View getView(FlowLayout parent, int position, TagItemModel.ItemBean bean) {
                return createTagView(position, bean.getDescription());
            }

            // Position 0 ("no restriction") excludes the other options
            @Override
            public void onTagClicked(TagFlowLayout parent, int position, View view) {
                // Same exclusivity rule as the shared-rent group, applied to the whole-rent tags.
                if (position == 0 && containsAny(parent.getSelectedPosition(), new int[]{1, 2, 3})) {
                    parent.setSelectedList(new int[]{0});
                } else if (position != 0 && parent.getSelectedPosition().contains(0)) {
                    ArrayList<Integer> positions = parent.getSelectedPosition();
                    positions.remove(0);
                    positions.add(position);
                    parent.setSelectedList(positions);
                }
            }
        });

        binding.setHandler(new HouseTypeClickHandler());
    }

    /**
     * Returns true as soon as any value in values appears in positions, and false for an empty
     * values array.
     */
    private boolean containsAny(ArrayList<Integer> positions, int[] values) {
        boolean result = false;

        for (int i : values) {
            if (positions.contains(i)) {
                result = true;
                break;
            }
        }

        return result;
    }

    /**
     * Tags are fixed at 75 by 30dp. The tag at position 0 gets no left margin, and every later tag
     * gets 10dp.
     */
    private TextView createTagView(int position, String text) {
        TextView tag = new TextView(getContext());

        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ScreenUtils.dp2px(75.0F), ScreenUtils.dp2px(30.0F));
        if (position != 0) {
            params.leftMargin = ScreenUtils.dp2px(10.0F);
        }

        tag.setBackgroundResource(R.drawable.tag_bg);
        tag.setTextColor(getContext().getResources().getColorStateList(R.color.tag_text_color));
        tag.setGravity(Gravity.CENTER);

        tag.setLayoutParams(params);
        tag.setText(text);

        return tag;
    }

    public void setSelectionListener(HouseTypeSelectionListener listener) {
        this.selectionListener = listener;
    }

    /**
     * Turns enum strings into positions through the item model, applies them to both layouts, and
     * reports only a label, not enums. Label rule: no positions gives the default house-type
     * string. Exactly one gives the group prefix, plus that item's description unless it is
     * position 0. Two or more give the multi-choice string. For example, shared [2] and whole []
     * give the shared prefix followed by the description of item 2.
     */
    public void setSelectedEnums(List<String> sharedRentEnums, List<String> wholeRentEnums) {
        sharedRentPositions = tagGroups.get(0).getSelectedListByEnum(sharedRentEnums);
        wholeRentPositions = tagGroups.get(1).getSelectedListByEnum(wholeRentEnums);

        restoreSelection();

        String text;
        if (sharedRentPositions.size() + wholeRentPositions.size() < 1) {
            text = getContext().getString(R.string.selector_house_type);
        } else if (sharedRentPositions.size() + wholeRentPositions.size() == 1) {
            if (sharedRentPositions.size() == 1) {
                if (sharedRentPositions.get(0) == 0) {
                    text = "合租";
                } else {
                    text = "合租" + tagGroups.get(0).getItems().get(sharedRentPositions.get(0)).getDescription();
                }
            } else {
                if (wholeRentPositions.get(0) == 0) {
                    text = "整租";
                } else {
                    text = "整租" + tagGroups.get(1).getItems().get(wholeRentPositions.get(0)).getDescription();
                }
            }
        } else {
            text = getContext().getString(R.string.more_choose);
        }
        // The listener is used here without a check, so it must be set before this method is
        // called.
        selectionListener.onTextSelected(text);
    }

    @Override
    public void clearSelection() {
        // With the stored positions dropped, a later restoreSelection passes null to both layouts.
        sharedRentPositions = null;
        wholeRentPositions = null;

        binding.sharedRentTags.setSelectedList(sharedRentPositions);
        binding.wholeRentTags.setSelectedList(wholeRentPositions);

        // Resets the label to the default, but no empty enum lists are sent.
        if (selectionListener != null) {
            selectionListener.onTextSelected(getContext().getString(R.string.selector_house_type));
        }
    }

    @Override
    public void restoreSelection() {
        // Reapplies the stored positions and discards taps that were never confirmed.
        binding.sharedRentTags.setSelectedList(sharedRentPositions);
        binding.wholeRentTags.setSelectedList(wholeRentPositions);
    }

    @Override
    public View getView() {
        return binding.getRoot();
    }

    public class HouseTypeClickHandler {
        /**
         * Clears only the layouts. The stored positions survive, so hiding and showing the page
         * brings back the last confirmed choice.
         */
        public void onReset(View view) {
            binding.sharedRentTags.setSelectedList((int[]) null);
            binding.wholeRentTags.setSelectedList((int[]) null);
        }

        public void onConfirm() {
            // Nothing is read or stored when no listener is set.
            if (selectionListener != null) {
                sharedRentPositions = binding.sharedRentTags.getSelectedPosition();
                List<String> sharedRentEnums = tagGroups.get(0).getEnumList(sharedRentPositions);

                wholeRentPositions = binding.wholeRentTags.getSelectedPosition();
                List<String> wholeRentEnums = tagGroups.get(1).getEnumList(wholeRentPositions);

                String text;
                // Same label rule as setSelectedEnums, so a change to one must be made to the
                // other as well.
                if (sharedRentPositions.size() + wholeRentPositions.size() < 1) {
                    text = getContext().getString(R.string.selector_house_type);
                } else if (sharedRentPositions.size() + wholeRentPositions.size() == 1) {
                    if (sharedRentPositions.size() == 1) {
                        if (sharedRentPositions.get(0) == 0) {
                            text = "合租";
                        } else {
                            text = "合租" + tagGroups.get(0).getItems().get(sharedRentPositions.get(0)).getDescription();
                        }
                    } else {
                        if (wholeRentPositions.get(0) == 0) {
                            text = "整租";
                        } else {
                            text = "整租" + tagGroups.get(1).getItems().get(wholeRentPositions.get(0)).getDescription();
                        }
                    }
                } else {
                    text = getContext().getString(R.string.more_choose);
                }

                // Enums are sent before the label text.
                selectionListener.onEnumsSelected(sharedRentEnums, wholeRentEnums);
                selectionListener.onTextSelected(text);
            }
        }
    }

    public interface HouseTypeSelectionListener {
        void onEnumsSelected(List<String> sharedRentEnums, List<String> wholeRentEnums);
        void onTextSelected(String text);
    }
}
