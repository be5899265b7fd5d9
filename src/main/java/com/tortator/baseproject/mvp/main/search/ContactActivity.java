/*
 * Shows customer contact details fetched from the network and lets the user copy the QQ or WeChat
 * number or open the dialer. It is the view side of a small presenter-model chain: onCreate builds
 * ContactPresenterImpl with this activity, initView starts the fetch, and the result comes back
 * through getContact. getContact fills the labels and also stores the values in the shared Cons
 * fields. The copy and dial actions read those Cons fields, so before the response arrives they
 * use whatever values Cons already held.
 */
package com.tortator.baseproject.mvp.main.search;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.BarUtils;
import com.tortator.baseproject.R;
import com.tortator.baseproject.base.BaseActivity;
import com.tortator.baseproject.utils.Cons;
import com.tortator.baseproject.utils.TextCopyUtli;

import me.leefeng.promptlibrary.PromptButton;
import me.leefeng.promptlibrary.PromptButtonListener;
import me.leefeng.promptlibrary.PromptDialog;

public class ContactActivity extends BaseActivity implements View.OnClickListener, ContactView {
	private LinearLayout llContactBack;
	private TextView btnQQ;
	private TextView btnWechat;
	private TextView btnPhone;
	private TextView tvWechat;
	private TextView tvQQ;
	private TextView tvPhone;
	ContactPresenter contactPresenter;
	private PromptDialog promptDialog;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_contact);
		// The presenter must exist before initView runs, because initView ends by calling
		// contactPresenter.getContact().
		contactPresenter=new ContactPresenterImpl(this);
		initView();
		initListener();
	}

	private void initListener() {
		llContactBack.setOnClickListener(this);
		btnQQ.setOnClickListener(this);
		btnWechat.setOnClickListener(this);
		btnPhone.setOnClickListener(this);
	}

	private void initView() {
		View statusBarView = findViewById(R.id.statusBarView);
		ViewGroup.LayoutParams layoutParams = statusBarView.getLayoutParams();
		layoutParams.height = BarUtils.getStatusBarHeight();
		llContactBack = findViewById(R.id.llContactBack);
		btnQQ = findViewById(R.id.copyQQ);
		btnWechat = findViewById(R.id.copyWechat);
		btnPhone = findViewById(R.id.phonePlay);
		tvWechat = findViewById(R.id.tvWechat);
		tvQQ = findViewById(R.id.tvQq);
		tvPhone = findViewById(R.id.tvPhone);
		promptDialog = new PromptDialog(this);
		contactPresenter.getContact();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.phonePlay:
				callPhone();
				break;
			case R.id.llContactBack:
				this.finish();
				break;
			case R.id.copyQQ:
				TextCopyUtli.copy(Cons.QQ, this);
				promptDialog.showInfo("复制成功");
				break;
			case R.id.copyWechat:
				TextCopyUtli.copy(Cons.Wechat, this);
				promptDialog.showInfo("复制成功");
				break;

		}
	}

	private void callPhone(){
		// The cancel button's listener is empty; only the dial button acts.
		promptDialog.showWarnAlert("客服上班时间为工作日09:00-18:00", new PromptButton("取消", new PromptButtonListener() {
			@Override
			public void onClick(PromptButton promptButton) {

			}
		}), new PromptButton("拨打", new PromptButtonListener() {
			@Override
			public void onClick(PromptButton promptButton) {
				// 指定要拨打的电话号码
				Intent dialIntent =
						new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + Cons.Phone));
				// ACTION_DIAL opens the dialer with the number filled in and does not place the
				// call itself, so no call permission is needed.
				dialIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(dialIntent);
			}
		}));
	}

	@Override
	public void getContact(String qq, String wechat, String phone) {
		// The Cons fields are static and shared across the app, so these values remain available
		// to the copy and dial actions after this screen closes.
		Cons.Wechat=wechat;
		Cons.QQ=qq;
		Cons.Phone=phone;
		tvWechat.setText("客服微信号:"+wechat);
		tvQQ.setText("客服QQ号:"+qq);
		tvPhone.setText("客服电话:"+phone);
	}
}
