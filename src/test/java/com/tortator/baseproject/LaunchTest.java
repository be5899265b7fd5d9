/*
 * Robolectric tests of app start. launch builds whatever activity the package declares as its
 * launcher, waits until the category JSON has been cached in preferences, lets two seconds of
 * main-looper time pass, and returns the screen the launcher started next. One test launches twice
 * to check that the first run goes to the guide and a later run to main; the other checks the
 * splash screen's width-to-height ratio under a comma-decimal locale.
 */
package com.tortator.baseproject;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.tortator.baseproject.mvp.guide.FlashActivity;
import com.tortator.baseproject.mvp.guide.GuideActivity;
import com.tortator.baseproject.mvp.main.MainActivity;
import com.tortator.baseproject.utils.Cons;
import com.tortator.baseproject.utils.UnnecessaryData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Locale;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    private Intent launch(Application app) throws Exception {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity flash = Robolectric.buildActivity(type, intent).setup().get();
        // Polls in real time for up to 10 s in 50 ms steps, idling the main looper each round,
        // until rubbishJson is no longer the default "0". A timeout just falls through to the next
        // step.
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end
                && "0".equals(UnnecessaryData.getData(app, "rubbishJson", "0")); Thread.sleep(50)) {
            shadowOf(getMainLooper()).idle();
        }
        // Moves the looper's clock forward two seconds so the launcher's delayed posts fire.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        return shadowOf(flash).getNextStartedActivity();
    }

    @Test
    public void firstLaunchCachesListsAndGuidesThenLaterLaunchOpensMain() throws Exception {
        // Must run before the first use of RetrofitManager, because its singleton reads the base
        // URL only once.
        ServerSetting.start();
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(GuideActivity.class.getName(), launch(app).getComponent().getClassName());
        assertTrue(UnnecessaryData.getData(app, "rubbishJson", "0").toString().contains("rubbish_type_json"));
        // The second launch finds the JSON already cached and must go to main instead of the
        // guide.
        assertEquals(MainActivity.class.getName(), launch(app).getComponent().getClassName());
    }

    @Test
    public void splashMeasuresUnderACommaLocale() {
        ServerSetting.start();
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            Robolectric.buildActivity(FlashActivity.class).setup();
            shadowOf(getMainLooper()).idle();
            assertEquals((float) Cons.viewWidth / Cons.viewHeight, Cons.widthByHeight, 1e-5f);
        } finally {
            Locale.setDefault(locale);
        }
    }
}
