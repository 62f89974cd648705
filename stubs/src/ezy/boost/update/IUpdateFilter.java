package ezy.boost.update;

import android.content.Context;

/**
 * Stand-in for the update library's (ezy.boost.update) update filter: the app's rule for not
 * prompting a newer version.
 */
public interface IUpdateFilter {
    /**
     * true: the update is not prompted.
     */
    boolean shouldSkip(UpdateInfo info, Context context);
}
