package android.databinding;

/**
 * Stand-in for the Android data-binding runtime's ObservableField: a value that tells its
 * callbacks (property id 0) when set to another object.
 */
public class ObservableField<T> extends BaseObservable {

    private T mValue;

    public ObservableField() {
    }

    public ObservableField(T value) {
        mValue = value;
    }

    public T get() {
        return mValue;
    }

    public void set(T value) {
        if (value != mValue) {
            mValue = value;
            notifyChange();
        }
    }
}
