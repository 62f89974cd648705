/*
 * Binds one room-mate entry to a two-view item: an avatar image comes from getResId() and a room
 * number label from getRoomNoStr(). setRoomMate stores the entry, sets bit 0x1 and requests a
 * rebind. executeBindings takes and clears the bits under the lock, reads both values and passes
 * them to ImageBindingAdapter.setImageResId and TextViewBindingAdapter.setText. The entry is not
 * observed, so edits inside it show only after setRoomMate or invalidateAll.
 */
package com.sohu.pumpkin.databinding;

import android.view.View;

public class ItemHousemateBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Null because every bound view is located by its binding tag.
        sViewsWithIds = null;
    }
    // views
    private final android.widget.ImageView avatarView;
    /**
     * Root layout, kept only so its tag can be cleared.
     */
    private final android.widget.LinearLayout mboundView0;
    private final android.widget.TextView roomNoView;
    // variables
    private com.sohu.pumpkin.model.RentUnit.RoomMatesBean mRoomMate;
    // dirty flags, see the mapping at the end of the class
    private long mDirtyFlags = -1L;

    public ItemHousemateBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Zero observer slots, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0);
        // Maps the root and two tagged children into slots 0 to 2.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.avatarView = (android.widget.ImageView) bindings[1];
        this.avatarView.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.roomNoView = (android.widget.TextView) bindings[2];
        this.roomNoView.setTag(null);
        setRootTag(root);
        // Starts the first bind; mDirtyFlags is -1 until then, so hasPendingBindings reports true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 lies inside mask 0x3, so the avatar and room label are written on the first
                // pass even with no entry set.
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            switch (variableId) {
                // Id 8 is the only variable; other ids return false, and a value of the wrong type
                // fails the cast.
                case 8 :
                    setRoomMate((com.sohu.pumpkin.model.RentUnit.RoomMatesBean) variable);
                    break;
                default:
                    variableSet = false;
            }
        return variableSet;
    }

    public void setRoomMate(com.sohu.pumpkin.model.RentUnit.RoomMatesBean roomMate) {
        this.mRoomMate = roomMate;
        synchronized(this) {
            // Bit 0x1 marks the entry as replaced; the same entry set again still forces a
            // refresh.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    public com.sohu.pumpkin.model.RentUnit.RoomMatesBean getRoomMate() {
        return mRoomMate;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and the reset are done together under the lock, so a setRoomMate during the
        // bind schedules another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.sohu.pumpkin.model.RentUnit.RoomMatesBean roomMate = mRoomMate;
        java.lang.String roomMateRoomNoStr = null;
        // These defaults are used when roomMate is null: resource id 0 and null text still reach
        // the adapters.
        int roomMateGetResId = 0;

        // 0x3 covers the entry bit and the rebind-all bit, so any pass with a bit set reads both
        // values.
        if (( (dirtyFlags & 0x3L) != 0)) {

                if (roomMate != null) {
                    // read roomMate.getResId()
                    roomMateGetResId = roomMate.getResId();
                    // read roomMate.getRoomNoStr()
                    roomMateRoomNoStr = roomMate.getRoomNoStr();
                }
        }

        // Values are gathered above before either view is written, so the avatar and the label
        // always come from the same entry.
        if (( (dirtyFlags & 0x3L) != 0)) {

            // Example: with a null entry, setImageResId gets 0 and setText gets null.
            com.sohu.pumpkin.ui.binding.ImageBindingAdapter.setImageResId(this.avatarView, roomMateGetResId);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.roomNoView, roomMateRoomNoStr);
        }
    }

    public static ItemHousemateBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemHousemateBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ItemHousemateBinding>inflate(inflater, com.sohu.pumpkin.R.layout.item_housemate, root, attachToRoot, bindingComponent);
    }
    public static ItemHousemateBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemHousemateBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates detached with no parent, then validates the root tag in bind.
        return bind(inflater.inflate(com.sohu.pumpkin.R.layout.item_housemate, null, false), bindingComponent);
    }
    public static ItemHousemateBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemHousemateBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a root tagged as version 0 of item_housemate is accepted; anything else throws
        // RuntimeException.
        if (!"layout/item_housemate_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemHousemateBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): roomMate
        flag 1 (0x2L): rebind all
    flag mapping end*/
}
