/*
 * Onboarding screen that hosts the three guide pages in a ViewPager. getFragmentList builds new
 * ViewPagerOne, ViewPagerTwo and ViewPagerThree instances in that order, which sets their swipe
 * order. It hands them to ViewPagerAdapter together with the support fragment manager.
 */
package com.tortator.baseproject.mvp.guide;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.tortator.baseproject.R;
import com.tortator.baseproject.adapter.ViewPagerAdapter;
import com.tortator.baseproject.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity {

    private ViewPagerAdapter viewPagerAdapter;

    private ViewPager viewPagerGuide;

    private Fragment viewPagerOne,viewPagerThree,viewPagerTwo;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);

        initView();
    }

    private void initView() {
        viewPagerGuide = findViewById(R.id.vpGuide);

        viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), getFragmentList());
        viewPagerGuide.setAdapter(viewPagerAdapter);
    }

    private void initListener() {
    }

    private List<Fragment> getFragmentList() {
        // The fragments are also kept in fields, but only this list goes to the adapter, and each
        // call builds a fresh set.
        List<Fragment> fragmentList = new ArrayList<>();
        viewPagerOne = new ViewPagerOne();
        viewPagerTwo = new ViewPagerTwo();
        viewPagerThree = new ViewPagerThree();
        fragmentList.add(viewPagerOne);
        fragmentList.add(viewPagerTwo);
        fragmentList.add(viewPagerThree);
        return fragmentList;
    }
}
