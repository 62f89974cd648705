package android.databinding.adapters;

import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * Stand-in for the Android data-binding runtime's TextViewBindingAdapter: the text view setters
 * that the bindings call.
 */
public class TextViewBindingAdapter {

    /**
     * Sets the text only when it differs from what the view shows, so a rebind keeps the cursor
     * and fires no text watcher. Null counts as the empty text; spanned text must be equal, spans
     * included, and plain text need only have the same characters.
     */
    public static void setText(TextView view, CharSequence text) {
        final CharSequence oldText = view.getText();
        if (text == oldText || (text == null && oldText.length() == 0)) {
            return;
        }
        if (text instanceof Spanned ? text.equals(oldText) : TextUtils.equals(text, oldText)) {
            return;
        }
        view.setText(text);
    }

    /**
     * The size is in pixels, as Resources.getDimension gives it.
     */
    public static void setTextSize(TextView view, float size) {
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    /**
     * Puts the drawable, at its own size, right of the text and keeps the other three.
     */
    public static void setDrawableRight(TextView view, Drawable drawable) {
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        Drawable[] drawables = view.getCompoundDrawables();
        view.setCompoundDrawables(drawables[0], drawables[1], drawable, drawables[3]);
    }
}
