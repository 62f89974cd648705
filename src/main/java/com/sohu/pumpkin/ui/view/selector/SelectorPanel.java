/*
 * A full-size panel that stacks a translucent overlay under a paged view holding the pages the
 * subclass returns from getPages(), and slides one page down from above. showPage makes everything
 * visible and animates the pager in. Tapping the overlay or calling hidePanel hides both, tells
 * the current page it is no longer visible, and reports its position to the hide listener. The
 * pager's visibility alone decides whether the panel counts as showing.
 */
package com.sohu.pumpkin.ui.view.selector;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.sohu.pumpkin.ui.adapter.PageAdapter;
import com.sohu.pumpkin.ui.page.ContextPage;
import com.sohu.pumpkin.ui.view.widget.NoScrollViewPager;

import java.util.List;

public abstract class SelectorPanel extends FrameLayout {
    private NoScrollViewPager pager;
    private View overlay;
    private List<ContextPage> pages;
    private OnHideListener hideListener;

    public abstract List<ContextPage> getPages();

    public interface OnHideListener {
        void onHide(int curPos);
    }

    public SelectorPanel(Context context) {
        this(context, null);
    }

    public SelectorPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new NoScrollViewPager(context);
        // Keeps up to two pages on each side of the current one alive, so switching between nearby
        // pages does not rebuild them.
        pager.setOffscreenPageLimit(2);
        overlay = createOverlay();
        // The overlay is added before the pager, so it draws underneath and only receives clicks
        // outside the pager.
        addView(overlay);
        addView(pager);
        overlay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                hidePanel();
            }
        });
        setupPages();
    }

    private View createOverlay() {
        View overlay = new View(getContext());
        overlay.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT));
        overlay.setBackgroundColor(Color.parseColor("#66000000"));
        return overlay;
    }

    private void setupPages() {
        // Runs once, during construction, so the page list is fixed from then on and shared by
        // showPage, hidePanel and resetPages.
        pages = getPages();
        pager.setAdapter(new PageAdapter(pages));
    }

    public void setOnHideListener(OnHideListener listener) {
        this.hideListener = listener;
    }

    public boolean isShowing() {
        return pager.getVisibility() == View.VISIBLE;
    }

    public void showPage(int pos) {
        if (isShowing()) {
            // While already showing, the page is switched in place, with no slide animation and no
            // onVisibleChanged calls.
            pager.setCurrentItem(pos, false);
        } else {
            pages.get(pos).onVisibleChanged(true);
            pager.setCurrentItem(pos, false);
            setVisibility(View.VISIBLE);
            overlay.setVisibility(View.VISIBLE);
            // The pager starts one full height above its resting place and slides to 0 over 600
            // ms; before the first layout its height is 0, so nothing visibly slides.
            pager.setTranslationY(-pager.getHeight());
            pager.setVisibility(View.VISIBLE);
            pager.animate().translationY(0).setDuration(600).start();
        }
    }

    public void hidePanel() {
        if (isShowing()) {
            pages.get(pager.getCurrentItem()).onVisibleChanged(false);
            overlay.setVisibility(View.GONE);
            // INVISIBLE rather than GONE keeps the pager laid out, so getHeight still gives the
            // slide distance on the next show.
            pager.setVisibility(View.INVISIBLE);
            setVisibility(View.INVISIBLE);
            if (hideListener != null) {
                hideListener.onHide(pager.getCurrentItem());
            }
        }
    }

    public void resetPages() {
        for (int i = 0; i < pages.size(); i++) {
            // Every page must be a BaseSelectorPage; any other type makes this cast throw.
            BaseSelectorPage page = (BaseSelectorPage) pages.get(i);
            page.reset();
        }
    }
}
