/*
 * Shows a static version screen; the spacer view gets the status bar's height so the layout starts
 * below it, and tapping the back row closes the activity.
 */
package com.tortator.baseproject.mvp.main.search;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.BarUtils;
import com.tortator.baseproject.R;
import com.tortator.baseproject.base.BaseActivity;

public class ActivityVersion extends BaseActivity {
	private LinearLayout llVersionBack;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_version);
		View statusBarView = findViewById(R.id.statusBarView);
		ViewGroup.LayoutParams layoutParams = statusBarView.getLayoutParams();
		layoutParams.height = BarUtils.getStatusBarHeight();
		llVersionBack=findViewById(R.id.llVersionBack);
		// The click only finishes this activity and returns to the screen that started it, which
		// is the settings tab when opened from there.
		llVersionBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				ActivityVersion.this.finish();
			}
		});
	}
}
