/*
 * Tests the category list screen. It opens scrolled to the block for its position extra, and a
 * four-page banner, a title and a colored tag follow whichever block is shown, whether a swipe or
 * a list scroll causes the change. A second test swaps the IO scheduler for a TestScheduler and
 * releases the pending work by hand. It then expects the list to hold as many items as a screen
 * opened afterwards.
 */
package com.tortator.baseproject.mvp.variety;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.*;
import android.view.MotionEvent;
import android.widget.*;

import com.tortator.baseproject.R;
import com.tortator.baseproject.ServerSetting;
import com.tortator.baseproject.utils.UnnecessaryData;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class VarietyActivityTest {
    /**
     * Parallel arrays indexed by banner page, 0 to 3.
     */
    private static final int[] PICTURES = {R.drawable.recercling_garbage, R.drawable.wet_garbage, R.drawable.harmful_garbage, R.drawable.dry_garbage};
    private static final int[] COLORS = {R.color.one, R.color.two, R.color.three, R.color.four};
    private static final String[] TITLES = {"可回收垃圾清单", "湿垃圾清单", "有害垃圾清单", "干垃圾清单"};

    // 30, 10, 20, 5 items named by key: blocks at rows 0, 10, 30, 60, 65, 75
    private static void cache() {
        // Builds the cache by string concatenation: each key's array holds sizes[key - 1] items
        // named after the key itself, so a row's text tells which group it came from.
        String json = "{\"rubbish_type_json\":{";
        int[] sizes = {30, 10, 20, 5};
        for (int key = 1; key <= 4; key++) {
            // A comma goes before every key but the first, e.g. key 2 appends ,"2":[.
            json += (key > 1 ? ",\"" : "\"") + key + "\":[";
            for (int i = 0; i < sizes[key - 1]; i++) {
                json += (i > 0 ? "," : "") + "{\"name\":\"" + key + "\"}";
            }
            json += "]";
        }
        UnnecessaryData.saveData(RuntimeEnvironment.getApplication(), "rubbishJson", json + "}}");
    }

    @Test
    public void opensAtItsBlockAndBannerAndListFollowEachOther() {
        cache();
        VarietyActivity variety = open(2);
        // Position 2 must open at row 60, whose text is "4", with banner page 2.
        assertAt(variety, 60, "4", 2);
        RecyclerView banner = variety.findViewById(R.id.bannerPic);
        // Seven events form one swipe, 20 ms apart: DOWN at 80% of the banner's width, five MOVEs
        // stepping 10% left, then UP at 20%.
        for (int i = 0; i <= 6; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i < 6 ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_UP;
            banner.dispatchTouchEvent(MotionEvent.obtain(0, i * 20, action, banner.getWidth() * (0.8f - i * 0.1f), 10, 0));
        }
        // One second of main-looper time lets the swipe settle, after which page 3 and its block
        // at row 65 must show.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertAt(variety, 65, "2", 3);
        // Scrolling back by 35 first-row heights moves from row 65 to row 30, and the banner must
        // follow back to page 1.
        list(variety).scrollBy(0, -list(variety).getChildAt(0).getHeight() * 35);
        shadowOf(getMainLooper()).idle();
        assertAt(variety, 30, "1", 1);
    }

    @Test
    public void withNothingCachedFetchesAndAddsTheList() {
        ServerSetting.start();
        TestScheduler io = new TestScheduler();
        // Every Schedulers.io() use now returns this scheduler, so work scheduled there waits
        // until triggerActions.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> io);
        try {
            RecyclerView list = list(open(0));
            io.triggerActions();
            shadowOf(getMainLooper()).idle();
            // The first screen's count, taken after the pending work is released, must equal that
            // of a screen opened afterwards; reset in finally restores the default schedulers.
            assertEquals(list(open(0)).getAdapter().getItemCount(), list.getAdapter().getItemCount());
        } finally {
            RxJavaPlugins.reset();
        }
    }

    /**
     * Builds the screen with the position extra and runs 100 ms of main-looper time so work posted
     * during set-up can run.
     */
    private static VarietyActivity open(int position) {
        VarietyActivity variety = Robolectric.buildActivity(VarietyActivity.class, new Intent().putExtra("position", position)).setup().get();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        return variety;
    }

    private static RecyclerView list(VarietyActivity variety) {
        return variety.findViewById(R.id.rvVariety);
    }

    /**
     * Checks one block state: the first visible row index and its text, the banner page's picture
     * by resource, the title text, and the tag's background color.
     */
    private static void assertAt(VarietyActivity variety, int firstRow, String name, int page) {
        assertEquals(firstRow, ((LinearLayoutManager) list(variety).getLayoutManager()).findFirstVisibleItemPosition());
        assertEquals(name, ((TextView) list(variety).getChildAt(0)).getText().toString());
        RecyclerView banner = variety.findViewById(R.id.bannerPic);
        ImageView picture = (ImageView) banner.findViewHolderForAdapterPosition(page).itemView;
        assertEquals(PICTURES[page], shadowOf(picture.getDrawable()).getCreatedFromResId());
        assertEquals(TITLES[page], ((TextView) variety.findViewById(R.id.tagTitle)).getText().toString());
        assertEquals(variety.getColor(COLORS[page]), ((ColorDrawable) variety.findViewById(R.id.tagBg).getBackground()).getColor());
    }
}
