/*
 * A single test: start first sets the rubbish.url property and opens the launch intent. It then
 * passes real and clock time and opens whatever activity the first screen started. open builds
 * each activity, idles, draws its decor view into a PNG and returns the activity, so start can ask
 * its shadow what it launched.
 */
package com.tortator.baseproject;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

import server.RubbishServer;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app on its host, Robolectric: the server stand-in, App, the manifest's launcher, the
 * splash's 2 s, then the screen it opens. Prints each activity reached and writes target/<name>.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        // Set before the launcher opens, so any code that reads rubbish.url sees this server's
        // URL.
        System.setProperty("rubbish.url", RubbishServer.start(0).getUrl());
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("application: " + app.getClass().getName());
        // The launch intent comes from the package manager, so the test follows whichever activity
        // the manifest names as launcher.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity screen = open(launch);
        // Real time for the splash's request to land, then the splash's own 2 s on the clock.
        for (int i = 0; i < 30; i++) {
            Thread.sleep(100);
            shadowOf(getMainLooper()).idle();
        }
        // The first screen's main-looper clock is advanced 2 s on top of the 3 s of real sleeps
        // above.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(screen).getNextStartedActivity();
        // Null when the first screen started nothing; then only the first screen is saved.
        if (next != null) {
            screen = open(next);
        }
    }

    private Activity open(Intent intent) throws Exception {
        // The component's class name is loaded and narrowed to an Activity subclass so Robolectric
        // can build it with the same intent.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        // Sized from the decor view after the idle; a zero width or height makes createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Named by the activity's simple class name, relative to the working directory; an
        // existing file of that name is overwritten.
        String png = "target/" + type.getSimpleName() + ".png";
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("reached: " + type.getName() + " -> " + png);
        return activity;
    }
}
