package com.tortator.baseproject.mvp.search;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.tortator.baseproject.R;
import com.tortator.baseproject.utils.UnnecessaryData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    private SearchActivity search;

    @Before
    public void openOnCachedLists() {
        UnnecessaryData.saveData(RuntimeEnvironment.getApplication(), "rubbishJson", "{\"rubbish_type_json\":{"
                + "\"1\":[{\"name\":\"菜叶\"},{\"name\":\"橘子\"}],\"2\":[{\"name\":\"纸巾\"},{\"name\":\"筷子\"}],"
                + "\"3\":[{\"name\":\"旧箱子\"},{\"name\":\"报纸\"}],\"4\":[{\"name\":\"电池\"},{\"name\":\"电子体温计\"}]}}");
        search = Robolectric.buildActivity(SearchActivity.class).setup().get();
    }

    @Test
    public void typingListsEveryMatchWithItsCategory() {
        type("子");
        RecyclerView rv = search.findViewById(R.id.rvSearch);
        String[][] rows = {{"旧箱子", "可回收物", "RECYCLABLE WASTE"}, {"橘子", "湿垃圾", "HOUSEHOLD FOOD WASTE"},
                {"电子体温计", "有害垃圾", "HAZARDOUS WASTE"}, {"筷子", "干垃圾", "RESIDUAL WASTE"}};
        int[] pictures = {R.drawable.one_item, R.drawable.two_item, R.drawable.three_item, R.drawable.four_item};
        assertEquals(4, rv.getChildCount());
        for (int i = 0; i < 4; i++) {
            View row = rv.getChildAt(i);
            assertEquals(rows[i][0], text(row, R.id.goodsName));
            assertEquals(rows[i][1], text(row, R.id.chineseVariety));
            assertEquals(rows[i][2], text(row, R.id.enVariety));
            assertEquals(pictures[i], shadowOf(row.findViewById(R.id.goodsPic).getBackground()).getCreatedFromResId());
        }
        type("纸");
        assertEquals(2, rv.getChildCount());
        assertEquals("报纸", text(rv.getChildAt(0), R.id.goodsName));
        assertEquals("纸巾", text(rv.getChildAt(1), R.id.goodsName));
    }

    @Test
    public void noMatchOffersWebSearchOfTheText() {
        type("手机");
        assertEquals(View.VISIBLE, search.findViewById(R.id.llEmptyView).getVisibility());
        assertEquals(View.GONE, search.findViewById(R.id.rvSearch).getVisibility());
        search.findViewById(R.id.tvWeb).performClick();
        Intent intent = shadowOf(search).getNextStartedActivity();
        assertEquals(WebviewSearchActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("手机", intent.getStringExtra("value"));
    }

    @Test
    public void emptyAreaClosesKeyboardAndBackRowCloses() {
        EditText et = search.findViewById(R.id.etSearch);
        InputMethodManager imm = (InputMethodManager) search.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(et, 0);
        search.findViewById(R.id.rlEmptyEt).performClick();
        assertFalse(shadowOf(imm).isSoftInputVisible());
        search.findViewById(R.id.llBack).performClick();
        assertTrue(search.isFinishing());
    }

    private void type(String text) {
        ((EditText) search.findViewById(R.id.etSearch)).setText(text);
        shadowOf(getMainLooper()).idle();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
