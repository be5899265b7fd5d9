/*
 * Tests CropImageView laid out at 200x200 with a 300-wide bitmap striped red, green and blue in
 * 100-pixel columns. draw renders the view and returns its tile list from getBitmap. The tests
 * read tile pixels to see where the picture sits after one-finger drags and two-finger pinches,
 * and also check tile sizes, drag limits and the scale field.
 */
package com.tortator.baseproject.utils.Glide.glide;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.*;
import android.view.MotionEvent;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CropImageViewTest {

    // 200x200 view, 300 wide picture striped red, green, blue
    private static CropImageView view(int cells, int height) {
        // Column i % 300 picks the stripe: 0 to 99 red, 100 to 199 green, 200 to 299 blue, on
        // every row.
        int[] pixels = new int[300 * height];
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = new int[]{Color.RED, Color.GREEN, Color.BLUE}[i % 300 / 100];
        }
        CropImageView view = new CropImageView(RuntimeEnvironment.getApplication(), null);
        view.setPhotoBitmap(Bitmap.createBitmap(pixels, 300, height, Bitmap.Config.ARGB_8888));
        // setFlag takes the tile count; the first test expects the last tile to be 200 / cells
        // pixels square.
        view.setFlag(cells);
        view.layout(0, 0, 200, 200);
        return view;
    }

    private static List<Bitmap> draw(CropImageView view) {
        // Draws into a scratch 200x200 canvas to produce the tiles, then returns them from
        // getBitmap.
        view.draw(new Canvas(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888)));
        return view.getBitmap();
    }

    @Test
    public void drawCutsSquareTilesThatDragAndPinchMoveAndScale() {
        for (int cells = 2; cells <= 6; cells++) {
            Bitmap last = draw(view(cells, 300)).get(cells - 1);
            // For example, 3 cells gives 66x66, since integer division drops the remainder.
            assertEquals(200 / cells + "x" + 200 / cells, last.getWidth() + "x" + last.getHeight());
        }
        CropImageView view = view(2, 300);
        // Before any touch, tile 1's top-left pixel falls on green.
        assertEquals(Color.GREEN, draw(view).get(1).getPixel(9, 9));
        // A released drag of 100 pixels to the left must move tile 1 onto the blue stripe.
        view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 150, 100, 0));
        view.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 50, 100, 0));
        view.onTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 50, 100, 0));
        assertEquals(Color.BLUE, draw(view).get(1).getPixel(9, 9));
        // Pointer 1 goes down 100 from pointer 0, then moves to 200; doubling the distance must
        // set scale to 2.
        view.onTouchEvent(twoFingers(MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 100));
        view.onTouchEvent(twoFingers(MotionEvent.ACTION_MOVE, 200));
        assertEquals(2, view.scale, 0);
    }

    @Test
    public void tilesFollowTheReleasedDragAndStayInsideThePicture() {
        // A picture only 150 high must keep a height of 150 in getBitmapStart.
        assertEquals(150, view(2, 150).getBitmapStart().getHeight());
        CropImageView view = view(2, 300);
        // A 50-pixel drag to the right, before release, must already shift tile 0 so that x 60
        // reads red.
        touch(view, MotionEvent.ACTION_DOWN, 100);
        touch(view, MotionEvent.ACTION_MOVE, 150);
        assertEquals(Color.RED, draw(view).get(0).getPixel(60, 9));
        view = view(2, 300);
        // Drag 40 left and release, tap, then press again: the new drag must start from where the
        // released one ended.
        touch(view, MotionEvent.ACTION_DOWN, 150);
        touch(view, MotionEvent.ACTION_MOVE, 110);
        touch(view, MotionEvent.ACTION_UP, 110);
        touch(view, MotionEvent.ACTION_DOWN, 100);
        touch(view, MotionEvent.ACTION_UP, 100);
        touch(view, MotionEvent.ACTION_DOWN, 100);
        touch(view, MotionEvent.ACTION_MOVE, 100);
        assertEquals(Color.RED, draw(view).get(0).getPixel(50, 9));
        // A 200-pixel move to the left is held back so tile 1 stops on blue and does not pass the
        // picture's edge.
        touch(view, MotionEvent.ACTION_MOVE, -100);
        assertEquals(Color.BLUE, draw(view).get(1).getPixel(9, 9));
        view = view(2, 300);
        view.onTouchEvent(twoFingers(MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 100));
        // Pinching to half the spread shrinks the picture, so part of tile 1 falls outside it and
        // reads transparent.
        view.onTouchEvent(twoFingers(MotionEvent.ACTION_MOVE, 50));
        assertEquals(Color.TRANSPARENT, draw(view).get(1).getPixel(60, 9));

        // Attached to a real activity window, the view can be checked through isDirty after the
        // release and an idle.
        Robolectric.buildActivity(Activity.class).setup().get().setContentView(view);
        shadowOf(getMainLooper()).idle();
        view.draw(new Canvas(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888)));
        touch(view, MotionEvent.ACTION_UP, 100);
        shadowOf(getMainLooper()).idle();
        assertTrue(view.isDirty());
    }

    /**
     * One-finger event at x, with y fixed at 100.
     */
    private static void touch(CropImageView view, int action, float x) {
        view.onTouchEvent(MotionEvent.obtain(0, 0, action, x, 100, 0));
    }

    /**
     * Two pointers, ids 0 and 1, with pointer 0 at the origin and pointer 1 at x = spread, so
     * their distance equals spread.
     */
    private static MotionEvent twoFingers(int action, float spread) {
        MotionEvent.PointerCoords[] coords = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        coords[1].x = spread;
        return MotionEvent.obtain(0, 10, action, 2, new int[]{0, 1}, coords, 0, 1, 1, 0, 0, 0, 0);
    }
}
