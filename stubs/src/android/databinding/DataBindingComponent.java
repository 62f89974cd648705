package android.databinding;

/**
 * Stand-in for the Android data-binding runtime's DataBindingComponent. Every binding adapter of
 * the app is static, so the component only travels through the inflate and bind calls, and may be
 * null.
 */
public interface DataBindingComponent {
}
