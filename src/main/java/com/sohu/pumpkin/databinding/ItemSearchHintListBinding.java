/*
 * Binds a search-hint row, a RelativeLayout holding hintText, two more TextViews and an icon, to
 * one SearchHintViewModel. setSearchHint stores the model, sets dirty bit 0x1 and requests a
 * rebind; invalidateAll sets 0x2. executeBindings reads the count text, the highlighted name and
 * the subway-or-district name from the model. It passes the highlighted name to
 * TextBindingAdapter.setHtmlText and hides the subway-or-district label whenever its text is
 * empty.
 */
package com.sohu.pumpkin.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sohu.pumpkin.R;
import com.sohu.pumpkin.search.SearchHintViewModel;
import com.sohu.pumpkin.ui.binding.TextBindingAdapter;

public class ItemSearchHintListBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Only the icon is located by id, at slot 4, and executeBindings never writes to it.
        sViewsWithIds.put(R.id.iv_icon, 4);
    }
    // views
    public final android.widget.ImageView icon;
    private final android.widget.RelativeLayout mboundView0;
    private final android.widget.TextView mboundView2;
    private final android.widget.TextView mboundView3;
    public final android.widget.TextView hintText;
    // variables
    private SearchHintViewModel searchHint;

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // state
    private long dirtyFlags = -1L;

    public ItemSearchHintListBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Five slots: 0 is the root, 1 is hintText, 2 is mboundView2, 3 is mboundView3, and 4 is
        // the icon.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.icon = (android.widget.ImageView) bindings[4];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clearing the binding tags frees them for other use; the icon is found by id, so it has
        // none to clear.
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.hintText = (android.widget.TextView) bindings[1];
        this.hintText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 forces a full refresh, and bit 0x1 marks a new model; both fall inside
                // the mask 0x3 tested in executeBindings.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 24 is accepted. The cast throws on a value that is not a SearchHintViewModel,
        // and any other id returns false.
        boolean variableSet = true;
        // 24: searchHint
        if (24 == variableId) {
            setSearchHint((SearchHintViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSearchHint(SearchHintViewModel searchHint) {
        // The field is written outside the lock and only the dirty bit is synchronized. The rebind
        // is scheduled, not run immediately.
        this.searchHint = searchHint;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    public SearchHintViewModel getSearchHint() {
        return this.searchHint;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int searchHintSubwayOrDistrictNameEmptyViewGONEViewVISIBLE = 0;
        java.lang.String searchHintCountText = null;
        // The field is read once, so all three strings come from the same model even if
        // setSearchHint runs concurrently.
        SearchHintViewModel searchHint = this.searchHint;
        boolean searchHintSubwayOrDistrictNameEmpty = false;
        java.lang.String searchHintHighlightedName = null;
        java.lang.String searchHintSubwayOrDistrictName = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // Each getter has its own null guard. With a null model, all three strings stay
                // null and every text view is cleared.
                if (searchHint != null) {
                    // read searchHint.countText
                    searchHintCountText = searchHint.getCountText();
                }
                if (searchHint != null) {
                    // read searchHint.highlightedName
                    searchHintHighlightedName = searchHint.getHighlightedName();
                }
                if (searchHint != null) {
                    // read searchHint.subwayOrDistrictName
                    searchHintSubwayOrDistrictName = searchHint.getSubwayOrDistrictName();
                }


                // read TextUtils.isEmpty(searchHint.subwayOrDistrictName)
                searchHintSubwayOrDistrictNameEmpty = TextUtils.isEmpty(searchHintSubwayOrDistrictName);
            if((dirtyFlags & 0x3L) != 0) {
                if(searchHintSubwayOrDistrictNameEmpty) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read TextUtils.isEmpty(searchHint.subwayOrDistrictName) ? View.GONE : View.VISIBLE
                searchHintSubwayOrDistrictNameEmptyViewGONEViewVISIBLE = ((searchHintSubwayOrDistrictNameEmpty) ? (View.GONE) : (View.VISIBLE));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextBindingAdapter.setHtmlText(this.mboundView2, searchHintHighlightedName);
            TextViewBindingAdapter.setText(this.mboundView3, searchHintSubwayOrDistrictName);
            this.mboundView3.setVisibility(searchHintSubwayOrDistrictNameEmptyViewGONEViewVISIBLE);
            // hintText, in slot 1, receives the model's count text. It is written last and is
            // independent of the visibility decided above.
            TextViewBindingAdapter.setText(this.hintText, searchHintCountText);
        }
    }
    public static ItemSearchHintListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ItemSearchHintListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.item_search_hint_list, root, attachToRoot, bindingComponent);
    }
    public static ItemSearchHintListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ItemSearchHintListBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_search_hint_list, null, false), bindingComponent);
    }
    public static ItemSearchHintListBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemSearchHintListBinding bind(View view, DataBindingComponent bindingComponent) {
        // A null tag, or a tag from another layout, fails equals and throws before any view is
        // cast.
        if (!"layout/item_search_hint_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemSearchHintListBinding(bindingComponent, view);
    }
}
