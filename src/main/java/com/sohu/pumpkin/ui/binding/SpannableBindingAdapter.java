/*
 * Binds a SpannableString to a TextView through the data-binding library's standard text setter,
 * so the spans reach the view unchanged.
 */
package com.sohu.pumpkin.ui.binding;

import android.databinding.BindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.text.SpannableString;
import android.widget.TextView;

/**
 * Shows a styled text with its spans.
 */
public class SpannableBindingAdapter {
  @BindingAdapter("spannableText")
  public static void setSpannableText(TextView view, SpannableString text) {
    TextViewBindingAdapter.setText(view, text);
  }
}
