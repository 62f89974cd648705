/*
 * Connects the update dialog's layout to an UpdateHandler, a title string and an exit flag. Each
 * setter records a dirty bit and asks for a rebind. executeBindings takes the bits and rebinds
 * only the affected views. The cancel and start buttons use reusable listener objects that are
 * rebuilt only when the handler changes. The ignore link has one callback, created in the
 * constructor, that reads the current handler on each click. The exit flag chooses both the cancel
 * label and whether the ignore link is shown.
 */
package com.sohu.pumpkin.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.sohu.pumpkin.R;
import com.sohu.pumpkin.ui.dialog.UpdateDialog;

/**
 * Binds dialog_update: the title, the cancel button (labelled 退出 for a forced update, where the
 * 不再提醒 link is hidden), the update button and the 不再提醒 link, all forwarded to an
 * UpdateDialog.UpdateHandler.
 */
public class DialogUpdateBinding extends ViewDataBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps the RecyclerView's id to slot 5, so mapBindings finds it by id even though no
        // expression binds it.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.updateInfoList, 5);
    }

    // views
    private final FrameLayout mboundView0;
    private final TextView titleText;
    private final TextView cancelButton;
    private final TextView startButton;
    private final TextView ignoreText;
    /**
     * The list is public and only located here, so its adapter and contents are left to the code
     * that owns the binding.
     */
    public final RecyclerView updateInfoList;
    // variables
    private UpdateDialog.UpdateHandler listener;
    private String text;
    private boolean exit;
    // listeners
    private final View.OnClickListener ignoreClickListener;
    /**
     * Both listener objects are created lazily on the first pass with a handler, then reused by
     * pointing them at the new handler.
     */
    private ListenerOnUpdateCancelClick listenerOnUpdateCancelClick;
    private ListenerOnUpdateStartClick listenerOnUpdateStartClick;
    // bit 0: listener, bit 1: text, bit 2: exit, bit 3: everything invalidated
    private long dirtyFlags = -1;

    /**
     * The order matters: ignoreClickListener is created before invalidateAll, so the first pass,
     * which has the 0x8 bit, can attach it.
     */
    public DialogUpdateBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        this.cancelButton = (TextView) bindings[2];
        this.cancelButton.setTag(null);
        this.startButton = (TextView) bindings[3];
        this.startButton.setTag(null);
        this.ignoreText = (TextView) bindings[4];
        this.ignoreText.setTag(null);
        // Unlike the bound views, the list was found by id, so it has no binding tag to clear.
        this.updateInfoList = (RecyclerView) bindings[5];
        setRootTag(root);
        // Source id 1 is passed to _internalCallbackOnClick when clicked, through the
        // OnClickListener.Listener interface this class implements.
        this.ignoreClickListener = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with the 0x8 bit alone, because every block's mask
            // includes 0x8.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The read happens under the same lock that executeBindings uses to clear the flags.
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids 2, 20 and 4 select listener, text and exit. An unknown id returns false and changes
        // nothing.
        switch (variableId) {
            case 2:
                setListener((UpdateDialog.UpdateHandler) variable);
                break;
            case 20:
                setText((String) variable);
                break;
            case 4:
                setExit((Boolean) variable);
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

    /**
     * A null listener removes the cancel and start listeners on the next pass. The ignore link
     * stays attached but does nothing when clicked.
     */
    public void setListener(UpdateDialog.UpdateHandler listener) {
        this.listener = listener;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    public UpdateDialog.UpdateHandler getListener() {
        return listener;
    }

    public void setText(String text) {
        this.text = text;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    public String getText() {
        return text;
    }

    /**
     * Marks bit 0x4, so the next pass updates only the cancel label and the ignore link's
     * visibility.
     */
    public void setExit(boolean exit) {
        this.exit = exit;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    public boolean getExit() {
        return exit;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock. A setter that runs after this is
        // handled by the next pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        UpdateDialog.UpdateHandler listener = this.listener;
        String text = this.text;
        boolean exit = this.exit;
        ListenerOnUpdateCancelClick listenerOnUpdateCancelClick = null;
        ListenerOnUpdateStartClick listenerOnUpdateStartClick = null;
        String cancelLabel = null;
        // This default is applied only when the 0xc block below computes a real value.
        int ignoreVisibility = 0;

        // Mask 0x9 means the listener bit or the rebind-all bit. Changing only the title (0x2) or
        // the exit flag (0x4) leaves the listeners as they are.
        if ((dirtyFlags & 0x9L) != 0) {
            // With no handler the locals stay null, so the buttons' listeners are cleared below.
            if (listener != null) {
                // read listener::onUpdateCancelClick
                if (this.listenerOnUpdateCancelClick == null) {
                    this.listenerOnUpdateCancelClick = new ListenerOnUpdateCancelClick();
                }
                listenerOnUpdateCancelClick = this.listenerOnUpdateCancelClick.setValue(listener);
                // read listener::onUpdateStartClick
                if (this.listenerOnUpdateStartClick == null) {
                    this.listenerOnUpdateStartClick = new ListenerOnUpdateStartClick();
                }
                listenerOnUpdateStartClick = this.listenerOnUpdateStartClick.setValue(listener);
            }
        }
        // Mask 0xc means the exit bit or the rebind-all bit.
        if ((dirtyFlags & 0xcL) != 0) {
            // exit ? "退出" : "取消"; the 不再提醒 link only for an update that is not forced
            cancelLabel = exit ? "退出" : "取消";
            ignoreVisibility = exit ? View.GONE : View.VISIBLE;
        }
        // The listeners are applied only after they are built. A null local detaches any listener
        // set by an earlier pass.
        if ((dirtyFlags & 0x9L) != 0) {
            this.cancelButton.setOnClickListener(listenerOnUpdateCancelClick);
            this.startButton.setOnClickListener(listenerOnUpdateStartClick);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.cancelButton, cancelLabel);
            this.ignoreText.setVisibility(ignoreVisibility);
        }
        // This is attached only on a full rebind. Because the callback reads the handler when
        // clicked, handler changes need no rebinding here.
        if ((dirtyFlags & 0x8L) != 0) {
            this.ignoreText.setOnClickListener(this.ignoreClickListener);
        }
        // Mask 0xa means the text bit or the rebind-all bit. The title is the only view that uses
        // text.
        if ((dirtyFlags & 0xaL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, text);
        }
    }

    /**
     * The 不再提醒 link reads the current listener at click time; with none set the click is
     * dropped.
     */
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // sourceId is not checked, because this binding creates only one callback listener, with
        // id 1.
        UpdateDialog.UpdateHandler listener = this.listener;
        if (listener != null) {
            listener.onUpdateDismissed();
        }
    }

    // Listener Stub Implementations
    public static class ListenerOnUpdateCancelClick implements View.OnClickListener {
        /**
         * This is the handler that cancel clicks go to. It is changed through setValue whenever
         * the handler bit is rebound.
         */
        private UpdateDialog.UpdateHandler value;

        /**
         * Returns null for a null handler, so the caller sets no listener at all.
         */
        public ListenerOnUpdateCancelClick setValue(UpdateDialog.UpdateHandler value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // executeBindings attaches this object only after setting a non-null value.
            this.value.onUpdateCancelClick(arg0);
        }
    }

    public static class ListenerOnUpdateStartClick implements View.OnClickListener {
        private UpdateDialog.UpdateHandler value;

        public ListenerOnUpdateStartClick setValue(UpdateDialog.UpdateHandler value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.onUpdateStartClick(arg0);
        }
    }

    /**
     * Uses the default DataBindingComponent and leaves inflating and binding to DataBindingUtil.
     */
    public static DialogUpdateBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static DialogUpdateBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<DialogUpdateBinding>inflate(inflater, R.layout.dialog_update, root, attachToRoot, bindingComponent);
    }

    public static DialogUpdateBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static DialogUpdateBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent and then goes through bind, which checks the root's tag.
        return bind(inflater.inflate(R.layout.dialog_update, null, false), bindingComponent);
    }

    public static DialogUpdateBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static DialogUpdateBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root inflated from dialog_update carries this tag. Any other view throws.
        if (!"layout/dialog_update_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogUpdateBinding(bindingComponent, view);
    }
}
