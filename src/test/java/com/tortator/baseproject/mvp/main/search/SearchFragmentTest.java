package com.tortator.baseproject.mvp.main.search;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.tortator.baseproject.R;
import com.tortator.baseproject.mvp.main.MainActivity;
import com.tortator.baseproject.mvp.search.SearchActivity;
import com.tortator.baseproject.mvp.variety.VarietyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchFragmentTest {

    @Test
    public void searchRowAndCategoryImagesOpenTheirScreens() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.llSearchToEdit).performClick();
        assertEquals(SearchActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        int[] images = {R.id.ivRecycling, R.id.ivWetGarbage, R.id.ivHarmfulGarbage, R.id.ivDryGarbage};
        for (int position = 0; position < images.length; position++) {
            main.findViewById(images[position]).performClick();
            Intent intent = shadowOf(main).getNextStartedActivity();
            assertEquals(VarietyActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(position, intent.getIntExtra("position", -1));
        }
    }
}
