/*
 * Last guide page: it sizes ivContentThree from the Cons measurements and lets ivToMain open
 * MainActivity. Unlike the first two pages, the height-fit branch subtracts only the status and
 * action bars, with no extra 66 px, so the image here is taller on the same screen.
 */
package com.tortator.baseproject.mvp.guide;

import android.content.Intent;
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
import com.tortator.baseproject.mvp.main.MainActivity;
import com.tortator.baseproject.utils.Cons;
import com.tortator.baseproject.utils.SetSizeUtil;

public class ViewPagerThree extends BaseFragment {

    private View view;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.viewpager_guide_three,null);

        initView();

        return view;
    }

    private void initView() {
        View statusBarView = view.findViewById(R.id.statusBarView);
        ViewGroup.LayoutParams layoutParams = statusBarView.getLayoutParams();
        layoutParams.height = BarUtils.getStatusBarHeight();

        ImageView ivContentThree = view.findViewById(R.id.ivContentThree);

        ImageView ivToMain = view.findViewById(R.id.ivToMain);

        ivToMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts MainActivity from the fragment's context; nothing here finishes
                // GuideActivity.
                Intent intent = new Intent(getContext(),MainActivity.class);
                startActivity(intent);
            }
        });

        if (!Cons.isWidth) {
            // E.g. a view 1920 tall with 72 px and 168 px bars gives hh = 1680 and, at 0.5625, ww
            // = 945.
            int hh = Cons.viewHeight - BarUtils.getStatusBarHeight() - BarUtils.getActionBarHeight();

            int ww = (int) (hh * Cons.widthByHeight);

            SetSizeUtil.setSize(ivContentThree, ww, hh);
        } else {
            int ww = Cons.viewWidth;

            // A 1080 px wide view gives hh = 1080 * 1333 / 750 = 1919 after integer division.
            int hh = ww * 1333 / 750;

            SetSizeUtil.setSize(ivContentThree, ww, hh);
        }
    }
}
