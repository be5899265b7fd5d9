/*
 * Checks on Robolectric that the contact screen copies Cons.QQ and Cons.Wechat to the clipboard
 * and shows a "复制成功" dialog. It also checks that the phone button opens a dialog with "取消" and
 * "拨打" buttons, and that tapping "拨打" starts a dial intent for Cons.Phone and closes that dialog.
 * The test first waits for the screen's own fetch to fill Cons, then overwrites Cons, so every
 * assertion runs against known values.
 */
package com.tortator.baseproject.mvp.main.search;

import android.content.ClipboardManager;
import android.content.Intent;
import android.view.View;

import com.tortator.baseproject.R;
import com.tortator.baseproject.ServerSetting;
import com.tortator.baseproject.utils.Cons;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowDialog.getLatestDialog;

@RunWith(RobolectricTestRunner.class)
public class ContactActivityTest {

    /**
     * Returns the first view in the latest dialog's window whose text matches; found.get(0) throws
     * when nothing matches, so each call also asserts that the text is shown.
     */
    private View shownWith(String text) {
        ArrayList<View> found = new ArrayList<>();
        getLatestDialog().getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.get(0);
    }

    @Test
    public void copiesShowPromptAndDialAsksFirst() throws Exception {
        ServerSetting.start();
        // Cleared so the loop below can tell when the activity's fetch has written Cons.QQ.
        Cons.QQ = null;
        ContactActivity activity = Robolectric.buildActivity(ContactActivity.class).setup().get();
        // Waits for the fetch, so that it cannot overwrite Cons after this.
        for (long end = System.currentTimeMillis() + 10000; Cons.QQ == null && System.currentTimeMillis() < end; Thread.sleep(50)) {
            // Each pass sleeps 50 ms of real time and then idles the main looper so a posted
            // result can run; after 10 s the loop gives up and the test carries on.
            shadowOf(getMainLooper()).idle();
        }
        Cons.QQ = "10001";
        Cons.Wechat = "wx1";
        Cons.Phone = "4001";
        ClipboardManager clipboard = activity.getSystemService(ClipboardManager.class);
        activity.findViewById(R.id.copyQQ).performClick();
        assertEquals("10001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        shownWith("复制成功");
        activity.findViewById(R.id.copyWechat).performClick();
        assertEquals("wx1", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        activity.findViewById(R.id.phonePlay).performClick();
        shownWith("取消");
        shownWith("拨打").performClick();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        // Action and data are joined so that one assertion covers both, e.g.
        // "android.intent.action.DIAL tel:4001".
        assertEquals(Intent.ACTION_DIAL + " tel:4001", dial.getAction() + " " + dial.getDataString());
        // Tapping "拨打" must also dismiss the dialog.
        assertFalse(getLatestDialog().isShowing());
    }
}
