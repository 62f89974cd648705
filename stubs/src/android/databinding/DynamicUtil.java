package android.databinding;

/**
 * Stand-in for the Android data-binding runtime's DynamicUtil: unboxes the nullable values that
 * the bindings read, null giving the primitive default.
 */
public class DynamicUtil {

    public static boolean safeUnbox(Boolean boxed) {
        return boxed == null ? false : boxed;
    }
}
