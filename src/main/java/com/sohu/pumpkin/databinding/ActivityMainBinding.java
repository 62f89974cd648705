/*
 * Wires clicks on the main screen layout to a MainActivity.ClickHandler presenter. The constructor
 * maps thirteen views, some by binding tag and some through the view ids registered in the static
 * block. It creates four OnClickListener wrappers with source ids 1 to 4 and calls invalidateAll.
 * executeBindings attaches the wrappers to four views, and each click comes back through
 * _internalCallbackOnClick. That method reads the presenter at click time, so a click before any
 * presenter is set does nothing, and a new presenter takes effect without reattaching listeners.
 */
package com.sohu.pumpkin.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;
import com.sohu.pumpkin.R;
import com.sohu.pumpkin.ui.activity.MainActivity;
import com.sohu.pumpkin.ui.view.selector.RentUnitSelectorPager;
import com.sohu.pumpkin.ui.view.selector.SelectorTab;
import com.sohu.pumpkin.ui.view.widget.NoScrollViewPager;
import com.sohu.pumpkin.ui.view.widget.ShadowLayout;

public class ActivityMainBinding extends ViewDataBinding implements OnClickListener.Listener {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slots 0 to 4 are filled by binding tag
     * and slots 5 to 12 through this table.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final ShadowLayout shadowLayout;
    public final ImageButton menuButton;
    public final SlidingTabLayout mainTab;
    public final SelectorTab selectorTab;
    public final LinearLayout selectorContainer;
    public final RentUnitSelectorPager selectorPager;
    public final TextView titleText;
    public final RelativeLayout toolBar;
    public final TextView textButton;
    public final TextView envText;
    public final TextView tabButton;
    public final NoScrollViewPager viewPager;
    /**
     * Each wrapper carries a source id that _internalCallbackOnClick switches on: title 1, menu 2,
     * tab 3, nav 4.
     */
    private final android.view.View.OnClickListener menuClickListener;
    private final android.view.View.OnClickListener tabClickListener;
    private final android.view.View.OnClickListener titleClickListener;
    private final android.view.View.OnClickListener navClickListener;
    /**
     * All bits start set until the constructor calls invalidateAll. Bit 1 marks a new presenter
     * and bit 2 a full invalidation.
     */
    private long mDirtyFlags = -1L;
    private MainActivity.ClickHandler presenter;
    private final FrameLayout frameRoot;

    static {
        sViewsWithIds.put(R.id.viewPager, 5);
        sViewsWithIds.put(R.id.selector, 6);
        sViewsWithIds.put(R.id.appBar, 7);
        sViewsWithIds.put(R.id.toolBar, 8);
        sViewsWithIds.put(R.id.title, 9);
        sViewsWithIds.put(R.id.mainTab, 10);
        sViewsWithIds.put(R.id.tvEnv, 11);
        sViewsWithIds.put(R.id.realTab, 12);
    }

    public ActivityMainBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // An array size of 13 covers slots 0 to 12. Only the views found by tag (the root and
        // slots 1 to 4) get setTag(null).
        Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.shadowLayout = (ShadowLayout) bindings[7];
        this.menuButton = (ImageButton) bindings[2];
        this.menuButton.setTag(null);
        this.mainTab = (SlidingTabLayout) bindings[10];
        this.frameRoot = (FrameLayout) bindings[0];
        this.frameRoot.setTag(null);
        this.selectorTab = (SelectorTab) bindings[12];
        this.selectorContainer = (LinearLayout) bindings[3];
        this.selectorContainer.setTag(null);
        this.selectorPager = (RentUnitSelectorPager) bindings[6];
        this.titleText = (TextView) bindings[9];
        this.toolBar = (RelativeLayout) bindings[8];
        this.textButton = (TextView) bindings[1];
        this.textButton.setTag(null);
        this.envText = (TextView) bindings[11];
        this.tabButton = (TextView) bindings[4];
        this.tabButton.setTag(null);
        this.viewPager = (NoScrollViewPager) bindings[5];
        this.setRootTag(root);
        // The wrappers are created after the views are assigned and before invalidateAll, so the
        // first binding pass has them ready to attach.
        this.menuClickListener = new OnClickListener(this, 2);
        this.tabClickListener = new OnClickListener(this, 3);
        this.titleClickListener = new OnClickListener(this, 1);
        this.navClickListener = new OnClickListener(this, 4);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // binding variable id of the presenter
            case 2:
                this.setPresenter((MainActivity.ClickHandler) variable);
                break;
            // Any other id is reported back as not set.
            default:
                variableSet = false;
        }

        return variableSet;
    }

    /**
     * Only bit 1 is set here, and executeBindings acts only on bit 2, so a presenter change does
     * not reattach any listener. The wrappers read this field when clicked.
     */
    public void setPresenter(MainActivity.ClickHandler presenter) {
        this.presenter = presenter;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(2);
        super.requestRebind();
    }

    public MainActivity.ClickHandler getPresenter() {
        return this.presenter;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Clearing the flags under the lock means a flag set during this pass stays for the
            // next one.
            this.mDirtyFlags = 0L;
        }

        MainActivity.ClickHandler presenter = this.presenter;
        // Listeners are attached only when bit 2 is set, which only invalidateAll does. That
        // happens on the first pass after construction and after any later invalidateAll.
        if ((dirtyFlags & 2L) != 0L) {
            this.menuButton.setOnClickListener(this.menuClickListener);
            this.selectorContainer.setOnClickListener(this.tabClickListener);
            this.textButton.setOnClickListener(this.titleClickListener);
            this.tabButton.setOnClickListener(this.navClickListener);
        }
    }

    /**
     * Routes a click by the wrapper's source id: 1 from textButton shows the city popup, 2 from
     * menuButton goes back, 3 from selectorContainer opens search, and 4 from tabButton handles
     * location. Each case copies the field into a local and skips the call when it is null.
     */
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        switch (sourceId) {
            case 1: {
                MainActivity.ClickHandler presenter = this.presenter;
                boolean presenterJavaLangObjectNull = presenter != null;
                if (presenterJavaLangObjectNull) {
                    presenter.showCityPopup();
                }
                break;
            }
            case 2: {
                MainActivity.ClickHandler presenter = this.presenter;
                boolean presenterJavaLangObjectNull = presenter != null;
                if (presenterJavaLangObjectNull) {
                    presenter.onBackClick();
                }
                break;
            }
            case 3: {
                MainActivity.ClickHandler presenter = this.presenter;
                boolean presenterJavaLangObjectNull = presenter != null;
                if (presenterJavaLangObjectNull) {
                    presenter.openSearch();
                }
                break;
            }
            case 4: {
                MainActivity.ClickHandler presenter = this.presenter;
                boolean presenterJavaLangObjectNull = presenter != null;
                if (presenterJavaLangObjectNull) {
                    presenter.onLocationClick();
                }
            }
        }

    }

    public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_main, root, attachToRoot, bindingComponent);
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and detached, then passes the view through the tag check in
        // bind.
        return bind(inflater.inflate(R.layout.activity_main, null, false), bindingComponent);
    }

    public static ActivityMainBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMainBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root view tagged for the activity_main layout is accepted; anything else throws
        // and reports the tag it found.
        if (!"layout/activity_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        } else {
            return new ActivityMainBinding(bindingComponent, view);
        }
    }
}
