package com.sohu.pumpkin.ui.binding.recyclerview;

import android.databinding.BindingAdapter;
import android.support.v7.widget.RecyclerView;

import com.sohu.pumpkin.model.SearchHint;
import com.sohu.pumpkin.ui.activity.SearchActivity;

public class SearchHintBindingAdapter {
    @BindingAdapter("searchHint")
    public static <T> void bindSearchHint(RecyclerView view, SearchHint hint) {
        // The RecyclerView's adapter must be a SearchActivity.HintAdapter; any other adapter
        // type fails this cast.
        SearchActivity.HintAdapter adapter = (SearchActivity.HintAdapter) view.getAdapter();
        // Binding can run before an adapter is attached or with a null hint; both cases leave the
        // adapter's current hint as it is.
        if (adapter == null || hint == null) {
            return;
        }
        //设置数据；
        adapter.setHintData(hint);
    }
}
