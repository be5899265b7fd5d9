/*
 * Builds the settings tab as a list of rows: contact, privacy, about and version each start their
 * own activity, and feedback composes an email. onCreateView inflates the layout into the view
 * field, initView finds the rows and creates the PromptDialog, and inintListener then attaches
 * this fragment as the click handler. Because of that order, the dialog exists before any row can
 * be tapped.
 */
package com.tortator.baseproject.mvp.main.search;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.tortator.baseproject.R;
import com.tortator.baseproject.base.BaseFragment;

import me.leefeng.promptlibrary.PromptDialog;

public class SettingFragment extends BaseFragment implements View.OnClickListener {
	private View view;
	private PromptDialog promptDialog;
	private LinearLayout llSettingVersion;
	private LinearLayout llSettingContact;
	private LinearLayout llSettingFeed;
	private LinearLayout llSettingPrivacy;
	private LinearLayout llSettingAbout;

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_setting, null);
		initView();
		inintListener();
		return view;
	}

	private void initView() {
		View statusBarView = view.findViewById(R.id.statusBarView);
		ViewGroup.LayoutParams layoutParams = statusBarView.getLayoutParams();
		layoutParams.height = BarUtils.getStatusBarHeight();
		llSettingContact = view.findViewById(R.id.llSettingContact);
		llSettingFeed = view.findViewById(R.id.llSettingFeed);
		llSettingPrivacy = view.findViewById(R.id.llSettingPrivacy);
		llSettingAbout = view.findViewById(R.id.llSettingAbout);
		llSettingVersion = view.findViewById(R.id.llSettingVersion);
		// The dialog is bound to the hosting activity, which getActivity() returns here during
		// onCreateView.
		promptDialog = new PromptDialog(getActivity());
	}

	private void inintListener() {
		llSettingContact.setOnClickListener(this);
		llSettingFeed.setOnClickListener(this);
		llSettingPrivacy.setOnClickListener(this);
		llSettingAbout.setOnClickListener(this);
		llSettingVersion.setOnClickListener(this);
	}

	private void mailTo(String title) {
		// SENDTO with a mailto data URI limits the handlers to apps that take email, rather than
		// any share target.
		Intent intent = new Intent("android.intent.action.SENDTO");

		Uri mUri = Uri.parse("mailto:" + "feedback@mail.example");

		intent.putExtra(Intent.EXTRA_SUBJECT, title);

		// The body is prefilled with the device model, the SDK_INT level and the app version name,
		// each wrapped in parentheses with a label.
		intent.putExtra(Intent.EXTRA_TEXT, "(手机型号："+ DeviceUtils
				.getModel()+")"+"(安卓版本号："+ Build.VERSION.SDK_INT+")"+
				"(应用版本："+ AppUtils.getAppVersionName()+")");

		intent.setData(mUri);

		intent.putExtra("return-data", false);

		// startActivity throws ActivityNotFoundException when no app handles the intent; catching
		// it here shows a prompt instead of crashing.
		try {
			startActivity(intent);
		} catch (ActivityNotFoundException e) {
			// No email app on the device.
			promptDialog.showInfo("未找到邮件应用");
		}

	}

	@Override
	public void onClick(View view) {
		// Each row maps to one target; the feedback row also supplies the email subject that
		// mailTo uses.
		switch (view.getId()) {
			case R.id.llSettingContact:
				startActivity(new Intent(getContext(), ContactActivity.class));
				break;
			case R.id.llSettingFeed:
				mailTo("快分类—垃圾分类查询指南");
				break;
			case R.id.llSettingPrivacy:
				startActivity(new Intent(getContext(), PrivacyActivity.class));
				break;
			case R.id.llSettingAbout:
				startActivity(new Intent(getContext(), ActivityAbout.class));
				break;
			case R.id.llSettingVersion:
				startActivity(new Intent(getContext(), ActivityVersion.class));
				break;
		}
	}

}
