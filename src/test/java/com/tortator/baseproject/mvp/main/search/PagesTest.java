/*
 * Drives several screens on Robolectric. The main screen's search row starts SearchActivity, and
 * its four category images start VarietyActivity. The web search and privacy screens load a URL,
 * show a dialog while the page starts and hide it when the page finishes. A back press or back row
 * must finish each screen.
 */
package com.tortator.baseproject.mvp.main.search;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.*;

import com.tortator.baseproject.R;
import com.tortator.baseproject.mvp.main.MainActivity;
import com.tortator.baseproject.mvp.search.SearchActivity;
import com.tortator.baseproject.mvp.search.WebviewSearchActivity;
import com.tortator.baseproject.mvp.variety.VarietyActivity;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PagesTest {

    @Test
    public void searchTabOpensSearchAndEachCategory() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.llSearchToEdit).performClick();
        assertEquals(SearchActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Images in the order of the position extra they must send, 0 to 3.
        int[] images = {R.id.ivRecycling, R.id.ivWetGarbage, R.id.ivHarmfulGarbage, R.id.ivDryGarbage};
        for (int position = 0; position < 4; position++) {
            main.findViewById(images[position]).performClick();
            Intent intent = shadowOf(main).getNextStartedActivity();
            // Class name and extra are concatenated so one assertion covers both; a missing extra
            // reads as -1 and fails, while the third image must give "...VarietyActivity2".
            assertEquals(VarietyActivity.class.getName() + position, intent.getComponent().getClassName() + intent.getIntExtra("position", -1));
        }
    }

    @Test
    public void webSearchLoadsTheTextsPageWithPromptAndBackCloses() {
        // The "value" extra is the text the search page builds its URL from.
        Activity web = Robolectric.buildActivity(WebviewSearchActivity.class, new Intent().putExtra("value", "电池")).setup().get();
        String url = loadsWithPrompt(web.findViewById(R.id.wvSearch));
        // The URL must end with the text plus "是什么垃圾", percent-encoded by Uri.encode, as the wd
        // parameter.
        assertTrue(url.endsWith("?wd=" + Uri.encode("电池是什么垃圾")));
        web.onBackPressed();
        assertTrue(web.isFinishing());
    }

    @Test
    public void privacyLoadsPolicyWithPromptAndBackRowsClose() {
        Activity privacy = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        assertEquals("https://docs.example/privacy-policy", loadsWithPrompt(privacy.findViewById(R.id.webView)));
        privacy.onBackPressed();
        assertTrue(privacy.isFinishing());
        closesByRow(PrivacyActivity.class, R.id.llPrivacyBack);
        closesByRow(ActivityAbout.class, R.id.llAboutBack);
        closesByRow(ActivityVersion.class, R.id.llVersionBack);
    }

    /**
     * Reads the URL the WebView last loaded and replays the page callbacks by hand through its
     * WebViewClient. onPageStarted must leave the latest dialog showing and onPageFinished must
     * hide it. Returns the URL so the caller can check it.
     */
    private static String loadsWithPrompt(WebView webView) {
        String url = shadowOf(webView).getLastLoadedUrl();
        WebViewClient client = shadowOf(webView).getWebViewClient();
        client.onPageStarted(webView, url, null);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        client.onPageFinished(webView, url);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        return url;
    }

    /**
     * Builds the screen fresh, clicks its back row and expects the activity to be finishing.
     */
    private static void closesByRow(Class<? extends Activity> screen, int backRow) {
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        activity.findViewById(backRow).performClick();
        assertTrue(activity.isFinishing());
    }
}
