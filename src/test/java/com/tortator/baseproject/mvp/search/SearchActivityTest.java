/*
 * Tests the search screen against a list seeded in the "rubbishJson" cache. Typing filters names
 * by substring across the four numbered groups, and each row shows its category texts and picture.
 * A query with no match offers a web search, and the empty area and the back row dismiss the
 * keyboard and the screen. The @Before seed runs before the activity is built, so the screen opens
 * on these four items.
 */
package com.tortator.baseproject.mvp.search;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.*;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.*;

import com.tortator.baseproject.R;
import com.tortator.baseproject.utils.UnnecessaryData;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowDisplay;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    private SearchActivity search;

    @Before
    public void openOnCachedLists() {
        // One item per group key "1" to "4"; the expected rows below list group "3" as recyclable,
        // "1" as wet, "4" as hazardous and "2" as dry, in that order.
        UnnecessaryData.saveData(RuntimeEnvironment.getApplication(), "rubbishJson", "{\"rubbish_type_json\":{"
                + "\"1\":[{\"name\":\"橘子\"}],\"2\":[{\"name\":\"筷子\"}],"
                + "\"3\":[{\"name\":\"旧箱子\"}],\"4\":[{\"name\":\"电子体温计\"}]}}");
        search = Robolectric.buildActivity(SearchActivity.class).setup().get();
    }

    @Test
    public void typingListsEveryMatchWithItsCategory() {
        // "子" occurs in all four names, so all four rows show.
        RecyclerView rv = type("子");
        String[] rows = {"旧箱子 可回收物 RECYCLABLE WASTE", "橘子 湿垃圾 HOUSEHOLD FOOD WASTE",
                "电子体温计 有害垃圾 HAZARDOUS WASTE", "筷子 干垃圾 RESIDUAL WASTE"};
        int[] pictures = {R.drawable.one_item, R.drawable.two_item, R.drawable.three_item, R.drawable.four_item};
        assertEquals(4, rv.getChildCount());
        for (int i = 0; i < 4; i++) {
            View row = rv.getChildAt(i);
            assertEquals(rows[i], text(row, R.id.goodsName) + " " + text(row, R.id.chineseVariety) + " " + text(row, R.id.enVariety));
            // Each row's picture is identified by the drawable resource its background was created
            // from, in the same order as the rows.
            assertEquals(pictures[i], shadowOf(row.findViewById(R.id.goodsPic).getBackground()).getCreatedFromResId());
        }
        // Only "电子体温计" contains "电子", which leaves one row.
        assertEquals(1, type("电子").getChildCount());
    }

    @Test
    public void noMatchOffersWebSearchAndEmptyAreaAndBackRowWork() {
        // No cached name contains "手机", so the list must be hidden and the empty view shown.
        assertEquals(View.GONE, type("手机").getVisibility());
        assertEquals(View.VISIBLE, search.findViewById(R.id.llEmptyView).getVisibility());
        search.findViewById(R.id.tvWeb).performClick();
        Intent intent = shadowOf(search).getNextStartedActivity();
        // The web search button passes the typed text on as the "value" extra.
        assertEquals(WebviewSearchActivity.class.getName() + "手机", intent.getComponent().getClassName() + intent.getStringExtra("value"));
        InputMethodManager imm = (InputMethodManager) search.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(search.findViewById(R.id.etSearch), 0);
        // the keyboard covers the lower half
        shadowOf(ShadowDisplay.getDefaultDisplay()).setHeight(search.getWindow().getDecorView().getHeight() / 2);
        // With the keyboard shown and the display height halved, a tap on the empty area must hide
        // the keyboard.
        search.findViewById(R.id.rlEmptyEt).performClick();
        assertFalse(shadowOf(imm).isSoftInputVisible());
        search.findViewById(R.id.llBack).performClick();
        assertTrue(search.isFinishing());
    }

    /**
     * Sets the search text, idles the main looper so posted filtering work runs, then returns the
     * list for checking.
     */
    private RecyclerView type(String text) {
        ((EditText) search.findViewById(R.id.etSearch)).setText(text);
        shadowOf(getMainLooper()).idle();
        return search.findViewById(R.id.rvSearch);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
