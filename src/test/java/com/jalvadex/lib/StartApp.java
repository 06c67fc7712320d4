/*
 * Boots the real app under Robolectric on a 360 by 760 dp screen, with native graphics so drawing
 * produces real pixels. The launch intent comes from the package manager, and its activity class
 * is built by reflection and set up. The main looper then runs for about three seconds so network
 * replies can land. Finally the decor view is drawn into a bitmap, saved as a PNG and its visible
 * texts printed.
 */
package com.jalvadex.lib;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The README's start (not part of the test run): launches the manifest's launcher activity against
 * the server that serverBaseUrl names (else a new stub server), renders it to target/screen.png
 * and prints the screen's texts.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp")
public class StartApp {

    @Test
    public void start() throws Exception {
        StubServer.start();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // asSubclass lets the class named by the launch intent be passed to buildActivity, and
        // setup brings it to a resumed, visible state.
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        long end = System.currentTimeMillis() + 3000;
        // This condition looks only at the clock, so await simply idles the main looper in steps
        // until three seconds have passed.
        StubServer.await(() -> System.currentTimeMillis() > end);
        View root = activity.getWindow().getDecorView();
        // The decor view already has a size from setup's layout pass, and that size sets the
        // bitmap's dimensions.
        Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(screen));
        File png = new File("target/screen.png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(png)) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen of " + activity.getLocalClassName() + ": " + png);
        printTexts(root);
    }

    private static void printTexts(View view) {
        // Buttons count as TextViews and are printed too, and isShown drops any view inside a
        // hidden ancestor.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            printTexts(((ViewGroup) view).getChildAt(i));
        }
    }
}
