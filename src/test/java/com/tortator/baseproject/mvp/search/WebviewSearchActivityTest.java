package com.tortator.baseproject.mvp.search;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.tortator.baseproject.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class WebviewSearchActivityTest {

    @Test
    public void searchesTheTextWithLoadingPromptAndBackCloses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebviewSearchActivity.class).putExtra("value", "电池");
        WebviewSearchActivity web = Robolectric.buildActivity(WebviewSearchActivity.class, intent).setup().get();
        WebView webView = web.findViewById(R.id.wvSearch);
        String url = shadowOf(webView).getLastLoadedUrl();
        assertTrue(url, url.endsWith("?wd=" + Uri.encode("电池是什么垃圾")));
        WebViewClient client = shadowOf(webView).getWebViewClient();
        client.onPageStarted(webView, url, null);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        client.onPageFinished(webView, url);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        web.onBackPressed();
        assertTrue(web.isFinishing());
    }
}
