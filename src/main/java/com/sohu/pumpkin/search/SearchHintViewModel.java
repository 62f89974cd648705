/*
 * Wraps one search-hint entry for data binding, turning its count, name, type and image into
 * display text and an icon resource. On click it records the hint in the search history, then
 * hands the hint's prepared request parameters and plain-text title to the listener. setListener
 * must be called before onClick, because onClick calls the listener with no null check. The
 * context is stored but none of the shown methods read it.
 */
package com.sohu.pumpkin.search;

import android.content.Context;
import android.text.TextUtils;

import com.sohu.pumpkin.R;
import com.sohu.pumpkin.cache.SearchHistory;
import com.sohu.pumpkin.callback.RentUnitView;
import com.sohu.pumpkin.model.RentUnitRequestParam;
import com.sohu.pumpkin.model.SearchHint;

/**
 * 搜索框提示项ViewModel
 */

public class SearchHintViewModel {

    private RentUnitView listener;
    private SearchHint.HintBean hint;
    private Context context;

    public SearchHintViewModel(Context context, SearchHint.HintBean hint) {
        this.hint = hint;
        this.context = context;
    }

    public String getCountText() {
        // Counts above 9999 are capped: 12000 gives "9999+套", while 9999 gives "9999套".
        return hint.getCount() > 9999 ? "9999+套" : hint.getCount() + "套";
    }

    public String getHighlightedName() {
        String name = hint.getName();
        // Replaces the server's <em> highlight tags with font tags in the accent colour, so
        // "<em>望京</em>" becomes "<font color='#F38D39'>望京</font>" for HTML rendering. A null name
        // is returned as null.
        return name == null ? name : name
                .replace("<em>", "<font color='#F38D39'>")
                .replace("</em>", "</font>");
    }

    public void setListener(RentUnitView listener) {
        this.listener = listener;
    }

    public String getSubwayOrDistrictName() {
        String result;
        // The secondary line depends on the hint type: a station shows its subway line, a circle
        // or an address shows its district, and a block shows district plus circle. Every other
        // type gets an empty string.
        switch (hint.getType()) {
            case SearchHint.HintBean.TYPE_STATION:
                result = hint.getSubwayName();
                break;
            case SearchHint.HintBean.TYPE_CIRCLE:
                result = hint.getDistrictName();
                break;
            case SearchHint.HintBean.TYPE_BLOCK:
                // 显示区名和商圈名
                if (!TextUtils.isEmpty(hint.getDistrictName()) && !TextUtils.isEmpty(hint.getCircleName())) {
                    result = hint.getDistrictName() + " " + hint.getCircleName();
                } else if (!TextUtils.isEmpty(hint.getDistrictName()) && TextUtils.isEmpty(hint.getCircleName())) {
                    // 只有区名时
                    result = hint.getDistrictName();
                } else {
                    // A circle name with no district name also lands here, so it is never shown on
                    // its own.
                    result = "";
                }
                break;
            case SearchHint.HintBean.TYPE_ADDRESS:
                result = hint.getDistrictName();
                break;
            default:
                result = "";
                break;
        }
        return result;
    }

    public boolean isTypeAll() {
        // Only apartment-type hints count as "all", and only they expose an image URL.
        return hint.getType() == SearchHint.HintBean.TYPE_APARTMENT;
    }

    public String getImageUrl() {
        return isTypeAll() ? hint.getImage() : "";
    }

    public int getIconRes() {
        int id;
        switch (hint.getType()) {
            case SearchHint.HintBean.TYPE_SUBWAY:
            case SearchHint.HintBean.TYPE_STATION:
                // 地铁和地铁线路
                id = R.drawable.ic_search_subway;
                break;
            case SearchHint.HintBean.TYPE_DISTRICT:
                // 行政区
                id = R.drawable.ic_search_district;
                break;
            case SearchHint.HintBean.TYPE_CIRCLE:
                // 商圈
                id = R.drawable.ic_search_circle;
                break;
            case SearchHint.HintBean.TYPE_BLOCK:
                // 小区
                id = R.drawable.ic_search_block;
                break;
            case SearchHint.HintBean.TYPE_ADDRESS:
                // 具体地址
                id = R.drawable.ic_search_address;
                break;
            default:
                // 0 means no icon, which covers apartments and any unlisted type.
                id = 0;
                break;
        }
        return id;
    }

    public void onClick() {
        RentUnitRequestParam param = hint.getSelectParam();
        String title = hint.getPlainTextName();
        // The hint's top-search form goes into history first. The listener then gets the
        // server-supplied parameters and the name without highlight tags.
        SearchHistory.getInstance().addHistory(hint.getTopSearchBean());
        listener.onSubmit(param, title);
    }
}
