/*
 * Launches the main screen under Robolectric and inspects the most recent dialog to test the
 * update offer made at launch. With the server data unchanged, the app's own version brings no
 * dialog. serveVersion2 adds a copy of the first version entry with versionCode 2, and each launch
 * then shows an UpdateDialog until the user cancels it three times or chooses not to be reminded.
 * Refusals are stored in the UPDATE_CANCEL_TIMES preference as "versionCode#count".
 */
package com.sohu.pumpkin.ui.view.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.google.gson.JsonObject;
import com.sohu.pumpkin.R;
import com.sohu.pumpkin.testing.MainScreen;
import com.sohu.pumpkin.testing.VariantServer;
import com.sohu.pumpkin.toast.SpUtils;
import com.sohu.pumpkin.ui.dialog.UpdateDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The update check of every launch: the app is version 1.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckerTest {

    /**
     * This is set only by serveVersion2, so it stays null in the first test and tearDown skips
     * stopping it.
     */
    private VariantServer server;

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void theAppsOwnVersionIsNotOffered() throws Exception {
        MainScreen.start();
        MainScreen.settle();
        assertNull(updateDialog());
    }

    @Test
    public void aNewerVersionIsOfferedUntilCancelledThreeTimes() throws Exception {
        serveVersion2();
        for (int cancel = 1; cancel <= 3; cancel++) {
            Dialog dialog = launch();
            assertTrue(dialog.isShowing());
            assertNotNull(MainScreen.findText(dialog.getWindow().getDecorView(), "发现新版本2"));
            assertNotNull(MainScreen.findText(dialog.getWindow().getDecorView(), "支持地铁与附近筛选"));
            MainScreen.tap(dialog.getWindow().getDecorView(), "取消");
            assertFalse(dialog.isShowing());
            // After the n-th cancel the preference reads "2#n", so the third pass leaves "2#3".
            assertEquals("2#" + cancel, SpUtils.getString("UPDATE_CANCEL_TIMES"));
        }
        // A fourth launch, after three cancels, shows no update dialog.
        assertNull(launch());
    }

    @Test
    public void notRemindingAgainEndsTheOffersAtOnce() throws Exception {
        serveVersion2();
        Dialog dialog = launch();
        MainScreen.tap(dialog.getWindow().getDecorView(), dialog.getContext().getString(R.string.update_ignore));
        assertFalse(dialog.isShowing());
        // The ignore button writes 100 as the count in one step, so the next launch already offers
        // nothing.
        assertEquals("2#100", SpUtils.getString("UPDATE_CANCEL_TIMES"));
        assertNull(launch());
    }

    private void serveVersion2() throws Exception {
        server = VariantServer.start(new VariantServer.Change() {
            public void apply(JsonObject data) {
                // The entry is deep-copied, so changing its version fields leaves the original
                // first entry untouched.
                JsonObject version = data.getAsJsonArray("versions").get(0).getAsJsonObject().deepCopy();
                version.addProperty("versionCode", 2);
                version.addProperty("versionName", "2.0.0");
                version.addProperty("title", "发现新版本2");
                data.getAsJsonArray("versions").add(version);
            }
        });
    }

    /**
     * Launches the main screen and returns the update dialog it shows, or null.
     */
    private static Dialog launch() throws Exception {
        // Clearing the recorded dialogs makes getLatestDialog report only a dialog shown by this
        // launch, not one left from an earlier pass.
        ShadowDialog.reset();
        MainScreen.start();
        MainScreen.settle();
        return updateDialog();
    }

    private static Dialog updateDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only an UpdateDialog that is still showing counts; any other dialog, or a dismissed one,
        // gives null.
        return dialog instanceof UpdateDialog && dialog.isShowing() ? dialog : null;
    }
}
