package ezy.boost.update;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

/**
 * Stand-in for the update library's (ezy.boost.update) UpdateManager. check() asks the app's
 * checker for the latest version, compares its versionCode with the app's own (from the
 * PackageManager) and, when it is newer and the app's filter does not skip it, hands it to the
 * app's prompter. A version that is not newer, or one the filter skips, reaches the failure
 * listener. Downloading and installing the APK is the device's part: update() only logs it.
 */
public class UpdateManager {
    private static final String TAG = "UpdateManager";

    public static Builder create(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private IUpdateChecker checker;
        private IUpdatePrompter prompter;
        private IUpdateFilter filter;
        private OnFailureListener onFailureListener;
        private int notifyId;

        Builder(Context context) {
            this.context = context;
        }

        public Builder setChecker(IUpdateChecker checker) {
            this.checker = checker;
            return this;
        }

        public Builder setPrompter(IUpdatePrompter prompter) {
            this.prompter = prompter;
            return this;
        }

        public Builder setUpdateFilter(IUpdateFilter filter) {
            this.filter = filter;
            return this;
        }

        /**
         * The id of the download notification.
         */
        public Builder setNotifyId(int notifyId) {
            this.notifyId = notifyId;
            return this;
        }

        public Builder setOnFailureListener(OnFailureListener listener) {
            onFailureListener = listener;
            return this;
        }

        public void check() {
            final PackageInfo packageInfo;
            try {
                packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                fail(e.getMessage());
                return;
            }
            checker.check(packageInfo.versionName, new ICheckAgent() {
                @Override
                public void setInfo(UpdateInfo info) {
                    onChecked(info, packageInfo.versionCode);
                }
            });
        }

        private void onChecked(final UpdateInfo info, int currentVersionCode) {
            if (info.versionCode <= currentVersionCode) {
                fail("no newer version: " + info.versionCode + " <= " + currentVersionCode);
                return;
            }
            if (filter != null && filter.shouldSkip(info, context)) {
                fail("version " + info.versionCode + " skipped");
                return;
            }
            prompter.prompt(new IUpdateAgent() {
                @Override
                public UpdateInfo getInfo() {
                    return info;
                }

                @Override
                public void update() {
                    Log.i(TAG, "download and install " + info.url + " (notification " + notifyId + ")");
                }
            });
        }

        private void fail(String message) {
            if (onFailureListener != null) {
                onFailureListener.onFailure(new UpdateError(message));
            }
        }
    }
}
