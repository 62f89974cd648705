package android.databinding.adapters;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Stand-in for the Android data-binding runtime's ViewBindingAdapter: the view setters that the
 * bindings call.
 */
public class ViewBindingAdapter {

    public static void setBackground(View view, Drawable drawable) {
        // This stub always calls setBackground; the library calls setBackgroundDrawable below API
        // 16.
        view.setBackground(drawable);
    }
}
