/*
 * Shows the privacy policy page in a WebView below a status-bar spacer. webSetting configures the
 * WebView and loads the page. MyWebViewClient keeps every link inside the same WebView and shows a
 * loading prompt from page start to page finish. Back, from either the system button or the back
 * row, closes the screen rather than stepping back through web history.
 */
package com.tortator.baseproject.mvp.main.search;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.BarUtils;
import com.tortator.baseproject.R;
import com.tortator.baseproject.base.BaseActivity;

import me.leefeng.promptlibrary.PromptDialog;

public class PrivacyActivity extends BaseActivity {
    private LinearLayout llPrivacyBack;
    private WebView webView;
    private PromptDialog promptDialog;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);
        View statusBarView = findViewById(R.id.statusBarView);
        ViewGroup.LayoutParams layoutParams = statusBarView.getLayoutParams();
        layoutParams.height = BarUtils.getStatusBarHeight();
        webView = findViewById(R.id.webView);
        llPrivacyBack = findViewById(R.id.llPrivacyBack);
        promptDialog = new PromptDialog(this);
        llPrivacyBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PrivacyActivity.this.finish();
            }
        });
        webSetting();
    }

    private void webSetting() {
        WebSettings settings = webView.getSettings();
        //设置支持js
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setLoadWithOverviewMode(true);
        //自适应屏幕大小

        settings.setUseWideViewPort(true);
        //优先加载渲染各种效果

        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        //设置Application Caches缓存容量

        settings.setAppCacheMaxSize(8 * 1024 * 1024);
        //是否允许访问文件

        settings.setAllowFileAccess(true);
        //设置缓存模式

        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        //是否支持缩放

        settings.setSupportZoom(true);
        //是否支持定位授权

        settings.setGeolocationEnabled(true);
        //是否支持数据库缓存

        settings.setDatabaseEnabled(true);
        // The client is set before loadUrl so that the first page load already shows the loading
        // prompt.
        webView.setWebViewClient(new MyWebViewClient());
        webView.loadUrl("https://docs.example/privacy-policy");
    }

    final class MyWebViewClient extends WebViewClient {
        @Override

        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the URL here and returning true keeps navigation inside this WebView instead
            // of handing the link to another app.
            view.loadUrl(url);
            return true;
        }

        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // An empty message shows only the loading indicator; onPageFinished dismisses it.
            promptDialog.showLoading("");
        }

        public void onPageFinished(WebView view, String url) {
            promptDialog.dismiss();
        }

    }

    @Override
    public void onBackPressed() {
        // finish() is called directly, so pages visited inside the WebView are not walked back one
        // by one.
        finish();
    }
}
