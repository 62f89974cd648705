/*
 * Builds the "more" filter panel: a JSON raw resource is parsed into four tag groups (directions,
 * tags, areas, floors), and each group is shown as tag TextViews in its own flow layout.
 * Selections are kept as item positions, one list per group. applyFilter turns incoming enum and
 * range values into positions, and applySelection pushes the stored positions into the layouts.
 * onConfirm reads positions back from the layouts, converts them to enums and ranges, and reports
 * them with a title. Group index 0 to 3 must line up across the JSON order, the four layouts, the
 * kind argument and every tagGroups.get call.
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
import com.sohu.pumpkin.databinding.MorePageBinding;
import com.sohu.pumpkin.model.RangeParam;
import com.sohu.pumpkin.model.TagItemModel;
import com.sohu.pumpkin.toast.ScreenUtils;
import com.sohu.pumpkin.toast.StreamUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 更多筛选条件视图
 *
 */
public class MorePage extends BaseSelectorPage {

    private MoreChosenListener listener;
    private MorePageBinding binding;
    /**
     * Parsed from the raw resource. Index 0 is directions, 1 tags, 2 areas and 3 floors; get(3)
     * requires the JSON to hold at least four groups.
     */
    private List<TagItemModel> tagGroups;
    /**
     * Committed selection as adapter positions per group. Taps in the layouts only reach these
     * lists through onConfirm, and reset sets all four to null.
     */
    private ArrayList<Integer> selectedDirects, selectedTags, selectedAreas, selectedFloors;

    public MorePage(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        String allTags = StreamUtils.readToString(getContext().getResources().openRawResource(R.raw.more_selector));
        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the generic List<TagItemModel> type at runtime,
        // so Gson builds TagItemModel elements rather than generic maps.
        tagGroups = gson.fromJson(allTags, new TypeToken<List<TagItemModel>>() {
        }.getType());
        // Inflated with no parent and attachToRoot false; the root is handed out by createView for
        // the caller to attach.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_more_selector, null, false);
        // An item's position in this adapter is the same index stored in selectedDirects and later
        // mapped back through tagGroups.get(0).
        binding.directionTagLayout.setAdapter(new TagAdapter<TagItemModel.ItemBean>(tagGroups.get(0).getItems()) {
            @Override
            public View getView(FlowLayout parent, int position, TagItemModel.ItemBean itemBean) {
                return createTagView(position, itemBean.getDescription(), 0);//设置朝向
            }
        });
        binding.flowTagLayout.setAdapter(new TagAdapter<TagItemModel.ItemBean>(tagGroups.get(1).getItems()) {
            @Override
            public View getView(FlowLayout parent, int position, TagItemModel.ItemBean itemBean) {
                return createTagView(position, itemBean.getDescription(), 1);//设置标签
            }
        });
        binding.areaTagLayout.setAdapter(new TagAdapter<TagItemModel.ItemBean>(tagGroups.get(2).getItems()) {
            @Override
            public View getView(FlowLayout parent, int position, TagItemModel.ItemBean itemBean) {
                return createTagView(position, itemBean.getDescription(), 2);//设置面积
            }
        });
        binding.floorTagLayout.setAdapter(new TagAdapter<TagItemModel.ItemBean>(tagGroups.get(3).getItems()) {
            @Override
            public View getView(FlowLayout parent, int position, TagItemModel.ItemBean itemBean) {
                return createTagView(position, itemBean.getDescription(), 3);//设置楼层
            }
        });
        // Exposes the click handler to the layout binding, which invokes onReset and onConfirm
        // from the panel's buttons.
        binding.setMorePage(new MoreClickHandler());
    }

    /**
     * kind 0 (directions) gets a fixed 57.5dp width, kind 1 (tags) keeps the wrap-content width
     * with 9dp side padding, and any other kind (areas, floors) gets 75dp. All tags are 30dp high
     * with 10dp left and 16dp top margins.
     */
    private TextView createTagView(int position, String text, int kind) {
        TextView textView = new TextView(getContext());
        // MarginLayoutParams is used so the left and top margins set below travel with the view
        // into the flow layout.
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        params.height = ScreenUtils.dp2px(30f);
        if (kind == 0) {
            params.width = ScreenUtils.dp2px(57.5f);
        } else if (kind == 1) {
            textView.setPadding(ScreenUtils.dp2px(9f), 0, ScreenUtils.dp2px(9f), 0);
        } else {
            params.width = ScreenUtils.dp2px(75f);
        }
        params.leftMargin = ScreenUtils.dp2px(10f);
        params.topMargin = ScreenUtils.dp2px(16f);
        textView.setBackgroundResource(R.drawable.tag_bg);
        // A color state list, so the text color can follow the view's state together with the tag
        // background.
        textView.setTextColor(getContext().getResources().getColorStateList(R.color.tag_text_color));
        textView.setGravity(Gravity.CENTER);
        textView.setLayoutParams(params);
        textView.setText(text);
        return textView;
    }

    @Override
    public void reset() {
        selectedDirects = null;
        selectedTags = null;
        selectedAreas = null;
        selectedFloors = null;

        binding.directionTagLayout.setSelectedList(selectedDirects);
        binding.flowTagLayout.setSelectedList(selectedTags);
        binding.areaTagLayout.setSelectedList(selectedAreas);
        binding.floorTagLayout.setSelectedList(selectedFloors);
        if (null != listener)
            listener.onTextChanged(getContext().getString(R.string.selector_more));
    }

    @Override
    public void applySelection() {
        binding.directionTagLayout.setSelectedList(selectedDirects);
        binding.flowTagLayout.setSelectedList(selectedTags);
        binding.areaTagLayout.setSelectedList(selectedAreas);
        binding.floorTagLayout.setSelectedList(selectedFloors);
    }

    /**
     * Only the stored position lists and the reported title change here; the layouts are updated
     * by a later applySelection. The group models decide how each value maps to a position.
     */
    public void applyFilter(List<String> directions, List<String> tags, List<RangeParam> areaInfo, List<RangeParam> floorInfo) {
        selectedDirects = tagGroups.get(0).getSelectedListByEnum(directions);
        selectedTags = tagGroups.get(1).getSelectedListByEnum(tags);
        selectedAreas = tagGroups.get(2).getSelectedListByRange(areaInfo);
        selectedFloors = tagGroups.get(3).getSelectedListByRange(floorInfo);

        // The total picks the title. For example, one direction and nothing else gives 1, so the
        // title is that direction's description; one direction plus one floor gives 2, so the
        // multi-choice string is used.
        int totalSelectedCount = selectedDirects.size() + selectedTags.size() + selectedAreas.size() + selectedFloors.size();

        String title = null;
        if (0 == totalSelectedCount) {
            title = getContext().getString(R.string.selector_more);
        } else if (1 == totalSelectedCount) {
            // 如果仅选中一个，标题就显示选中文案
            if (selectedDirects.size() == 1) {
                int position = selectedDirects.get(0);
                title = tagGroups.get(0).getItems().get(position).getDescription();
            } else if (selectedTags.size() == 1) {
                int position = selectedTags.get(0);
                title = tagGroups.get(1).getItems().get(position).getDescription();
            } else if (selectedAreas.size() == 1) {
                int position = selectedAreas.get(0);
                title = tagGroups.get(2).getItems().get(position).getDescription();
            } else {
                int position = selectedFloors.get(0);
                title = tagGroups.get(3).getItems().get(position).getDescription();
            }
        } else {
            // 选中多个时标题显示多选
            title = getContext().getString(R.string.more_choose);
        }
        if (null != listener) {
            listener.onTextChanged(title);
        }
    }

    public void setChosenListener(MoreChosenListener listener) {
        this.listener = listener;
    }

    @Override
    public View createView() {
        return binding.getRoot();
    }

    /**
     * Handler bound into the layout. It reads and writes the same flow layouts and stored lists as
     * the outer page.
     */
    public class MoreClickHandler {

        /**
         * Clears only the layouts; the stored lists keep the previous selection until onConfirm,
         * so a later applySelection can bring them back.
         */
        public void onReset(View view) {
            binding.directionTagLayout.setSelectedList((int[]) null);
            binding.flowTagLayout.setSelectedList((int[]) null);
            binding.areaTagLayout.setSelectedList((int[]) null);
            binding.floorTagLayout.setSelectedList((int[]) null);
        }

        /**
         * The whole commit runs only when a listener is set. The layouts' positions replace the
         * stored lists, and the same one/none/many title rule as applyFilter is applied.
         */
        public void onConfirm() {
            if (null != listener) {
                selectedDirects = binding.directionTagLayout.getSelectedPosition();
                selectedTags = binding.flowTagLayout.getSelectedPosition();
                selectedAreas = binding.areaTagLayout.getSelectedPosition();
                selectedFloors = binding.floorTagLayout.getSelectedPosition();
                int totalSelectedCount = selectedDirects.size() + selectedTags.size() + selectedAreas.size() + selectedFloors.size();

                String title = null;
                if (0 == totalSelectedCount) {
                    title = getContext().getString(R.string.selector_more);
                } else if (1 == totalSelectedCount) {
                    // 如果仅选中一个，标题就显示选中文案
                    if (selectedDirects.size() == 1) {
                        int position = selectedDirects.get(0);
                        title = tagGroups.get(0).getItems().get(position).getDescription();
                    } else if (selectedTags.size() == 1) {
                        int position = selectedTags.get(0);
                        title = tagGroups.get(1).getItems().get(position).getDescription();
                    } else if (selectedAreas.size() == 1) {
                        int position = selectedAreas.get(0);
                        title = tagGroups.get(2).getItems().get(position).getDescription();
                    } else {
                        int position = selectedFloors.get(0);
                        title = tagGroups.get(3).getItems().get(position).getDescription();
                    }
                } else {
                    // 选中多个时标题显示多选
                    title = getContext().getString(R.string.more_choose);
                }

                // Converts positions back to the values used in the request: enum strings for
                // directions and tags, ranges for areas and floors.
                List<String> selectedDirectEnums = tagGroups.get(0).getEnumList(selectedDirects);
                List<String> selectedTagEnums = tagGroups.get(1).getEnumList(selectedTags);
                List<RangeParam> selectedAreaRanges = tagGroups.get(2).getRangeList(selectedAreas);
                List<RangeParam> selectedFloorRanges = tagGroups.get(3).getRangeList(selectedFloors);
                // The filter is reported before the title, so the receiver updates its request
                // before the tab text changes.
                listener.onFilterChanged(selectedDirectEnums, selectedTagEnums, selectedAreaRanges, selectedFloorRanges);
                listener.onTextChanged(title);
            }
        }
    }

    /**
     * Callback to the owner. onTextChanged carries the tab title; onFilterChanged carries the
     * confirmed values of all four groups at once.
     */
    public interface MoreChosenListener {
        void onTextChanged(String title);

        void onFilterChanged(List<String> directions, List<String> tags,
                             List<RangeParam> areaInfo, List<RangeParam> floorInfo);
    }
}
