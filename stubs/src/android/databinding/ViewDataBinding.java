package android.databinding;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;

/**
 * Stand-in for the Android data-binding runtime's ViewDataBinding, the base of the generated
 * bindings. It finds the bound views by their tags and ids, listens to the observables a binding
 * registers, and runs the binding's executeBindings on the main thread: a change posts one rebind
 * to a main-thread Handler, which waits for the root to be attached to a window before it runs.
 * executePendingBindings runs a pending rebind at once.
 */
public abstract class ViewDataBinding extends BaseObservable {

    private static final String BINDING_TAG_PREFIX = "binding_";

    /**
     * Key of the keyed view tag that ties a root to its binding. Keys must carry a package byte of
     * 2 or more; 0x02 belongs to no package of this app (0x7f) or of the framework (0x01).
     */
    private static final int BINDING_TAG_KEY = 0x02ff0001;

    private final View mRoot;

    private final Handler mUIThreadHandler = new Handler(Looper.getMainLooper());

    /**
     * One slot per local field id: the listener on the observable that the binding registered there.
     */
    private final FieldListener[] mLocalFieldObservers;

    private boolean mPendingRebind;

    private boolean mIsExecutingPendingBindings;

    private final Runnable mRebindRunnable = new Runnable() {
        @Override
        public void run() {
            synchronized (ViewDataBinding.this) {
                mPendingRebind = false;
            }
            if (!mRoot.isAttachedToWindow()) {
                // Runs again once the root is attached (a dialog or popup not shown yet).
                mRoot.removeOnAttachStateChangeListener(mRootAttachListener);
                mRoot.addOnAttachStateChangeListener(mRootAttachListener);
                return;
            }
            executePendingBindings();
        }
    };

    private final View.OnAttachStateChangeListener mRootAttachListener = new View.OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View v) {
            v.removeOnAttachStateChangeListener(this);
            mRebindRunnable.run();
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
        }
    };

    /**
     * No binding adapter of the app needs a component, so bindingComponent is not kept.
     */
    protected ViewDataBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        mRoot = root;
        mLocalFieldObservers = new FieldListener[localFieldCount];
    }

    public View getRoot() {
        return mRoot;
    }

    public abstract boolean setVariable(int variableId, Object value);

    public abstract void invalidateAll();

    public abstract boolean hasPendingBindings();

    protected abstract void executeBindings();

    /**
     * Returns true when the change of the observable in localFieldId must rebind.
     */
    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    /**
     * Posts one rebind to the main thread, unless one is already posted.
     */
    protected void requestRebind() {
        synchronized (this) {
            if (mPendingRebind) {
                return;
            }
            mPendingRebind = true;
        }
        // The rebind is posted as a Handler message here; the library posts it as a Choreographer
        // frame callback on API 16 and above, so there it runs at the next frame.
        mUIThreadHandler.post(mRebindRunnable);
    }

    /**
     * Runs executeBindings now if anything is dirty. Called from within executeBindings, it posts
     * a rebind instead.
     */
    public void executePendingBindings() {
        if (mIsExecutingPendingBindings) {
            requestRebind();
            return;
        }
        if (!hasPendingBindings()) {
            return;
        }
        // No OnRebindCallback can cancel or watch this run in this stub; the library offers them
        // through addOnRebindCallback and calls them around executeBindings.
        mIsExecutingPendingBindings = true;
        executeBindings();
        mIsExecutingPendingBindings = false;
    }

    /**
     * Stops listening to every registered observable.
     */
    public void unbind() {
        for (int i = 0; i < mLocalFieldObservers.length; i++) {
            if (mLocalFieldObservers[i] != null) {
                mLocalFieldObservers[i].unregister();
                mLocalFieldObservers[i] = null;
            }
        }
    }

    protected void setRootTag(View view) {
        view.setTag(BINDING_TAG_KEY, this);
    }

    static ViewDataBinding getBinding(View view) {
        return (ViewDataBinding) view.getTag(BINDING_TAG_KEY);
    }

    /**
     * Listens to observable in slot localFieldId instead of what the slot listened to before; null
     * leaves the slot empty. Returns true when it starts to listen to another object.
     */
    protected boolean updateRegistration(int localFieldId, Observable observable) {
        // For a null observable this stub returns false even when it dropped a listener; the
        // library returns true then, since the slot changed.
        if (!clearRegistration(localFieldId, observable)) {
            return false;
        }
        mLocalFieldObservers[localFieldId] = new PropertyListener(this, localFieldId, observable);
        return true;
    }

    protected boolean updateRegistration(int localFieldId, ObservableList list) {
        if (!clearRegistration(localFieldId, list)) {
            return false;
        }
        mLocalFieldObservers[localFieldId] = new ListListener(this, localFieldId, list);
        return true;
    }

    /**
     * Drops the slot's listener unless it already listens to target. Returns true when a listener
     * on target is still to be made.
     */
    private boolean clearRegistration(int localFieldId, Object target) {
        FieldListener listener = mLocalFieldObservers[localFieldId];
        if (listener != null) {
            if (listener.getTarget() == target) {
                return false;
            }
            listener.unregister();
            mLocalFieldObservers[localFieldId] = null;
        }
        return target != null;
    }

    private void handleFieldChange(int localFieldId, Object object, int fieldId) {
        if (onFieldChange(localFieldId, object, fieldId)) {
            requestRebind();
        }
    }

    /**
     * Walks the view tree from root (root first, then children in order) and returns the views by
     * slot: the root by the number ending its tag "layout/<name>_N", a view tagged "binding_N" in
     * slot N, and any other view whose id viewsWithIds maps to a slot. A slot keeps the first view
     * found; views of another binding are skipped with their children. No layout here has
     * includes, so includes is always null.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapBindings(root, bindings, viewsWithIds, true);
        return bindings;
    }

    private static void mapBindings(View view, Object[] bindings, SparseIntArray viewsWithIds, boolean isRoot) {
        if (getBinding(view) != null) {
            return;
        }
        Object objTag = view.getTag();
        String tag = objTag instanceof String ? (String) objTag : null;
        int index = -1;
        if (isRoot && tag != null && tag.startsWith("layout")) {
            index = Integer.parseInt(tag.substring(tag.lastIndexOf('_') + 1));
        } else if (tag != null && tag.startsWith(BINDING_TAG_PREFIX)) {
            index = Integer.parseInt(tag.substring(BINDING_TAG_PREFIX.length()));
        } else if (view.getId() > 0 && viewsWithIds != null) {
            index = viewsWithIds.get(view.getId(), -1);
        }
        if (index >= 0 && bindings[index] == null) {
            bindings[index] = view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                mapBindings(viewGroup.getChildAt(i), bindings, viewsWithIds, false);
            }
        }
    }

    protected static int getColorFromResource(View view, int resourceId) {
        // Context.getColor is called at every API level here; the library calls Resources.getColor
        // below API 23.
        return view.getContext().getColor(resourceId);
    }

    protected static Drawable getDrawableFromResource(View view, int resourceId) {
        // Context.getDrawable is likewise called at every API level here; the library falls back
        // to Resources.getDrawable below API 21.
        return view.getContext().getDrawable(resourceId);
    }

    protected static int getBuildSdkInt() {
        return Build.VERSION.SDK_INT;
    }

    /**
     * The bindings only name this type, always with null: no layout here has includes.
     */
    protected static class IncludedLayouts {
    }

    /**
     * A slot's listener. It holds its binding weakly, so a long-lived observable does not keep a
     * dropped binding and its views; once the binding is gone, the next change unregisters it.
     */
    private abstract static class FieldListener {
        private final WeakReference<ViewDataBinding> mBinding;
        private final int mLocalFieldId;

        FieldListener(ViewDataBinding binding, int localFieldId) {
            mBinding = new WeakReference<>(binding);
            mLocalFieldId = localFieldId;
        }

        abstract Object getTarget();

        abstract void unregister();

        void onChange(int fieldId) {
            ViewDataBinding binding = mBinding.get();
            if (binding == null) {
                unregister();
                return;
            }
            binding.handleFieldChange(mLocalFieldId, getTarget(), fieldId);
        }
    }

    private static final class PropertyListener extends FieldListener {
        private final Observable mTarget;
        private final Observable.OnPropertyChangedCallback mCallback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                onChange(propertyId);
            }
        };

        PropertyListener(ViewDataBinding binding, int localFieldId, Observable target) {
            super(binding, localFieldId);
            mTarget = target;
            target.addOnPropertyChangedCallback(mCallback);
        }

        @Override
        Object getTarget() {
            return mTarget;
        }

        @Override
        void unregister() {
            mTarget.removeOnPropertyChangedCallback(mCallback);
        }
    }

    /**
     * Any change of the list reaches the binding as a change of the whole list (field id 0).
     */
    private static final class ListListener extends FieldListener {
        private final ObservableList mTarget;
        private final ObservableList.OnListChangedCallback mCallback = new ObservableList.OnListChangedCallback() {
            @Override
            public void onChanged(ObservableList sender) {
                onChange(0);
            }

            @Override
            public void onItemRangeChanged(ObservableList sender, int positionStart, int itemCount) {
                onChange(0);
            }

            @Override
            public void onItemRangeInserted(ObservableList sender, int positionStart, int itemCount) {
                onChange(0);
            }

            @Override
            public void onItemRangeMoved(ObservableList sender, int fromPosition, int toPosition, int itemCount) {
                onChange(0);
            }

            @Override
            public void onItemRangeRemoved(ObservableList sender, int positionStart, int itemCount) {
                onChange(0);
            }
        };

        ListListener(ViewDataBinding binding, int localFieldId, ObservableList target) {
            super(binding, localFieldId);
            mTarget = target;
            target.addOnListChangedCallback(mCallback);
        }

        @Override
        Object getTarget() {
            return mTarget;
        }

        @Override
        void unregister() {
            mTarget.removeOnListChangedCallback(mCallback);
        }
    }
}
