/*
 * Binding adapter for the items attribute that passes a list to the RecyclerView's existing
 * adapter, which must be a BaseRecyclerAdapter; when the adapter or the list is null, nothing
 * changes.
 */
package com.sohu.pumpkin.ui.binding;

import android.databinding.BindingAdapter;
import android.support.v7.widget.RecyclerView;

import com.sohu.pumpkin.ui.adapter.BaseRecyclerAdapter;

import java.util.List;

public class ApartmentShopBindingAdapter {
  /**
   * 给RecyclerView添加数据
   */
  @BindingAdapter({"items"})
  public static <T> void setItems(RecyclerView recyclerView, List<T> items) {
    BaseRecyclerAdapter adapter = (BaseRecyclerAdapter) recyclerView.getAdapter();
    if (adapter != null && items != null) {
      adapter.setData(items);
    }
  }

}
