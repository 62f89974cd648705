/*
 * Binds the rent page layout, which declares no variables. It only locates the root layout and the
 * recycler view and exposes the recycler as a public field for callers to configure.
 * executeBindings does nothing but clear the dirty flags, so hasPendingBindings reports true from
 * construction until that first pass runs.
 */
package com.sohu.pumpkin.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.sohu.pumpkin.R;

public class PageRentBinding extends ViewDataBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    // The recycler is found by id and lands in slot 1 of the two slots passed to mapBindings; slot
    // 0 holds the root layout.
    sViewsWithIds.put(R.id.recycler, 1);
  }
  // views
  private final android.widget.LinearLayout rootLayout;
  public final com.jcodecraeer.xrecyclerview.XRecyclerView recyclerView;

  private long mDirtyFlags = -1L;

  public PageRentBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.recyclerView = (com.jcodecraeer.xrecyclerview.XRecyclerView) bindings[1];
    setRootTag(root);
    // Queues the one pass that clears the starting -1 flags; there is no view state to bind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
      // Always false, because this layout declares no variables, so every id is rejected.
      return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Zeroing the flags is the whole effect of a pass; no view is updated.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
  }
  public static PageRentBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
      return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  public static PageRentBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
      return android.databinding.DataBindingUtil.<PageRentBinding>inflate(inflater, R.layout.page_rent, root, attachToRoot, bindingComponent);
  }
  public static PageRentBinding inflate(android.view.LayoutInflater inflater) {
      return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  public static PageRentBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
      return bind(inflater.inflate(R.layout.page_rent, null, false), bindingComponent);
  }
  public static PageRentBinding bind(android.view.View view) {
    return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  /**
   * Throws a RuntimeException carrying the found tag when the view was not inflated from
   * page_rent.
   */
  public static PageRentBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
    if (!"layout/page_rent_0".equals(view.getTag())) {
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new PageRentBinding(bindingComponent, view);
  }
}
