/*
 * Boots MainActivity under Robolectric with native graphics and a fixed device configuration, then
 * dumps what the first screen shows. The test server is started first so that any requests made
 * during launch reach it. After the main looper drains, the decor view is measured and laid out at
 * full screen size. printTexts then walks the visible view tree, and the same view is drawn into a
 * bitmap and saved as a PNG.
 */
package com.evnerix.shrimpapp;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.evnerix.shrimpapp.views.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Starts the app here: the launcher activity in Robolectric, with the server replacement running.
 * Prints the texts of the first screen and writes its picture to target/screenshot-launcher.png.
 * Not a test of the suite (its name does not end in Test); run it with
 * mvn -B test -Dtest=AppLaunch -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class AppLaunch {

    @Test
    public void launch() throws Exception {
        // TestServer.start() runs before the activity is built, so any network calls made during
        // setup already find the server; the printed value is whatever start returns.
        System.out.println("Server replacement at " + TestServer.start());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling the main looper runs tasks posted during setup, so the texts and drawing reflect
        // the settled screen.
        shadowOf(Looper.getMainLooper()).idle();

        View decor = activity.getWindow().getDecorView();
        // The qualifiers w411dp-h891dp-xhdpi give a density factor of 2, so width and height come
        // to 822 by 1782 pixels.
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        int height = activity.getResources().getDisplayMetrics().heightPixels;
        // EXACTLY specs force the decor view to the full screen size, because under Robolectric it
        // may not have been laid out to real dimensions.
        decor.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, width, height);

        System.out.println("Texts on " + activity.getClass().getSimpleName() + ":");
        printTexts(decor);

        // ARGB_8888 keeps 4 bytes per pixel, so 822 by 1782 needs about 5.9 MB of memory.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File file = new File("target/screenshot-launcher.png");
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getAbsolutePath());
    }

    private static void printTexts(View view) {
        // isShown is false when this view or any of its ancestors is not visible, so a hidden
        // branch is skipped as a whole.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            // EditText extends TextView, so fields pass the check above and are only labelled
            // differently here.
            String kind = view instanceof EditText ? "field" : "text";
            if (tv.getText().length() > 0) {
                System.out.println("  " + kind + ": " + tv.getText());
            }
            // A hint can be null, so it is tested before its length is read.
            if (tv.getHint() != null && tv.getHint().length() > 0) {
                System.out.println("  " + kind + " hint: " + tv.getHint());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Children are visited in index order, depth first, so the printed order follows the
            // layout's drawing order.
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
