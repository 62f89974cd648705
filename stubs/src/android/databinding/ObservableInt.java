package android.databinding;

/**
 * Stand-in for the Android data-binding runtime's ObservableInt: an int that tells its callbacks
 * (property id 0) when set to another value.
 */
public class ObservableInt extends BaseObservable {

    private int mValue;

    public ObservableInt() {
    }

    public ObservableInt(int value) {
        mValue = value;
    }

    public int get() {
        return mValue;
    }

    public void set(int value) {
        if (value != mValue) {
            mValue = value;
            notifyChange();
        }
    }
}
