/*
 * Binding adapter that shows the htmlText attribute as styled text by parsing it with
 * Html.fromHtml before setting it on the TextView.
 */
package com.sohu.pumpkin.ui.binding;

import android.databinding.BindingAdapter;
import android.text.Html;
import android.widget.TextView;

public class TextBindingAdapter {
  @BindingAdapter("htmlText")
  public static void setHtmlText(TextView view, String htmlString) {
    view.setText(Html.fromHtml(htmlString));
  }

}
