/*
 * Binding adapters for a TagFlowLayout: tagList sets a new adapter that inflates one TextView per
 * Tag, and tags pushes a new list into whatever adapter is already set.
 */
package com.sohu.pumpkin.ui.binding;

import android.databinding.BindingAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sohu.pumpkin.R;
import com.sohu.pumpkin.model.Tag;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

/**
 * 利用设置DataBinding中标签相关的内容
 */
public class TagBindingAdapter {
  @BindingAdapter(value = {"tagList"})
  public static void setTagList(TagFlowLayout tagFlowLayout, List<Tag> tags) {
    tagFlowLayout.setAdapter(new TagAdapter<Tag>(tags) {
      @Override
      public View getView(FlowLayout parent, int position, Tag tag) {
        TextView view = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_rent_unit_tag, parent, false);
        // Each tag's label is its toString value.
        view.setText(tag.toString());
        // Only index 3, the fourth tag, loses its right margin; every other position keeps the
        // margin from the layout.
        if (position == 3) {
          ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
          params.rightMargin = 0;
          view.setLayoutParams(params);
        }
        return view;
      }
    });
  }

  @BindingAdapter(value = {"tags"})
  public static <T> void setTags(TagFlowLayout tagFlowLayout, List<T> tags) {
    // Nothing changes when no adapter is set yet, so tags only works after tagList or another
    // setAdapter call.
    TagAdapter adapter = tagFlowLayout.getAdapter();
    if (adapter != null)
      adapter.setData(tags);
  }
}
