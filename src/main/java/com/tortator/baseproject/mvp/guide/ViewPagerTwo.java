/*
 * Second guide page, sized the same way as the first. When Cons.isWidth is false, ivContentTwo
 * fills the height less the status bar, the action bar and 66 px. Otherwise it takes the full
 * width at the 750:1333 proportion.
 */
package com.tortator.baseproject.mvp.guide;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.blankj.utilcode.util.BarUtils;
import com.tortator.baseproject.R;
import com.tortator.baseproject.base.BaseFragment;
import com.tortator.baseproject.utils.Cons;
import com.tortator.baseproject.utils.SetSizeUtil;

public class ViewPagerTwo extends BaseFragment {

    private View view;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.viewpager_guide_two, null);

        initView();

        return view;
    }

    private void initView() {
        View statusBarView = view.findViewById(R.id.statusBarView);
        ViewGroup.LayoutParams layoutParams = statusBarView.getLayoutParams();
        // The placeholder view takes the status bar height through its existing layout params.
        layoutParams.height = BarUtils.getStatusBarHeight();

        ImageView ivContentTwo = view.findViewById(R.id.ivContentTwo);

        if (!Cons.isWidth) {
            int hh = Cons.viewHeight - BarUtils.getStatusBarHeight() - BarUtils.getActionBarHeight() - 66;

            int ww = (int) (hh * Cons.widthByHeight);

            SetSizeUtil.setSize(ivContentTwo, ww, hh);
        } else {
            int ww = Cons.viewWidth;

            // A 1080 px wide view gives hh = 1080 * 1333 / 750 = 1919 after integer division.
            int hh = ww * 1333 / 750;

            SetSizeUtil.setSize(ivContentTwo, ww, hh);
        }
    }
}
