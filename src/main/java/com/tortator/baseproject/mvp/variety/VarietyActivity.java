/*
 * Shows every item of the four waste categories in one scrolling list under a four-page image
 * banner, and keeps the banner page, header colour and header title in step with the list. Banner
 * pages 0 to 3 stand for recyclable, wet, hazardous and dry, following the drawable order in
 * getList. Picking a banner page scrolls the list to that category's block through
 * showPositionFragment and setItemTop, while scrolling the list moves the banner through
 * rvScollListener; both update pagePosition. Rows come from the cached JSON in getListData, or,
 * when nothing is cached, from a presenter fetch that ends in GetSuccess.
 */
package com.tortator.baseproject.mvp.variety;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.BarUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.tortator.baseproject.R;
import com.tortator.baseproject.adapter.HomeBannerAdapter;
import com.tortator.baseproject.adapter.VarietyListAdapter;
import com.tortator.baseproject.base.BaseActivity;
import com.tortator.baseproject.bean.BaseBean;
import com.tortator.baseproject.bean.VarietyListBean;
import com.tortator.baseproject.mvp.guide.FlashPresenter;
import com.tortator.baseproject.mvp.guide.FlashPresenterImpl;
import com.tortator.baseproject.mvp.guide.FlashView;
import com.tortator.baseproject.utils.UnnecessaryData;
import com.vegen.open.library.VRecyclerViewBanner;

import java.util.ArrayList;
import java.util.List;

public class VarietyActivity extends BaseActivity implements View.OnClickListener, FlashView {

    private VRecyclerViewBanner bannerPic;
    private LinearLayout llVarietyBack;
    private RecyclerView rvVariety;
    View tagBg;
    private TextView tagTitle;

    VarietyListAdapter varietyListAdapter;
    HomeBannerAdapter homeBannerAdapter;
    /**
     * Read by rvScollListener. initRecyclerView and setItemTop each replace it and install the new
     * one on rvVariety, so it refers to the manager the list is using.
     */
    LinearLayoutManager layoutManager;
    /**
     * Filled by getListData and still null while nothing is cached; showPositionFragment checks
     * recyclableList for that case.
     */
    List<BaseBean.RubbishTypeJsonBean.ItemBean> recyclableList;
    List<BaseBean.RubbishTypeJsonBean.ItemBean> wetList;
    List<BaseBean.RubbishTypeJsonBean.ItemBean> hazardousList;
    List<BaseBean.RubbishTypeJsonBean.ItemBean> dryList;
    FlashPresenter flashPresenter;
    /**
     * Last page chosen by the user or reached by scrolling; the idle-scroll handler restyles the
     * header from it.
     */
    int pagePosition;
    /**
     * Page index from the launching intent, 0 (recyclable) when absent.
     */
    int position;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_variety);
        // The presenter must exist before initView, because initView calls getListData, which may
        // ask the presenter to fetch the data.
        flashPresenter = new FlashPresenterImpl(this);
        initView();
        initListener();
        initData();
    }

    private void initData() {

        //获取传递过来的数据
        position = getIntent().getIntExtra("position", 0);
        bannerPic.setCurrentIndex(position);
        pagePosition = position;

        // Creates the layoutManager field that rvScollListener reads on the first scroll event.
        initRecyclerView(rvVariety, varietyListAdapter, LinearLayoutManager.VERTICAL);

        // The jump to the requested category is posted to run 50 ms later on the main thread,
        // after onCreate has returned, instead of running at once.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showPositionFragment(position, true);
            }
        }, 50);


    }

    private void initView() {
        findViewById(R.id.statusBarView).getLayoutParams().height = BarUtils.getStatusBarHeight();
        // getListData runs here, before the banner and list views are found. It returns null when
        // nothing is cached, and GetSuccess adds the rows later.
        varietyListAdapter = new VarietyListAdapter(R.layout.item_listing, getListData());
        llVarietyBack = findViewById(R.id.llVarietyBack);
        bannerPic = findViewById(R.id.bannerPic);
        rvVariety = findViewById(R.id.rvVariety);
        tagBg = findViewById(R.id.tagBg);
        tagTitle = findViewById(R.id.tagTitle);

        // Banner images come from getList, whose order fixes what each page index means.
        homeBannerAdapter = new HomeBannerAdapter(getList());
        bannerPic.setAdapter(homeBannerAdapter);

    }

    private void initListener() {
        llVarietyBack.setOnClickListener(this);
        bannerPic.setOnPageChangeListener(new VRecyclerViewBanner.OnPageChangeListener() {
            @Override

            public void onPageSelected(int position) {
                // Records the page so the idle-scroll handler restyles from it, then moves the
                // list to that page's block.
                pagePosition = position;
                showPositionFragment(position, true);
            }
        });
        rvVariety.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        // When scrolling stops, the header is redrawn from pagePosition 50 ms
                        // later with istop false, so the list is not moved again.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                showPositionFragment(pagePosition, false);
                            }
                        }, 50);
                        break;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Runs on every scroll step, so the banner and header follow whichever row is
                // first visible.
                rvScollListener(recyclerView);

            }
        });
    }


    private void rvScollListener(@NonNull RecyclerView recyclerView) {
        // Reads layoutManager only when a LinearLayoutManager is installed, which both
        // initRecyclerView and setItemTop provide.
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
            // Row ranges follow the build order in getListData: dryList, recyclableList,
            // wetList, hazardousList, then dryList and recyclableList again. With sizes 10, 20,
            // 30 and 5, the blocks start at rows 0, 10, 30, 60, 65 and 75, and row 70 falls in
            // the second dryList block.
            if (firstVisibleItemPosition < dryList.size()) {
                bannerPic.setCurrentIndex(3);
                pagePosition = 3;
                tagBg.setBackgroundColor(ContextCompat.getColor(VarietyActivity.this, R.color.four));
                tagTitle.setText("干垃圾清单");
            } else if (firstVisibleItemPosition >= dryList.size() && firstVisibleItemPosition < (dryList.size() + recyclableList.size())) {
                bannerPic.setCurrentIndex(0);
                pagePosition = 0;
                tagBg.setBackgroundColor(ContextCompat.getColor(VarietyActivity.this, R.color.one));
                tagTitle.setText("可回收垃圾清单");
            } else if (firstVisibleItemPosition >= (dryList.size() + recyclableList.size()) && firstVisibleItemPosition < (dryList.size() + recyclableList.size() + wetList.size())) {
                bannerPic.setCurrentIndex(1);
                pagePosition = 1;
                tagBg.setBackgroundColor(ContextCompat.getColor(VarietyActivity.this, R.color.two));
                tagTitle.setText("湿垃圾清单");
            } else if (firstVisibleItemPosition >= (dryList.size() + recyclableList.size() + wetList.size()) && firstVisibleItemPosition < (dryList.size() + recyclableList.size() + wetList.size() + hazardousList.size())) {
                bannerPic.setCurrentIndex(2);
                pagePosition = 2;
                tagBg.setBackgroundColor(ContextCompat.getColor(VarietyActivity.this, R.color.three));
                tagTitle.setText("有害垃圾清单");
            } else if (firstVisibleItemPosition >= (dryList.size() + recyclableList.size() + wetList.size() + hazardousList.size()) && firstVisibleItemPosition < (dryList.size() + dryList.size() + recyclableList.size() + wetList.size() + hazardousList.size())) {
                // Rows in the second dryList block map back to page 3, the same as the first
                // block.
                bannerPic.setCurrentIndex(3);
                pagePosition = 3;
                tagBg.setBackgroundColor(ContextCompat.getColor(VarietyActivity.this, R.color.four));
                tagTitle.setText("干垃圾清单");
            } else {
                // Everything past the second dryList block, which is the repeated recyclableList
                // rows, maps to page 0.
                bannerPic.setCurrentIndex(0);
                pagePosition = 0;
                tagBg.setBackgroundColor(ContextCompat.getColor(VarietyActivity.this, R.color.one));
                tagTitle.setText("可回收垃圾清单");
            }
        }
    }


    /**
     * Index 0 is recyclable, 1 wet, 2 hazardous and 3 dry; the switch in showPositionFragment and
     * the branches in rvScollListener use the same numbering.
     */
    private List<Integer> getList() {
        List<Integer> list = new ArrayList<>();
        list.add(R.drawable.recercling_garbage);
        list.add(R.drawable.wet_garbage);
        list.add(R.drawable.harmful_garbage);
        list.add(R.drawable.dry_garbage);
        return list;
    }

    private void initRecyclerView(RecyclerView recyclerView, BaseQuickAdapter adapter, int orientation) {
        recyclerView.setHasFixedSize(false);
        // Stored in the field so rvScollListener reads this manager.
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(orientation);
        //设置recyclerview内部布局管理
        recyclerView.setLayoutManager(layoutManager);
        //开启RecyclerView动画
        adapter.openLoadAnimation(2);
        recyclerView.setAdapter(adapter);
    }


    /**
     * Returns null and asks the presenter to fetch when the cache holds only the default "0".
     * Otherwise it also sets all four category list fields, which the scroll and jump code need.
     */
    private List<VarietyListBean> getListData() {
        List<VarietyListBean> listBeanList = new ArrayList<>();
        //首先获得缓存中的json串
        Object rubbishJson = UnnecessaryData.getData(VarietyActivity.this, "rubbishJson", "0");
        String s = rubbishJson.toString();
        // The string equals the default passed to the cache lookup, so no JSON was found and the
        // presenter is asked to fetch it.
        if ("0".equals(s)) {
            flashPresenter.getRubbishInfo(VarietyActivity.this);
            return null;
        } else {
            Gson gson = new Gson();
            BaseBean baseBean = gson.fromJson(s, BaseBean.class);
            // The total row count is twice dryList plus twice recyclableList plus wetList and
            // hazardousList; with sizes 10, 20, 30 and 5 that gives 95 rows.
            dryList = baseBean.getRubbish_type_json().getDry();
            //干垃圾
            for (int i = 0; i < dryList.size(); i++) {
                VarietyListBean listBean = new VarietyListBean();
                listBean.setITEM_NAME(dryList.get(i).getName());
                listBeanList.add(listBean);
            }

            recyclableList = baseBean.getRubbish_type_json().getRecyclable();
            for (int i = 0; i < recyclableList.size(); i++) {
                VarietyListBean listBean = new VarietyListBean();
                listBean.setITEM_NAME(recyclableList.get(i).getName());
                listBeanList.add(listBean);
            }
            wetList = baseBean.getRubbish_type_json().getWet();
            for (int i = 0; i < wetList.size(); i++) {
                VarietyListBean listBean = new VarietyListBean();
                listBean.setITEM_NAME(wetList.get(i).getName());
                listBeanList.add(listBean);
            }
            //有害垃圾
            hazardousList = baseBean.getRubbish_type_json().getHazardous();
            for (int i = 0; i < hazardousList.size(); i++) {
                VarietyListBean listBean = new VarietyListBean();
                listBean.setITEM_NAME(hazardousList.get(i).getName());
                listBeanList.add(listBean);
            }
            //干垃圾
            for (int i = 0; i < dryList.size(); i++) {
                VarietyListBean listBean = new VarietyListBean();
                listBean.setITEM_NAME(dryList.get(i).getName());
                listBeanList.add(listBean);
            }
            //可回收垃圾
            for (int i = 0; i < recyclableList.size(); i++) {
                VarietyListBean listBean = new VarietyListBean();
                listBean.setITEM_NAME(recyclableList.get(i).getName());
                listBeanList.add(listBean);
            }
        }
        return listBeanList;
    }

    /**
     * With istop true, the list scrolls so the page's block starts at the top; with false, only
     * the header colour and title change. Every case skips the scroll while recyclableList is null.
     */
    private void showPositionFragment(int position, boolean istop) {
        // A position outside 0 to 3 matches no case and changes nothing.
        switch (position) {
            case 0:
                //可回收垃圾
                if (istop) {
                    // dryList fills rows 0 to size-1, so the first recyclableList row is at
                    // dryList.size().
                    if (recyclableList != null) {
                        setItemTop(dryList.size());
                    }
                }
                tagBg.setBackgroundColor(ContextCompat.getColor(VarietyActivity.this, R.color.one));
                tagTitle.setText("可回收垃圾清单");
                break;
            case 1:
                //湿垃圾
                if (istop) {
                    if (recyclableList != null) {
                        // Wet rows start after the dry and recyclable rows; with sizes 10 and 20
                        // that is row 30.
                        setItemTop(dryList.size() + recyclableList.size());
                    }
                }
                tagBg.setBackgroundColor(ContextCompat.getColor(VarietyActivity.this, R.color.two));
                tagTitle.setText("湿垃圾清单");
                break;
            case 2:
                //有害垃圾
                if (istop) {
                    if (recyclableList != null) {
                        // With a wetList size of 30 added, hazardous rows start at row 60.
                        setItemTop(dryList.size() + recyclableList.size() + wetList.size());
                    }
                }
                tagBg.setBackgroundColor(ContextCompat.getColor(VarietyActivity.this, R.color.three));
                tagTitle.setText("有害垃圾清单");
                break;
            case 3:
                //干垃圾
                if (istop) {
                    if (recyclableList != null) {
                        // Page 3 targets the second dryList block, row 65 in the same example, not
                        // the first block at row 0.
                        setItemTop(dryList.size() + recyclableList.size() + wetList.size() + hazardousList.size());
                    }
                }
                tagBg.setBackgroundColor(ContextCompat.getColor(VarietyActivity.this, R.color.four));
                tagTitle.setText("干垃圾清单");
                break;
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llVarietyBack:
                finish();
                break;
        }
    }

    private void setItemTop(int position) {
        // A fresh default LinearLayoutManager, vertical like the one from initRecyclerView,
        // replaces both the installed manager and the field, so rvScollListener keeps reading the
        // manager in use.
        layoutManager = new LinearLayoutManager(this);
        rvVariety.setLayoutManager(layoutManager);
        //将特定项目置顶
        layoutManager.scrollToPositionWithOffset(position, 0);
    }


    @Override
    public void GetSuccess() {
        // FlashView callback: getListData reads the cache again, fills the four list fields and
        // returns the rows, which are appended to the adapter.
        varietyListAdapter.addData(getListData());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
