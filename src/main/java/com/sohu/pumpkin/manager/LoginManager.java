/*
 * Holds no state of its own: every isLoggedIn call reads SpUtils under Constants.EXTRA_IS_SIGNED
 * again, so a change shows on the next call.
 */
package com.sohu.pumpkin.manager;

import com.sohu.pumpkin.model.Constants;
import com.sohu.pumpkin.toast.SpUtils;

/**
 * The sign-in state: the flag that signing in sets and leaving the account clears.
 */
public class LoginManager {

    private static final LoginManager instance = new LoginManager();

    public static LoginManager get() {
        return instance;
    }

    public static LoginManager getInstance() {
        return instance;
    }

    public boolean isLoggedIn() {
        return SpUtils.getBoolean(Constants.EXTRA_IS_SIGNED);
    }
}
