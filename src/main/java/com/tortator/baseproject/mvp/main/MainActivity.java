/*
 * Hosts two tab fragments, one for search and one for settings, in the R.id.flMain container and
 * switches between them from a radio group, while an image button opens the camera screen after a
 * camera and storage permission check. onCreate first runs the restore cleanup, then calls
 * initView, initData, initFragment and initListener in that order, because the icon setup and the
 * listeners need the views to be found first. Both fragments are added and then hidden, and a tab
 * change hides both before showing one, so one fragment is visible after each switch. The tags
 * "flag1" and "flag2" link the add step to the restore lookup.
 */
package com.tortator.baseproject.mvp.main;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.tortator.baseproject.R;
import com.tortator.baseproject.base.BaseActivity;
import com.tortator.baseproject.mvp.classify.CameraActivity;
import com.tortator.baseproject.mvp.main.search.SearchFragment;
import com.tortator.baseproject.mvp.main.search.SettingFragment;

public class MainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, View.OnClickListener {
	private RadioGroup rgMain;
	private RadioButton rbSearch;
	private RadioButton rbSetting;
	private Fragment searchFragment;
	private Fragment settingFragment;
	private FragmentManager supportFragmentManager;

	private ImageView classifyTensorflow;
	/**
	 * Request code sent with the permission request; onClick opens the camera screen only when
	 * both permissions are already granted.
	 */
	private static int RESULT_CODE_STARTCAMERA = 9;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		supportFragmentManager = getSupportFragmentManager();
		// When the system recreates the activity, the fragment manager brings back the fragments
		// added earlier. They are looked up by tag and removed so that the fresh instances from
		// initFragment do not stack over them in the same container. The "isMainActivity" flag is
		// written in onSaveInstanceState.
		if (savedInstanceState != null) {
			boolean result = savedInstanceState.getBoolean("isMainActivity", false);
			if (result) {
				searchFragment = supportFragmentManager.findFragmentByTag("flag1");
				settingFragment= supportFragmentManager.findFragmentByTag("flag2");
				supportFragmentManager.beginTransaction().remove(searchFragment).commit();
				supportFragmentManager.beginTransaction().remove(settingFragment).commit();
			}
		}

		initView();
		initData();
		initFragment();
		initListener();
		// The search tab is shown first. This runs after initFragment, whose hide transactions
		// were committed earlier, so this show is applied last.
		showFragment(searchFragment);
	}

	private void initView() {
		rgMain = findViewById(R.id.rg_main);
		rbSearch = findViewById(R.id.rb_search);
		rbSetting = findViewById(R.id.rb_setting);
		classifyTensorflow = findViewById(R.id.classifyTensorflow);
	}

	private void initData() {
		resetRadioButtonImage(R.drawable.select_search, rbSearch);
		resetRadioButtonImage(R.drawable.select_setting, rbSetting);
	}

	private void initListener() {
		rgMain.setOnCheckedChangeListener(this);
		classifyTensorflow.setOnClickListener(this);

	}

	/**
	 * setCompoundDrawables draws a drawable at its own bounds, so the 60 by 60 pixel bounds must
	 * be set first; the icon goes in the top slot, above the button text.
	 */
	private void resetRadioButtonImage(int id, RadioButton rb) {
		Drawable d = getResources().getDrawable(id);
		d.setBounds(0, 0, 60, 60);
		rb.setCompoundDrawables(null, d, null, null);
	}
	private void addFragment(Fragment fragment, String tag) {
		FragmentTransaction transaction = supportFragmentManager.beginTransaction();
		transaction.add(R.id.flMain, fragment,tag);
		transaction.commit();
	}

	private void hideFragment(Fragment fragment) {
		getSupportFragmentManager().beginTransaction().hide(fragment).commit();
	}

	private void showFragment(Fragment fragment) {
		getSupportFragmentManager().beginTransaction().show(fragment).commit();
	}

	private void initFragment() {
		searchFragment = new SearchFragment();
		settingFragment = new SettingFragment();
		addFragment(searchFragment,"flag1");
		addFragment(settingFragment,"flag2");
		hideFragment();
	}

	private void hideFragment() {
		hideFragment(searchFragment);
		hideFragment(settingFragment);
	}


	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
			case R.id.rb_search:
				hideFragment();
				showFragment(searchFragment);
				break;
			case R.id.rb_setting:
				hideFragment();
				showFragment(settingFragment);
				break;

		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.classifyTensorflow:
				if (ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
						|| ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
					ActivityCompat.requestPermissions(MainActivity.this, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE}, RESULT_CODE_STARTCAMERA);
				} else {
					Intent intent = new Intent(MainActivity.this, CameraActivity.class);
					startActivity(intent);
				}
				break;
			default:
				break;
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putBoolean("isMainActivity",true);
	}
}
