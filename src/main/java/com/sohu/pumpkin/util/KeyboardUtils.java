/*
 * Static helpers around InputMethodManager: show the soft keyboard for an EditText, hide it for an
 * activity's window, and report whether it appears to be showing.
 */
package com.sohu.pumpkin.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyboardUtils {
    public static void showKeyboard(EditText editText, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED keeps the keyboard up until it is hidden explicitly. The toggle, which would
        // close a keyboard just shown, only opens it when showSoftInput could not.
        if (!imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED)) {
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        }
    }

    public static void hideKeyboard(Activity activity) {
        // peekDecorView returns null while the window has no decor view; there is no window token
        // then, so nothing is hidden.
        View view = activity.getWindow().peekDecorView();
        InputMethodManager inputMethodManager =
                (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (view != null) {
            if (inputMethodManager != null) {
                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    public static boolean isKeyboardShowing(Activity activity) {
        if (activity.getWindow().peekDecorView() != null) {
            InputMethodManager inputMethodManager =
                    (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null) {
                // Counts the keyboard as showing when the input method is active and the window
                // has a focused view; the keyboard's real visibility is not measured.
                return inputMethodManager.isActive() && activity.getWindow().getCurrentFocus() != null;
            }
        }
        return false;
    }
}
