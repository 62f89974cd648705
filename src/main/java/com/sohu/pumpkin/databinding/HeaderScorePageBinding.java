/*
 * Connects the header_score_page layout to a RentPage.ScoreHeaderActions object, so that taps on
 * two LinearLayouts and an ImageView reach that object's sign-in, rate and dismiss handlers. The
 * constructor looks up each view once through mapBindings. setPage stores the actions object, sets
 * bit 0 of dirtyFlags and asks for a rebind. executeBindings later takes those flags and installs
 * or clears the three click listeners. The three nested listener classes are created once and then
 * rebound to the current actions object on each pass.
 */
package com.sohu.pumpkin.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sohu.pumpkin.R;
import com.sohu.pumpkin.ui.page.RentPage;
import com.sohu.pumpkin.ui.view.widget.ShadowLayout;

public class HeaderScorePageBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Holds the two views that have an id but no binding expression, so mapBindings can put them
     * in slots 4 and 5. These two views are not tag-cleared in the constructor.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_score_item, 4);
        sViewsWithIds.put(R.id.text_hint, 5);
    }

    public final RelativeLayout scoreItemLayout;
    public final TextView hintText;
    // views
    private final LinearLayout firstLayout;
    private final LinearLayout secondLayout;
    private final ImageView imageView;
    public final ShadowLayout shadowLayout;
    /**
     * Created lazily in executeBindings and kept, so repeated rebinds reuse the same three
     * listener objects.
     */
    private RateClickListener rateClickListener;
    private SignInClickListener signInClickListener;
    private DismissClickListener dismissClickListener;
    // variables
    private RentPage.ScoreHeaderActions page;
    // bit 0: page changed, bit 1: everything invalidated
    private long dirtyFlags = -1;

    public HeaderScorePageBinding(DataBindingComponent bindingComponent, View root) {
        // The final 0 declares no observable fields, which is why onFieldChange has nothing to
        // handle.
        super(bindingComponent, root, 0);
        // The size 6 covers slots 0 to 5: the root ShadowLayout in slot 0, the three clickable
        // views in slots 1 to 3, and the two id-mapped views in slots 4 and 5.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.firstLayout = (LinearLayout) bindings[1];
        this.firstLayout.setTag(null);
        this.secondLayout = (LinearLayout) bindings[2];
        this.secondLayout.setTag(null);
        this.imageView = (ImageView) bindings[3];
        this.imageView.setTag(null);
        this.scoreItemLayout = (RelativeLayout) bindings[4];
        this.shadowLayout = (ShadowLayout) bindings[0];
        this.shadowLayout.setTag(null);
        this.hintText = (TextView) bindings[5];
        // Stores this binding on the root view, so the same binding can later be found from the
        // view.
        setRootTag(root);
        // Starts with the full-invalidation bit set, so the first executeBindings pass runs. With
        // no page set yet, that pass sets all three click listeners to null.
        invalidateAll();
    }

    public static HeaderScorePageBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static HeaderScorePageBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<HeaderScorePageBinding>inflate(inflater, R.layout.header_score_page, root, attachToRoot, bindingComponent);
    }

    public static HeaderScorePageBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static HeaderScorePageBinding inflate(android.view.LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, then goes through bind, so the layout tag check still applies.
        return bind(inflater.inflate(R.layout.header_score_page, null, false), bindingComponent);
    }

    public static HeaderScorePageBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static HeaderScorePageBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // The root tag marks which layout the view came from. Any other tag, including null, makes
        // the equals check fail, and bind throws.
        if (!"layout/header_score_page_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HeaderScorePageBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 0x2 instead of OR-ing it in, because mask 0x3 in executeBindings treats the
            // full-invalidation bit as covering the page bit.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any unconsumed bit counts as pending. This includes the initial -1, which holds before
        // invalidateAll replaces it.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 2 is the only one accepted. Any other id returns false, which tells the
        // caller this layout does not declare that variable. A value of the wrong type throws
        // ClassCastException at the cast.
        switch (variableId) {
            case 2:
                setPage(((RentPage.ScoreHeaderActions) variable));
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public void setPage(RentPage.ScoreHeaderActions page) {
        // The field is written before the lock, and only the dirty bit is set under it.
        // notifyPropertyChanged(2) uses the same id that setVariable accepts.
        this.page = page;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    public RentPage.ScoreHeaderActions getPage() {
        return page;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes the bits and clears them under the lock, so a setPage that runs during this pass
        // sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        RateClickListener pageOnRateClickAndroidViewViewOnClickListener = null;
        SignInClickListener pageOnSignInClickAndroidViewViewOnClickListener = null;
        RentPage.ScoreHeaderActions page = this.page;
        DismissClickListener pageOnDismissClickAndroidViewViewOnClickListener = null;

        // Runs for a page change (0x1) or a full invalidation (0x2). If page is null, the three
        // locals stay null, and the setOnClickListener calls below detach the listeners.
        if ((dirtyFlags & 0x3L) != 0) {
            if (page != null) {
                // read page::onRateClick
                if (rateClickListener == null) {
                    rateClickListener = new RateClickListener();
                }
                pageOnRateClickAndroidViewViewOnClickListener = rateClickListener.bind(page);
                // read page::onSignInClick
                if (signInClickListener == null) {
                    signInClickListener = new SignInClickListener();
                }
                pageOnSignInClickAndroidViewViewOnClickListener = signInClickListener.bind(page);
                // read page::onDismissClick
                if (dismissClickListener == null) {
                    dismissClickListener = new DismissClickListener();
                }
                pageOnDismissClickAndroidViewViewOnClickListener = dismissClickListener.bind(page);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // firstLayout goes to sign-in, secondLayout to rate, and imageView to dismiss.
            this.firstLayout.setOnClickListener(pageOnSignInClickAndroidViewViewOnClickListener);
            this.secondLayout.setOnClickListener(pageOnRateClickAndroidViewViewOnClickListener);
            this.imageView.setOnClickListener(pageOnDismissClickAndroidViewViewOnClickListener);
        }
    }

    // Listener Stub Implementations
    public static class DismissClickListener implements android.view.View.OnClickListener {
        private RentPage.ScoreHeaderActions page;

        /**
         * Returns null for a null page, so executeBindings passes null to setOnClickListener
         * instead of installing a listener with no target.
         */
        public DismissClickListener bind(RentPage.ScoreHeaderActions page) {
            this.page = page;
            return page == null ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            // Reads page at click time, so once bind stores a new actions object, the
            // already-installed listener forwards to it.
            this.page.onDismissClick(view);
        }
    }

    public static class SignInClickListener implements android.view.View.OnClickListener {
        private RentPage.ScoreHeaderActions page;

        public SignInClickListener bind(RentPage.ScoreHeaderActions page) {
            this.page = page;
            return page == null ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            this.page.onSignInClick(view);
        }
    }

    public static class RateClickListener implements android.view.View.OnClickListener {
        private RentPage.ScoreHeaderActions page;

        public RateClickListener bind(RentPage.ScoreHeaderActions page) {
            this.page = page;
            return page == null ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            this.page.onRateClick(view);
        }
    }
}
