/*
 * Runs as a single Robolectric test that starts the local test server and builds the main activity
 * from the launcher intent, waiting for its first list page. It then idles the main looper for
 * about three seconds so later server answers land. Next it walks the decor view to print the
 * visible non-empty texts, and draws the whole decor view into an ARGB bitmap saved as a PNG. The
 * qualifiers fix the screen at 360 by 720 dp at xhdpi, and native graphics mode makes the drawing
 * produce real pixels.
 */
package com.sohu.pumpkin;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sohu.pumpkin.testing.MainScreen;
import com.sohu.pumpkin.testing.TestServer;
import com.sohu.pumpkin.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The start command (not part of the test suite): starts the local server, launches the app's
 * launcher screen under Robolectric against it, prints the texts that the screen shows and writes
 * a picture of it to target/start-screen.png (or the file named by -Dstart.png).
 *
 * <pre>mvn -B test -Dtest=StartApp</pre>
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        System.out.println("local server: " + TestServer.get().baseUrl());
        MainActivity activity = MainScreen.start(MainScreen.launcherIntent()).get();
        // the pictures of the banner and the units come from the server too
        for (int i = 0; i < 10; i++) {
            MainScreen.settle();
        }
        View screen = activity.getWindow().getDecorView();

        System.out.println("---- the screen shows:");
        printTexts(screen);
        System.out.println("----");

        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        File file = new File(System.getProperty("start.png", "target/start-screen.png")).getAbsoluteFile();
        // Creates the target directory, or the directory of the chosen file, when it is missing,
        // so that the stream can open the file.
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("picture of the screen: " + file);
    }

    private static void printTexts(View view) {
        // A hidden or zero-height view ends the walk for its whole subtree, so texts inside a
        // collapsed header are not printed.
        if (!view.isShown() || view.getHeight() == 0) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
