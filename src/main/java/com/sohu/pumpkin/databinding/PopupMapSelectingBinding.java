/*
 * Binds the map choice popup layout, which declares no variables. It exposes the root layout and
 * the recycler view of maps as public fields for callers to fill. Construction fills two slots and
 * queues one pass whose only effect is to clear the dirty flags.
 */
package com.sohu.pumpkin.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.sohu.pumpkin.R;

public class PopupMapSelectingBinding extends ViewDataBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    // rv_maps is located by id into slot 1 of two; slot 0 is the root.
    sViewsWithIds.put(R.id.rv_maps, 1);
  }
  // views
  public final android.widget.LinearLayout rootLayout;
  public final android.support.v7.widget.RecyclerView rvMaps;

  private long mDirtyFlags = -1L;

  public PopupMapSelectingBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    // Only the root, found by its binding tag, has its tag cleared; rvMaps keeps its tag.
    this.rootLayout.setTag(null);
    this.rvMaps = (android.support.v7.widget.RecyclerView) bindings[1];
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1 is the single dirty bit; the pass it triggers binds nothing.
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
      // Always false, because no variables exist to set.
      return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
  }
  public static PopupMapSelectingBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
      return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  public static PopupMapSelectingBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
      // Inflates R.layout.popup_map_selecting through DataBindingUtil, attaching to root only when
      // attachToRoot is true.
      return android.databinding.DataBindingUtil.<PopupMapSelectingBinding>inflate(inflater, R.layout.popup_map_selecting, root, attachToRoot, bindingComponent);
  }
  public static PopupMapSelectingBinding inflate(android.view.LayoutInflater inflater) {
      return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  public static PopupMapSelectingBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
      return bind(inflater.inflate(R.layout.popup_map_selecting, null, false), bindingComponent);
  }
  public static PopupMapSelectingBinding bind(android.view.View view) {
    return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  public static PopupMapSelectingBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
    // Rejects a view not tagged as popup_map_selecting, with a RuntimeException naming the tag
    // found.
    if (!"layout/popup_map_selecting_0".equals(view.getTag())) {
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new PopupMapSelectingBinding(bindingComponent, view);
  }
}
