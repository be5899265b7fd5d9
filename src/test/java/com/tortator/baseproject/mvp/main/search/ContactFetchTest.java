/*
 * Checks that the contact screen, once ServerSetting.start() has run, fills its phone, QQ and
 * Wechat labels with prefixed values and stores the bare values in Cons.
 */
package com.tortator.baseproject.mvp.main.search;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.tortator.baseproject.R;
import com.tortator.baseproject.ServerSetting;
import com.tortator.baseproject.utils.Cons;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ContactFetchTest {

    @Test
    public void showsTheServersContacts() throws Exception {
        ServerSetting.start();
        ContactActivity activity = Robolectric.buildActivity(ContactActivity.class).setup().get();
        TextView tvPhone = activity.findViewById(R.id.tvPhone);
        long deadline = System.currentTimeMillis() + 10000;
        // Polls with 20 ms real sleeps and main-looper idles until the phone label ends with
        // "4567" or 10 s pass; after a timeout the assertion below fails and reports the label's
        // actual text.
        while (!tvPhone.getText().toString().endsWith("4567") && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idle();
        }
        assertEquals("客服电话:400-123-4567", tvPhone.getText().toString());
        assertEquals("客服QQ号:800012345", ((TextView) activity.findViewById(R.id.tvQq)).getText().toString());
        assertEquals("客服微信号:laji_kefu", ((TextView) activity.findViewById(R.id.tvWechat)).getText().toString());
        // Cons holds the values without the label prefixes, e.g. "400-123-4567" rather than
        // "客服电话:400-123-4567".
        assertEquals("800012345", Cons.QQ);
        assertEquals("laji_kefu", Cons.Wechat);
        assertEquals("400-123-4567", Cons.Phone);
    }
}
