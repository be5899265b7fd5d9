/*
 * Runs the capture-to-result flow. onCreate wires the screen and launches the system camera once.
 * onActivityResult shows the returned thumbnail and passes it to classify, which turns it into a
 * float tensor and runs the model that loadModel reads fresh from assets. The index with the
 * highest score chooses the label shown and is also sent as the position extra when the result
 * text is tapped.
 */
package com.tortator.baseproject.mvp.classify;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.BarUtils;
import com.tortator.baseproject.R;
import com.tortator.baseproject.base.BaseActivity;
import com.tortator.baseproject.bean.ClassifyInfoBean;
import com.tortator.baseproject.mvp.variety.VarietyActivity;

import org.tensorflow.lite.Interpreter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Takes a photo with the device camera and tells its category with the TensorFlow Lite model in
 * assets; tapping the result opens that category's list. A cancelled photo closes the screen.
 */
public class CameraActivity extends BaseActivity {
	private static final int REQUEST_CODE_CAPTURE = 1;
	private static final String MODEL_FILE = "classify.tflite";
	/**
	 * Side length in pixels of the square image fed to the model, so the input tensor is
	 * 1×224×224×3 floats.
	 */
	private static final int INPUT_SIZE = 224;
	// 模型输出顺序与 VarietyActivity 的 position 一致
	private static final String[] LABELS = {"可回收物", "湿垃圾", "有害垃圾", "干垃圾"};
	private LinearLayout llCameraBack;
	private ImageView ivCameraPhoto;
	private TextView tvCameraResult;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_camera);
		View statusBarView = findViewById(R.id.statusBarView);
		ViewGroup.LayoutParams layoutParams = statusBarView.getLayoutParams();
		// Sets the placeholder view's height to the real status bar height, so the content below
		// it starts under the bar.
		layoutParams.height = BarUtils.getStatusBarHeight();
		llCameraBack = findViewById(R.id.llCameraBack);
		ivCameraPhoto = findViewById(R.id.ivCameraPhoto);
		tvCameraResult = findViewById(R.id.tvCameraResult);
		llCameraBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				CameraActivity.this.finish();
			}
		});
		// A recreated screen still gets the running camera's result, so it asks only once.
		if (savedInstanceState == null) {
			startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CODE_CAPTURE);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode != REQUEST_CODE_CAPTURE) {
			return;
		}
		// Any result other than OK finishes the screen before data is read, not only a cancel.
		if (resultCode != RESULT_OK) {
			finish();
			return;
		}
		// Without EXTRA_OUTPUT the camera returns a thumbnail under "data".
		Bitmap bitmap = data.getParcelableExtra("data");
		ivCameraPhoto.setImageBitmap(bitmap);
		final ClassifyInfoBean classifyInfoBean;
		try {
			classifyInfoBean = classify(bitmap);
		} catch (IOException e) {
			showErr("识别失败");
			return;
		}
		tvCameraResult.setText(classifyInfoBean.getTextToShow());
		tvCameraResult.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(CameraActivity.this, VarietyActivity.class);
				intent.putExtra("position", classifyInfoBean.getPosition());
				startActivity(intent);
			}
		});
	}

	/**
	 * Scales the photo to the model's input, RGB normalised to 0..1, and takes the highest of the
	 * four scores.
	 */
	private ClassifyInfoBean classify(Bitmap bitmap) throws IOException {
		// Filtered scaling squeezes the thumbnail to 224×224 whatever its shape; for example, a
		// 4×8 photo is enlarged 56 times across and 28 times down.
		Bitmap scaled = Bitmap.createScaledBitmap(bitmap, INPUT_SIZE, INPUT_SIZE, true);
		int[] pixels = new int[INPUT_SIZE * INPUT_SIZE];
		scaled.getPixels(pixels, 0, INPUT_SIZE, 0, 0, INPUT_SIZE, INPUT_SIZE);
		float[][][][] input = new float[1][INPUT_SIZE][INPUT_SIZE][3];
		for (int i = 0; i < pixels.length; i++) {
			// Pixels come row by row, so index i sits at row i / 224 and column i % 224; for
			// example, i = 450 is row 2, column 2.
			float[] rgb = input[0][i / INPUT_SIZE][i % INPUT_SIZE];
			// Each channel value from 0 to 255 becomes a float from 0 to 1, and alpha is dropped;
			// for example, 255 gives 1.0 and 128 gives about 0.502.
			rgb[0] = Color.red(pixels[i]) / 255f;
			rgb[1] = Color.green(pixels[i]) / 255f;
			rgb[2] = Color.blue(pixels[i]) / 255f;
		}
		float[][] output = new float[1][LABELS.length];
		// Every photo builds a new interpreter from a freshly read model and closes it right after
		// the single run.
		Interpreter interpreter = new Interpreter(loadModel());
		interpreter.run(input, output);
		interpreter.close();
		// Finds the highest score starting at index 0. Only a strictly greater score moves the
		// choice, so on a tie the lower index wins; scores {0.1, 0.4, 0.4, 0.1} pick 1.
		int position = 0;
		for (int i = 1; i < LABELS.length; i++) {
			if (output[0][i] > output[0][position]) {
				position = i;
			}
		}
		return new ClassifyInfoBean(position, LABELS[position]);
	}

	/**
	 * Reads the model from assets into the direct buffer the interpreter takes.
	 */
	private ByteBuffer loadModel() throws IOException {
		InputStream inputStream = getAssets().open(MODEL_FILE);
		ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		int len;
		while ((len = inputStream.read(buffer)) != -1) {
			outputStream.write(buffer, 0, len);
		}
		inputStream.close();
		byte[] bytes = outputStream.toByteArray();
		// The buffer is direct and in native byte order. rewind returns the position to 0 after
		// put, so the interpreter reads the model from its start.
		ByteBuffer model = ByteBuffer.allocateDirect(bytes.length).order(ByteOrder.nativeOrder());
		model.put(bytes);
		model.rewind();
		return model;
	}
}
