/*
 * Shows a web search for the text passed in the value extra, inside a WebView set up by
 * webSetting. onCreate sizes the status bar spacer, finds the WebView and creates the loading
 * dialog before webSetting loads the URL, because the client's callbacks use that dialog.
 * MyWebViewClient keeps navigation inside the WebView and shows the dialog while each page loads.
 */
package com.tortator.baseproject.mvp.search;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.blankj.utilcode.util.BarUtils;
import com.tortator.baseproject.R;
import com.tortator.baseproject.base.BaseActivity;

import me.leefeng.promptlibrary.PromptDialog;

public class WebviewSearchActivity extends BaseActivity {

    private WebView webView;
    private PromptDialog promptDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_search);
        findViewById(R.id.statusBarView).getLayoutParams().height = BarUtils.getStatusBarHeight();
        webView = findViewById(R.id.wvSearch);
        promptDialog = new PromptDialog(this);
        webSetting();
    }

    private void webSetting() {
        WebSettings webSetting = webView.getSettings();
        webSetting.setJavaScriptEnabled(true);
        webSetting.setDomStorageEnabled(true);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setUseWideViewPort(true);
        webSetting.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // 8388608 bytes is 8 MiB for the app cache.
        webSetting.setAppCacheMaxSize(8388608L);
        //允许访问文件
        webSetting.setAllowFileAccess(true);
        //开启缓存机制
        webSetting.setCacheMode(WebSettings.LOAD_DEFAULT);
        //设置可以缩放
        webSetting.setSupportZoom(true);
        //允许定位功能
        webSetting.setGeolocationEnabled(true);
        //在H5缓存需要开启数据库缓存
        webSetting.setDatabaseEnabled(true);


        webView.setWebViewClient(new MyWebViewClient());
        //获取传递过来的数据
        String value = getIntent().getStringExtra("value");
        //执行url
        webView.loadUrl("https://www.baidu.com/s?wd=" + Uri.encode(value + "是什么垃圾"));
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * 利用内部类 继承WebViewClient类
     */
    final class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the URL in the same view and returning true keeps every link inside this
            // WebView.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Paired with the dismiss in onPageFinished, so each navigation shows the loading
            // dialog until its page finishes.
            promptDialog.showLoading("");
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            promptDialog.dismiss();
        }
    }

}
