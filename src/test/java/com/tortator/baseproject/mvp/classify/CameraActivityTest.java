/*
 * Drives CameraActivity from MainActivity's classify button with permissions granted. The tests
 * answer the recorded capture request with a synthetic photo, then check the label shown and the
 * position extra sent to VarietyActivity, and check that a cancelled capture finishes the screen.
 */
package com.tortator.baseproject.mvp.classify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.provider.MediaStore;
import android.widget.TextView;

import com.tortator.baseproject.R;
import com.tortator.baseproject.mvp.main.MainActivity;
import com.tortator.baseproject.mvp.variety.VarietyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class CameraActivityTest {

    private CameraActivity openFromMain() {
        // Granting both permissions first lets the button start CameraActivity directly instead of
        // requesting them; MainActivityTest covers the request path.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.classifyTensorflow).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(CameraActivity.class.getName(), intent.getComponent().getClassName());
        // Robolectric only records started activities, so the recorded intent is replayed through
        // a real activity controller.
        return Robolectric.buildActivity(CameraActivity.class, intent).setup().get();
    }

    @Test
    public void photoIsClassifiedAndResultOpensItsCategory() {
        CameraActivity activity = openFromMain();
        ShadowActivity shadow = shadowOf(activity);
        // The capture request made in onCreate is recorded rather than run, so the test answers it
        // itself through receiveResult.
        Intent capture = shadow.getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // Black photo with a white third quarter: the stand-in's score 2 (harmful) wins.
        Bitmap photo = Bitmap.createBitmap(4, 8, Bitmap.Config.ARGB_8888);
        // Rows 4 and 5 of the 8-row photo turn white, which is the third quarter of its height.
        photo.eraseColor(Color.BLACK);
        for (int x = 0; x < 4; x++) {
            photo.setPixel(x, 4, Color.WHITE);
            photo.setPixel(x, 5, Color.WHITE);
        }
        shadow.receiveResult(capture, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        TextView result = activity.findViewById(R.id.tvCameraResult);
        assertEquals("有害垃圾", result.getText().toString());
        result.performClick();
        Intent variety = shadow.getNextStartedActivity();
        assertEquals(VarietyActivity.class.getName(), variety.getComponent().getClassName());
        // Index 2 of LABELS is 有害垃圾, so the extra equals the index of the label shown.
        assertEquals(2, variety.getIntExtra("position", -1));
    }

    @Test
    public void cancelledCaptureClosesTheScreen() {
        CameraActivity activity = openFromMain();
        ShadowActivity shadow = shadowOf(activity);
        // A null data intent is harmless here because the non-OK branch finishes before data is
        // read.
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertTrue(activity.isFinishing());
    }
}
