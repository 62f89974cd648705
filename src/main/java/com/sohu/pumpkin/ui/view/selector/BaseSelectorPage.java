/*
 * Base for selector pages that keeps a confirmed selection apart from the one on screen: each time
 * a page becomes visible, applySelection redraws its last confirmed state, and reset clears that
 * state.
 */
package com.sohu.pumpkin.ui.view.selector;

import android.content.Context;

import com.sohu.pumpkin.ui.page.ContextPage;

public abstract class BaseSelectorPage extends ContextPage {
    public BaseSelectorPage(Context context) {
        super(context);
    }

    public abstract void reset();

    public abstract void applySelection();

    @Override
    public void onVisibleChanged(boolean isVisible) {
        if (isVisible) applySelection();
    }
}
