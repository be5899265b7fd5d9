/*
 * Checks the dialog helpers that BaseView exposes, both on MainActivity and on its fragment tagged
 * flag2. Covered are a two-button confirm dialog with its texts and callbacks, a message dialog
 * that closes itself after 1.5 s, and a loading dialog that cancelDialog dismisses.
 */
package com.tortator.baseproject.base;

import android.app.Dialog;
import android.widget.TextView;

import com.tortator.baseproject.R;
import com.tortator.baseproject.dialog.LoadingDialog;
import com.tortator.baseproject.mvp.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowDialog.getLatestDialog;

@RunWith(RobolectricTestRunner.class)
public class BaseViewDialogsTest {
    /**
     * Records which callback ran, so each test can tell which button was clicked.
     */
    private String clicks = "";

    private String text(int id) {
        return ((TextView) getLatestDialog().findViewById(id)).getText().toString();
    }

    private void askAndClick(BaseView view, int button) {
        view.surePay("确定删除?", "删除", "保留");
        // Callbacks are attached after surePay has shown the dialog, and clicking either button
        // must both run its callback and dismiss the dialog.
        view.ClickYes(true, () -> clicks += "yes");
        view.ClickNo(true, () -> clicks += "no");
        assertEquals("确定删除? 删除 保留", text(R.id.scan_loading_info) + " " + text(R.id.selectYes) + " " + text(R.id.selectNo));
        getLatestDialog().findViewById(button).performClick();
        assertFalse(getLatestDialog().isShowing());
    }

    private void showsForOneAndAHalfSeconds(String message) {
        assertEquals(message, text(R.id.tvSuccess));
        // 1400 ms of virtual time leaves the dialog open and 100 ms more closes it, pinning the
        // auto-dismiss at 1.5 s.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1400));
        assertTrue(getLatestDialog().isShowing());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        assertFalse(getLatestDialog().isShowing());
    }

    @Test
    public void activityDialogs() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        askAndClick(activity, R.id.selectYes);
        assertEquals("yes", clicks);
        activity.ResultDialog("已保存");
        showsForOneAndAHalfSeconds("已保存");
        activity.loadDialog("加载中");
        Dialog loading = getLatestDialog();
        assertTrue(loading instanceof LoadingDialog && loading.isShowing());
        // A second loadDialog while one is already showing; cancelDialog must still hide the first
        // instance.
        activity.loadDialog("加载中");
        activity.cancelDialog();
        assertFalse(loading.isShowing());
    }

    @Test
    public void fragmentDialogs() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        BaseView fragment = (BaseView) activity.getSupportFragmentManager().findFragmentByTag("flag2");
        askAndClick(fragment, R.id.selectNo);
        assertEquals("no", clicks);
        fragment.showErr("网络错误");
        showsForOneAndAHalfSeconds("网络错误");
        // Null button texts are accepted, and cancelDialog closes this confirm dialog as well.
        fragment.surePay("确定?", null, null);
        fragment.cancelDialog();
        assertFalse(getLatestDialog().isShowing());
    }
}
