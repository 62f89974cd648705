package ezy.boost.update;

/**
 * Stand-in for the update library's (ezy.boost.update) UpdateInfo: what the app's checker hands
 * back about the latest version.
 */
public class UpdateInfo {
    public int versionCode;
    public String versionName;
    public String url;
    public String updateContent;
    public boolean isForce;
}
