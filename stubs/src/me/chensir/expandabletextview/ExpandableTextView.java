/*
 * Taps on the layout or its inner TextView flip one shared expanded flag, then showLines reapplies
 * the line limit and ellipsis; setText leaves that flag as it is.
 */
package me.chensir.expandabletextview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the ExpandableTextView library: a layout holding one TextView whose text shows
 * collapsed to a few lines (ending in an ellipsis); a tap expands it to all its lines, and the next
 * tap collapses it again.
 */
public class ExpandableTextView extends LinearLayout {
    private static final int COLLAPSED_LINES = 3;

    private final TextView textView;
    private boolean expanded;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        textView = new TextView(context);
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        showLines();
        OnClickListener toggle = new OnClickListener() {
            @Override
            public void onClick(View v) {
                expanded = !expanded;
                showLines();
            }
        };
        setOnClickListener(toggle);
        textView.setOnClickListener(toggle);
    }

    public TextView getTextView() {
        return textView;
    }

    public void setText(CharSequence text) {
        textView.setText(text);
    }

    private void showLines() {
        textView.setMaxLines(expanded ? Integer.MAX_VALUE : COLLAPSED_LINES);
        textView.setEllipsize(expanded ? null : TextUtils.TruncateAt.END);
    }
}
