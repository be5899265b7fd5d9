package com.tortator.baseproject.mvp.main.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.tortator.baseproject.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PagesTest {

    @Test
    public void privacyLoadsPolicyWithLoadingPromptAndCloses() {
        PrivacyActivity privacy = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        WebView webView = privacy.findViewById(R.id.webView);
        String url = shadowOf(webView).getLastLoadedUrl();
        assertEquals("https://docs.example/privacy-policy", url);
        WebViewClient client = shadowOf(webView).getWebViewClient();
        client.onPageStarted(webView, url, null);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        client.onPageFinished(webView, url);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        privacy.onBackPressed();
        assertTrue(privacy.isFinishing());
        assertClosesBy(Robolectric.buildActivity(PrivacyActivity.class).setup().get(), R.id.llPrivacyBack);
    }

    @Test
    public void aboutAndVersionCloseByTheirBackRow() {
        assertClosesBy(Robolectric.buildActivity(ActivityAbout.class).setup().get(), R.id.llAboutBack);
        assertClosesBy(Robolectric.buildActivity(ActivityVersion.class).setup().get(), R.id.llVersionBack);
    }

    private static void assertClosesBy(Activity activity, int backRow) {
        activity.findViewById(backRow).performClick();
        assertTrue(activity.isFinishing());
    }
}
