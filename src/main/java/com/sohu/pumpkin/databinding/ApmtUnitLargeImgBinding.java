/*
 * Binds the large-image screen, a ToolBar and a CarouselViewPager inside a ConstraintLayout, to an
 * ApmtUnitLargerImgModel and its Commands item. The model exposes four observables,
 * currentPosition, imageUrls, layoutId and pageIndicator, which executeBindings registers under
 * local ids 0 to 3. When one of them fires, onFieldChange sets its dirty bit and the base class
 * schedules another pass. Each pass copies and clears dirtyFlags under the lock, reads only the
 * values whose bits are set, and pushes them to the toolbar and carousel through binding adapters.
 */
package com.sohu.pumpkin.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ObservableList;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sohu.pumpkin.ui.view.widget.CarouselViewPager;
import com.sohu.pumpkin.ui.view.widget.ToolBar;
import com.sohu.pumpkin.ui.vm.ApmtUnitLargerImgModel;

public class ApmtUnitLargeImgBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    private ApmtUnitLargerImgModel.Commands item;
    public final ToolBar toolbar;
    public final CarouselViewPager viewPager;
    private final ConstraintLayout constraintLayout;
    private ApmtUnitLargerImgModel model;
    /**
     * Starts at -1, so everything counts as pending until the constructor's invalidateAll narrows
     * it to 0x40.
     */
    private long dirtyFlags = -1;
    public ApmtUnitLargeImgBinding(DataBindingComponent bindingComponent, View root) {
        // The 4 is the number of observable slots the base class tracks; it matches the local ids
        // 0 to 3 used by onFieldChange and updateRegistration.
        super(bindingComponent, root, 4);
        // Three slots: 0 root, 1 toolbar, 2 pager. None is found by id, since sViewsWithIds is
        // null.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.constraintLayout = (ConstraintLayout) bindings[0];
        this.constraintLayout.setTag(null);
        this.toolbar = (ToolBar) bindings[1];
        this.toolbar.setTag(null);
        this.viewPager = (CarouselViewPager) bindings[2];
        this.viewPager.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting 0x40 alone is enough, because every mask tested in executeBindings
                // includes it, so a full invalidation rebinds every view.
                dirtyFlags = 0x40L;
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
        boolean variableSet = true;
        // Id 1 maps to item and id 24 maps to model; any other id returns false.
        if (1 == variableId) {
            setItem((ApmtUnitLargerImgModel.Commands) variable);
        }
        else if (24 == variableId) {
            setModel((ApmtUnitLargerImgModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(ApmtUnitLargerImgModel.Commands item) {
        this.item = item;
        synchronized(this) {
            // Bit 0x10 is tested only by the 0x50 mask, so a new item redoes just the page-change
            // binding.
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public ApmtUnitLargerImgModel.Commands getItem() {
        return item;
    }
    public void setModel(ApmtUnitLargerImgModel model) {
        this.model = model;
        synchronized(this) {
            // Bit 0x20 is part of both the 0x68 and 0x67 masks, so a new model rereads the title
            // and all the carousel inputs.
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    public ApmtUnitLargerImgModel getModel() {
        return model;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration. Returning true tells the base
        // class the change needs a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeModelCurrentPosition((ObservableField<Integer>) object, fieldId);
            case 1 :
                return onChangeModelImageUrls((ObservableList<String>) object, fieldId);
            case 2 :
                return onChangeModelLayoutId((ObservableField<Integer>) object, fieldId);
            case 3 :
                return onChangeModelPageIndicator((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelCurrentPosition(ObservableField<Integer> ModelCurrentPosition, int fieldId) {
        // Only fieldId 0 counts as a change here, as in the three handlers below; any other id
        // returns false and leaves dirtyFlags alone.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeModelImageUrls(ObservableList<String> ModelImageUrls, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeModelLayoutId(ObservableField<Integer> ModelLayoutId, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeModelPageIndicator(ObservableField<String> ModelPageIndicator, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock lets observable changes that arrive during this pass
        // set new bits for a later pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.Integer modelCurrentPositionGet = null;
        com.sohu.pumpkin.ui.vm.ApmtUnitLargerImgModel.Commands item = this.item;
        java.lang.String modelPageIndicatorGet = null;
        java.lang.Integer modelLayoutIdGet = null;
        com.sohu.pumpkin.ui.vm.ApmtUnitLargerImgModel model = this.model;
        android.databinding.ObservableList<java.lang.String> modelImageUrls = null;
        com.sohu.pumpkin.ui.binding.rx.BindingCommand<java.lang.Integer> itemPageChanged = null;
        android.databinding.ObservableField<java.lang.Integer> modelCurrentPosition = null;
        android.databinding.ObservableField<java.lang.Integer> modelLayoutId = null;
        android.databinding.ObservableField<java.lang.String> modelPageIndicator = null;

        // 0x50 is the item bit (0x10) or full invalidation (0x40).
        if ((dirtyFlags & 0x50L) != 0) {


                if (item != null) {
                    // read item.pageChanged
                    itemPageChanged = item.pageChanged;
                }
        }
        // 0x6f covers the four observable bits, the model bit and full invalidation, that is
        // everything except item. For example, a pageIndicator change alone (0x8) enters here and
        // passes the inner 0x68 test but not the 0x67 one, so only the title is reread.
        if ((dirtyFlags & 0x6fL) != 0) {


            if ((dirtyFlags & 0x68L) != 0) {

                    if (model != null) {
                        // read model.pageIndicator
                        modelPageIndicator = model.pageIndicator;
                    }
                    // Ties slot 3 to whatever pageIndicator the current model holds, so later
                    // changes to it reach onChangeModelPageIndicator; with no model, null is
                    // passed.
                    updateRegistration(3, modelPageIndicator);


                    if (modelPageIndicator != null) {
                        // read model.pageIndicator.get()
                        modelPageIndicatorGet = modelPageIndicator.get();
                    }
            }
            // 0x67 is currentPosition, imageUrls, layoutId, model or full invalidation. All three
            // values are read together because bindCarousel takes them in one call.
            if ((dirtyFlags & 0x67L) != 0) {

                    if (model != null) {
                        // read model.currentPosition
                        modelCurrentPosition = model.currentPosition;
                        // read model.imageUrls
                        modelImageUrls = model.imageUrls;
                        // read model.layoutId
                        modelLayoutId = model.layoutId;
                    }
                    // Slots 0 to 2 follow the current model's fields in the same way as slot 3
                    // above.
                    updateRegistration(0, modelCurrentPosition);
                    updateRegistration(1, modelImageUrls);
                    updateRegistration(2, modelLayoutId);


                    // modelCurrentPositionGet and modelLayoutIdGet stay null when the model or
                    // that field is null.
                    if (modelCurrentPosition != null) {
                        // read model.currentPosition.get()
                        modelCurrentPositionGet = modelCurrentPosition.get();
                    }
                    if (modelLayoutId != null) {
                        // read model.layoutId.get()
                        modelLayoutIdGet = modelLayoutId.get();
                    }
            }
        }
        if ((dirtyFlags & 0x68L) != 0) {
            // modelPageIndicatorGet is null when model or its pageIndicator is null, and bindTitle
            // receives that null.
            com.sohu.pumpkin.ui.binding.viewadapter.toolbar.ToolBarBindingAdapter.bindTitle(this.toolbar, modelPageIndicatorGet);
        }
        // Fixed settings that are applied only on full invalidation: the toolbar theme flag true
        // and a page margin of 10 on the pager.
        if ((dirtyFlags & 0x40L) != 0) {
            com.sohu.pumpkin.ui.binding.viewadapter.toolbar.ToolBarBindingAdapter.bindTheme(this.toolbar, true);
            this.viewPager.setItemPageMargin(10);
        }
        if ((dirtyFlags & 0x50L) != 0) {
            // itemPageChanged is null when item is null.
            com.sohu.pumpkin.ui.binding.viewadapter.carousel.CarouselBindingAdapter.bindOnPageChange(this.viewPager, itemPageChanged);
        }
        if ((dirtyFlags & 0x67L) != 0) {
            // The image list is passed as the observable itself; position and layout id are the
            // values read above and may be null.
            com.sohu.pumpkin.ui.binding.viewadapter.carousel.CarouselBindingAdapter.bindCarousel(this.viewPager, modelImageUrls, modelCurrentPositionGet, modelLayoutIdGet, false);
        }
    }
    /* flag mapping
        flag 0 (0x1L): model.currentPosition
        flag 1 (0x2L): model.imageUrls
        flag 2 (0x4L): model.layoutId
        flag 3 (0x8L): model.pageIndicator
        flag 4 (0x10L): item
        flag 5 (0x20L): model
        flag 6 (0x40L): null
    flag mapping end*/
    public static ApmtUnitLargeImgBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ApmtUnitLargeImgBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, com.sohu.pumpkin.R.layout.activity_apmt_unit_large_img, root, attachToRoot, bindingComponent);
    }
    public static ApmtUnitLargeImgBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ApmtUnitLargeImgBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.sohu.pumpkin.R.layout.activity_apmt_unit_large_img, null, false), bindingComponent);
    }
    public static ApmtUnitLargeImgBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ApmtUnitLargeImgBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects any view not inflated from activity_apmt_unit_large_img and reports the tag it
        // found.
        if (!"layout/activity_apmt_unit_large_img_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ApmtUnitLargeImgBinding(bindingComponent, view);
    }
}
