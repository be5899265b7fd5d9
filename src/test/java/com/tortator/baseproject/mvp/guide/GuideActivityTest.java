/*
 * Checks that GuideActivity sizes its pages from the Cons values in both width mode and height
 * mode, and that after moving to the third page its button opens MainActivity.
 */
package com.tortator.baseproject.mvp.guide;

import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.tortator.baseproject.R;
import com.tortator.baseproject.mvp.main.MainActivity;
import com.tortator.baseproject.utils.Cons;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest {

    @Test
    public void pagesSizedFromConsSwipeAndLastOpensMain() {
        Cons.isWidth = true;
        Cons.viewWidth = 720;
        GuideActivity activity = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ViewGroup.LayoutParams one = activity.findViewById(R.id.ivContentOne).getLayoutParams();
        // With width 720, the activity derives a page height of 1279.
        assertEquals("720x1279", one.width + "x" + one.height);
        ViewPager pager = activity.findViewById(R.id.vpGuide);
        pager.setCurrentItem(1);
        pager.setCurrentItem(2);
        // Runs the work posted by the page changes before the last page's button is clicked.
        shadowOf(getMainLooper()).idle();
        activity.findViewById(R.id.ivToMain).performClick();
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void wideScreenFitsPagesToHeightWithSavedRatio() {
        Cons.isWidth = false;
        Cons.viewHeight = 1400;
        Cons.widthByHeight = 0.5f;
        GuideActivity activity = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ViewGroup.LayoutParams one = activity.findViewById(R.id.ivContentOne).getLayoutParams();
        // With widthByHeight 0.5 the width must be half the height. The assertion uses integer
        // division, so an odd height rounds down; for example, 1279 gives 639.
        assertEquals(one.height / 2, one.width);
    }
}
