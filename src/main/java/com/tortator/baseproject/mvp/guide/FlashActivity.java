/*
 * Launch screen that starts a background fetch, measures the screen and after two seconds opens
 * either the guide or the main screen. The presenter's fetch runs apart from the timer, and its
 * success callback does nothing here. The size listener stores the root layout's width, height and
 * a fit mode in the static Cons fields. The three guide pages read those fields to size their
 * images, so they depend on this measurement having run.
 */
package com.tortator.baseproject.mvp.guide;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.tortator.baseproject.R;
import com.tortator.baseproject.base.BaseActivity;
import com.tortator.baseproject.mvp.main.MainActivity;
import com.tortator.baseproject.utils.Cons;
import com.tortator.baseproject.utils.SetSizeUtil;
import com.tortator.baseproject.utils.UnnecessaryData;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class FlashActivity extends BaseActivity implements FlashView {
    FlashPresenter flashPresenter;

    LinearLayout linearLayout;

    private ImageView ivBg;

    private Handler handler = new Handler();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flash);

        flashPresenter = new FlashPresenterImpl(this);

        // The fetch starts before the views are set up; the model saves the result to storage when
        // it arrives.
        flashPresenter.getRubbishInfo(this);

        initView();
    }

    private void initView() {
        View statusBarView = findViewById(R.id.statusBarView);
        ViewGroup.LayoutParams layoutParams = statusBarView.getLayoutParams();
        // Only the placeholder's existing params object is changed, giving it the status bar's
        // height.
        layoutParams.height = BarUtils.getStatusBarHeight();

        linearLayout = findViewById(R.id.llParent);
        ivBg = findViewById(R.id.ivBg);

        SizeUtils.forceGetViewSize(linearLayout, new SizeUtils.OnGetSizeListener() {
            @Override
            public void onGetSize(View view) {

                Cons.viewWidth = view.getWidth();
                Cons.viewHeight = view.getHeight();

                // Ratios are compared as integers in millionths of width over height; the design
                // ratio 750/1334 rounds to 0.562219.
                int viewRatio = (int) (Float.parseFloat(txfloat(view.getWidth(), view.getHeight())) * 1000000);
                int designRatio = (int) (Float.parseFloat(txfloat(750, 1334)) * 1000000);

                Log.i("DASDAS", "" + viewRatio + "\n" + designRatio);

                // A view wider than the design ratio fits the background to height: for 1080x1920
                // the ratio is 0.5625, so with a 72 px status bar hh = 1848 and ww = (int)(1848 *
                // 0.5625) = 1039.
                if (viewRatio > designRatio) {
                    Cons.isWidth = false;

                    Cons.widthByHeight = Float.parseFloat(txfloat(view.getWidth(), view.getHeight()));

                    int hh = view.getHeight() - BarUtils.getStatusBarHeight();

                    int ww = (int) (hh * Float.parseFloat(txfloat(view.getWidth(), view.getHeight())));

                    SetSizeUtil.setLLSize(ivBg, ww, hh);
                } else {
                    // A ratio at or below the design fits to width: a 1080x2340 view keeps ww =
                    // 1080 and gets hh = 1080 * 1333 / 750 = 1919 after integer division.
                    Cons.isWidth = true;

                    int ww = view.getWidth();

                    int hh = ww * 1333 / 750;

                    SetSizeUtil.setLLSize(ivBg, ww, hh);
                }
            }
        });

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // isFirst reads as true when it was never saved, so only the first launch that
                // reaches this point stores false and opens the guide; both branches finish the
                // launch screen.
                if ((boolean) UnnecessaryData.getData(FlashActivity.this, "isFirst", true)) {
                    UnnecessaryData.saveData(FlashActivity.this, "isFirst", false);
                    startActivity(new Intent(FlashActivity.this,GuideActivity.class));
                    finish();
                } else {
                    startActivity(new Intent(FlashActivity.this,MainActivity.class));
                    finish();
                }
            }
        },2000);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving before the 2 s are up opens no screen and keeps the first-launch flag.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Called by the presenter after the fetch succeeds; navigation does not wait for it.
     */
    @Override
    public void GetSuccess() {

    }

    /**
     * Returns width / height rounded to six decimals, e.g. txfloat(1080, 1920) gives "0.562500".
     */
    public static String txfloat(int width, int height) {
        // Float.parseFloat reads the result, so it is written with a point whatever the locale.
        DecimalFormat decimalFormat = new DecimalFormat("0.000000", DecimalFormatSymbols.getInstance(Locale.US));//保留六位小数
        return decimalFormat.format((float) width / height);
    }
}
