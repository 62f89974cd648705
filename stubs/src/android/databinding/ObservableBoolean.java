package android.databinding;

/**
 * Stand-in for the Android data-binding runtime's ObservableBoolean: a boolean that tells its
 * callbacks (property id 0) when set to another value.
 */
public class ObservableBoolean extends BaseObservable {

    private boolean mValue;

    public ObservableBoolean() {
    }

    public ObservableBoolean(boolean value) {
        mValue = value;
    }

    public boolean get() {
        return mValue;
    }

    public void set(boolean value) {
        if (value != mValue) {
            mValue = value;
            notifyChange();
        }
    }
}
