/*
 * Binds one RentUnit.ActivityBean to an item layout with a name label and a tag label. The
 * constructor finds the views and calls invalidateAll. setActivity or setVariable stores the bean
 * and marks a dirty bit. The data-binding framework later calls executeBindings, which reads and
 * clears the flags under the object lock and pushes text and styling onto the views. The tag label
 * gets one style when its text equals the activity_default_label string resource and another style
 * otherwise.
 */
package com.sohu.pumpkin.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sohu.pumpkin.R;
import com.sohu.pumpkin.model.RentUnit;

public class ActivityEntranceItemBinding extends ViewDataBinding {
    /**
     * This layout has no included layouts and no views mapped by id, so all three views are found
     * by binding tag.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    public final TextView tagLabel;
    private RentUnit.ActivityBean activity;
    /**
     * All bits start set, so hasPendingBindings reports true until the constructor calls
     * invalidateAll. Bit 1 marks a new activity and bit 2 marks a full invalidation.
     */
    private long mDirtyFlags = -1L;
    private final RelativeLayout layoutRoot;
    private final TextView nameLabel;

    public ActivityEntranceItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // There are three slots: 0 is the root RelativeLayout, 1 the tag label and 2 the name
        // label. Each view's binding tag is cleared once it has been found.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.layoutRoot = (RelativeLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.nameLabel = (TextView) bindings[2];
        this.nameLabel.setTag(null);
        this.tagLabel = (TextView) bindings[1];
        this.tagLabel.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // This replaces the flags instead of ORing them in. Bit 2 alone still passes the
            // mask-3 test in executeBindings, so everything is rebound.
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
            // binding variable id of the activity
            case 24:
                this.setActivity((RentUnit.ActivityBean) variable);
                break;
            // Any other id is reported as not belonging to this layout.
            default:
                variableSet = false;
        }

        return variableSet;
    }

    /**
     * Null is accepted: executeBindings then writes null text to both labels and applies the
     * non-default styling. Only the dirty bit is set under the lock.
     */
    public void setActivity(RentUnit.ActivityBean activity) {
        this.activity = activity;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(24);
        super.requestRebind();
    }

    public RentUnit.ActivityBean getActivity() {
        return this.activity;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        String activityName = null;
        Drawable tagBg = null;
        float textSize = 0.0F;
        String tag = null;
        int textColor = 0;
        long dirtyFlags = 0L;
        synchronized (this) {
            // The flags are taken and zeroed in one locked step. A setActivity that arrives during
            // the view updates leaves bit 1 set for another pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        RentUnit.ActivityBean activity = this.activity;
        boolean isDefaultActivity = false;
        // Mask 3 covers bit 1 (new activity) and bit 2 (invalidateAll). For example, after only
        // setActivity the flags are 1, and 1 & 3 = 1, so this block runs.
        if ((dirtyFlags & 3L) != 0L) {
            if (activity != null) {
                activityName = activity.getName();
                tag = activity.getTag();
            }

            if (tag != null) {
                // The style is chosen by string equality with the resource text. A null activity
                // or a null tag leaves isDefaultActivity false.
                isDefaultActivity = tag.equals(this.tagLabel.getResources().getString(R.string.activity_default_label));
            }

            if ((dirtyFlags & 3L) != 0L) {
                if (isDefaultActivity) {
                    dirtyFlags |= 8L | 32L | 128L;
                }
                else {
                    dirtyFlags |= 4L | 16L | 64L;
                }
            }

            // The default tag gets no background, the default text size and the light text colour.
            // Any other tag gets the ticket background, the normal size and the accent colour.
            if (isDefaultActivity) {
                tagBg = null;
            } else {
                tagBg = getDrawableFromResource(this.tagLabel, R.drawable.bg_ticket_label);
            }

            if (isDefaultActivity) {
                textSize = this.tagLabel.getResources().getDimension(R.dimen.label_textsize_default);
            } else {
                textSize = this.tagLabel.getResources().getDimension(R.dimen.label_textsize_normal);
            }

            if (isDefaultActivity) {
                textColor = getColorFromResource(this.tagLabel, R.color.text_light);
            } else {
                textColor = getColorFromResource(this.tagLabel, R.color.text_accent);
            }
        }

        if ((dirtyFlags & 3L) != 0L) {
            TextViewBindingAdapter.setText(this.nameLabel, activityName);
            ViewBindingAdapter.setBackground(this.tagLabel, tagBg);
            TextViewBindingAdapter.setText(this.tagLabel, tag);
            this.tagLabel.setTextColor(textColor);
            TextViewBindingAdapter.setTextSize(this.tagLabel, textSize);
        }
    }

    public static ActivityEntranceItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityEntranceItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_entrance_item, root, attachToRoot, bindingComponent);
    }

    public static ActivityEntranceItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityEntranceItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_entrance_item, null, false), bindingComponent);
    }

    public static ActivityEntranceItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityEntranceItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root view must carry exactly this layout tag; otherwise a RuntimeException reports
        // the tag it found.
        if (!"layout/activity_entrance_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        } else {
            return new ActivityEntranceItemBinding(bindingComponent, view);
        }
    }
}
