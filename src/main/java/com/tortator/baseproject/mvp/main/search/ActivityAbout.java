/*
 * Shows a static about screen: the spacer view at the top is resized to the status bar height so
 * the content starts below it, and tapping the back row finishes the activity.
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

public class ActivityAbout extends BaseActivity {
	private LinearLayout llAboutBack;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
		View statusBarView = findViewById(R.id.statusBarView);
		ViewGroup.LayoutParams layoutParams = statusBarView.getLayoutParams();
		// The params object is changed in place in onCreate, before the first layout pass reads
		// it.
		layoutParams.height = BarUtils.getStatusBarHeight();
		llAboutBack=findViewById(R.id.llAboutBack);
		llAboutBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				ActivityAbout.this.finish();
			}
		});
	}
}
