/*
 * Builds the search tab: a search bar opens SearchActivity, and four category images open
 * VarietyActivity at a given position. onCreateView inflates the layout, then initMethod finds the
 * views and wires the click listeners. When Cons.isWidth is false, it also rescales the picture
 * area to the fragment's measured height. The view field holds the inflated root for all of these
 * steps, so they must run after inflation.
 */
package com.tortator.baseproject.mvp.main.search;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.tortator.baseproject.R;
import com.tortator.baseproject.base.BaseFragment;
import com.tortator.baseproject.mvp.search.SearchActivity;
import com.tortator.baseproject.mvp.variety.VarietyActivity;
import com.tortator.baseproject.utils.Cons;
import com.tortator.baseproject.utils.SetSizeUtil;

public class SearchFragment extends BaseFragment implements View.OnClickListener {
    private LinearLayout llSearchToEdit;
    private LinearLayout llPic;
    private View view;
    private ImageView ivRecycling;
    private ImageView ivWetGarbage;
    private ImageView ivHarmfulGarbage;
    private ImageView ivDryGarbage;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_search, null);
        initMethod();
        return view;
    }

    private void initMethod() {
        initView();
        initListener();
        initSceen();
    }

    private void initView() {
        View statusBarView = view.findViewById(R.id.statusBarView);
        ViewGroup.LayoutParams layoutParams = statusBarView.getLayoutParams();
        layoutParams.height = BarUtils.getStatusBarHeight();
        llPic = view.findViewById(R.id.llPic);
        llSearchToEdit = view.findViewById(R.id.llSearchToEdit);
        ivRecycling = view.findViewById(R.id.ivRecycling);
        ivWetGarbage = view.findViewById(R.id.ivWetGarbage);
        ivHarmfulGarbage = view.findViewById(R.id.ivHarmfulGarbage);
        ivDryGarbage = view.findViewById(R.id.ivDryGarbage);
    }

    private void initListener() {
        llSearchToEdit.setOnClickListener(this);
        ivRecycling.setOnClickListener(this);
        ivWetGarbage.setOnClickListener(this);
        ivDryGarbage.setOnClickListener(this);
        ivHarmfulGarbage.setOnClickListener(this);
    }

    private void initSceen() {
        if (!Cons.isWidth) {
            // forceGetViewSize calls back once the view has been measured, because getHeight()
            // returns zero before layout.
            SizeUtils.forceGetViewSize(view, new SizeUtils.OnGetSizeListener() {
                @Override
                public void onGetSize(View view) {
                    int height = view.getHeight();
                    // The picture area takes 941/1333 of the root height and keeps a 700:880
                    // width-to-height ratio, with integer division at each step; for a 1333-pixel
                    // root this gives a height of 941 and a width of 941*700/880 = 748.
                    int svgViewHeight = height * 941 / 1333;
                    int svgViewWidth = svgViewHeight * 700 / 880;
                    SetSizeUtil.setLLSize(llPic, svgViewWidth, svgViewHeight);
                }
            });
        }
    }

    @Override
    public void onClick(View view) {
        // Positions map as 0 recycling, 1 wet, 2 harmful and 3 dry; the dry and harmful cases are
        // listed out of numeric order, so the mapping follows the view ID, not the order of the
        // cases.
        switch (view.getId()) {
            case R.id.llSearchToEdit:
                startActivity(new Intent(getContext(), SearchActivity.class));
                break;
            case R.id.ivRecycling:
                toVariety(0);
                break;
            case R.id.ivWetGarbage:
                toVariety(1);
                break;
            case R.id.ivDryGarbage:
                toVariety(3);
                break;
            case R.id.ivHarmfulGarbage:
                toVariety(2);
                break;
        }
    }

    /**
     * All four category images share this one launcher; only the integer position differs.
     */
    private void toVariety(int position) {
        Intent intent = new Intent(getContext(), VarietyActivity.class);
        intent.putExtra("position", position);
        intent.putExtra("return-data", false);
        startActivity(intent);
    }
}
