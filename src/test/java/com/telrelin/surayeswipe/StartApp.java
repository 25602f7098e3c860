/*
 * Boots the app once under Robolectric with native graphics, renders its first screen to a PNG and
 * prints the texts it shows. The server starts first because TestServer.start sets the
 * surayeswipe.server property that the app reads and that the printout reports.
 */
package com.telrelin.surayeswipe;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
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
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start (README): runs the web-service stand-in and the manifest's launcher activity under
 * Robolectric, writes target/start/first-screen.png and prints the texts the screen shows.
 * Run with: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        TestServer.start();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The query is limited to the app's own package, so library activities are not picked;
        // get(0) throws if the manifest declares no launcher activity.
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0).get(0);
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(launcher.activityInfo.name);
        // setup() runs create, start, post-create, resume and visible, so the first screen's views
        // exist before drawing.
        Activity activity = Robolectric.buildActivity(cls, main).setup().get();
        // The condition already holds, so this only idles the main looper once, letting queued
        // posts run before the screenshot.
        TestServer.waitFor(() -> true);

        File png = new File("target/start/first-screen.png");
        writePng(activity, png);
        System.out.println("Started " + cls.getName() + " against " + System.getProperty("surayeswipe.server"));
        System.out.println("Screen written to " + png.getAbsolutePath());
        System.out.println("Texts on the screen:");
        printTexts(activity.getWindow().getDecorView());
    }

    /** Draws the activity's window 480x800 into a PNG file. */
    public static void writePng(Activity activity, File file) throws Exception {
        View decor = activity.getWindow().getDecorView();
        // EXACTLY specs force a 480x800 size whatever the views ask for, and layout pins the root
        // at the origin before drawing.
        decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void printTexts(View view) {
        // A view that is not VISIBLE ends the walk for its whole subtree, so texts inside gone or
        // invisible containers are skipped.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are skipped; buttons and edit fields count too, being TextView subclasses.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
