/*
 * First guide page: it inflates its layout and sizes ivContentOne from the screen measurements
 * FlashActivity stored in Cons. In height-fit mode the image height is the view height less the
 * status bar, the action bar and a further 66 px, and its width follows from Cons.widthByHeight.
 * In width-fit mode the image takes the full width at the 750 by 1333 proportion.
 */
package com.tortator.baseproject.mvp.guide;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.blankj.utilcode.util.BarUtils;
import com.tortator.baseproject.R;
import com.tortator.baseproject.base.BaseFragment;
import com.tortator.baseproject.utils.Cons;
import com.tortator.baseproject.utils.SetSizeUtil;

public class ViewPagerOne extends BaseFragment {

    private View view;

    private ImageView ivContentOne;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.viewpager_guide_one, null);

        initView();

        return view;
    }

    private void initView() {
        ivContentOne = view.findViewById(R.id.ivContentOne);

        View statusBarView = view.findViewById(R.id.statusBarView);
        ViewGroup.LayoutParams layoutParams = statusBarView.getLayoutParams();
        layoutParams.height = BarUtils.getStatusBarHeight();

        if (!Cons.isWidth) {
            // E.g. a view 1920 tall with a 72 px status bar and a 168 px action bar gives hh =
            // 1614 and, at 0.5625, ww = (int)907.875 = 907.
            int hh = Cons.viewHeight - BarUtils.getStatusBarHeight() - BarUtils.getActionBarHeight() - 66;

            int ww = (int) (hh * Cons.widthByHeight);

            SetSizeUtil.setSize(ivContentOne, ww, hh);

            Log.i("DASDAS","1");
        } else {
            int ww = Cons.viewWidth;

            int hh = ww * 1333 / 750;

            SetSizeUtil.setSize(ivContentOne, ww, hh);

            Log.i("DASDAS","2");
        }
    }
}
