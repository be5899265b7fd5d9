/*
 * Robolectric tests of MainActivity's tab fragments, screen scaling, camera permission request and
 * setting-row navigation. tap clicks a view and idles the main looper, so fragment transactions
 * and posted work finish before the next assertion.
 */
package com.tortator.baseproject.mvp.main;

import android.Manifest;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;

import com.tortator.baseproject.R;
import com.tortator.baseproject.mvp.main.search.ActivityAbout;
import com.tortator.baseproject.mvp.main.search.ActivityVersion;
import com.tortator.baseproject.mvp.main.search.ContactActivity;
import com.tortator.baseproject.mvp.main.search.PrivacyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private String fragments(MainActivity activity) {
        String names = "";
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // A shown fragment gets "+ " and a hidden one a plain space, so "SearchFragment+
            // SettingFragment " means only search is visible.
            names += fragment.getClass().getSimpleName() + (fragment.isHidden() ? " " : "+ ");
        }
        return names;
    }

    private MainActivity tap(MainActivity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    @Test
    public void tabsSwitchAndRecreationKeepsOneOfEach() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals("SearchFragment+ SettingFragment ", fragments(controller.get()));
        assertEquals("SearchFragment SettingFragment+ ", fragments(tap(controller.get(), R.id.rb_setting)));
        assertEquals("SearchFragment+ SettingFragment ", fragments(tap(controller.get(), R.id.rb_search)));
        // After recreation the restored fragments must not be added a second time: the list still
        // holds one of each, with search shown.
        controller.recreate();
        shadowOf(getMainLooper()).idle();
        assertEquals("SearchFragment+ SettingFragment ", fragments(controller.get()));
    }

    @Test
    public void appLaysScreensOutFor750WideDesign() {
        DisplayMetrics metrics = Robolectric.buildActivity(MainActivity.class).setup().get().getResources().getDisplayMetrics();
        // The adjusted density must make the screen 750 dp wide, within half a dp.
        assertEquals(750f, metrics.widthPixels / metrics.density, 0.5f);
    }

    @Test
    public void cameraWithoutPermissionsAsksForThem() {
        MainActivity activity = tap(Robolectric.buildActivity(MainActivity.class).setup().get(), R.id.classifyTensorflow);
        // Without granted permissions, the click requests camera and storage together under
        // request code 9.
        assertEquals(9, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertArrayEquals(new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
    }

    @Test
    public void settingRowsOpenTheirScreensAndFeedbackMails() {
        MainActivity activity = tap(Robolectric.buildActivity(MainActivity.class).setup().get(), R.id.rb_setting);
        int[] rows = {R.id.llSettingContact, R.id.llSettingPrivacy, R.id.llSettingAbout, R.id.llSettingVersion};
        Class<?>[] screens = {ContactActivity.class, PrivacyActivity.class, ActivityAbout.class, ActivityVersion.class};
        for (int i = 0; i < rows.length; i++) {
            // Rows and screens are paired by index, and each row must start exactly its listed
            // screen.
            Intent next = shadowOf(tap(activity, rows[i])).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
        }
        Intent mail = shadowOf(tap(activity, R.id.llSettingFeed)).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT).length() > 0);
        // The body must carry the SDK level the test runs under, here 35.
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("(安卓版本号：35)"));
        // With checkActivities on, starting an intent that no activity resolves fails, so the
        // second feedback tap has no mail app and must show a dialog instead.
        shadowOf(activity.getApplication()).checkActivities(true);
        tap(activity, R.id.llSettingFeed);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
