/*
 * Abstract base for filter pages: each subclass clears and restores its own selection, and
 * becoming visible reapplies the stored selection through restoreSelection.
 */
package com.sohu.pumpkin.ui.view.selector.page;

import android.content.Context;

import com.sohu.pumpkin.ui.page.BasePage;

public abstract class BaseSelectorPage extends BasePage {
    public BaseSelectorPage(Context baseContext) {
        super(baseContext);
    }

    public abstract void clearSelection();
    public abstract void restoreSelection();

    @Override
    public void onVisibilityChanged(boolean visible) {
        if (visible) {
            restoreSelection();
        }
    }
}
