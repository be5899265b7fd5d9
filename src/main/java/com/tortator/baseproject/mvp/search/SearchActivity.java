/*
 * Searches the cached waste-category data as the user types and lists the matching item names,
 * each tagged with a category type. onCreate runs getBean to parse the cached JSON into four
 * lists, then builds the views, listeners and RecyclerView in that order. Every edit goes through
 * afterTextChanged to searchKey. searchKey rebuilds the result list and then either refreshes the
 * adapter or shows the empty view, whose link opens WebviewSearchActivity with the typed text. The
 * keyboard is forced open on entry and can be closed by tapping the empty area.
 */
package com.tortator.baseproject.mvp.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.BarUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.tortator.baseproject.R;
import com.tortator.baseproject.adapter.SearchAdapter;
import com.tortator.baseproject.base.BaseActivity;
import com.tortator.baseproject.bean.BaseBean;
import com.tortator.baseproject.bean.SearchBean;
import com.tortator.baseproject.utils.KeyboardS;
import com.tortator.baseproject.utils.UnnecessaryData;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity implements View.OnClickListener, TextWatcher {

    private EditText etSearch;
    private LinearLayout llBack;
    private RecyclerView rvSearch;

    /**
     * Rebuilt from scratch on every searchKey call; the adapter gets its items from it through
     * addData.
     */
    List<SearchBean> searchBeanList;
    private SearchAdapter searchAdapter;
    /**
     * These four lists are set once by getBean and afterwards only read by searchKey.
     */
    private List<BaseBean.RubbishTypeJsonBean.ItemBean> recyclableList;
    private List<BaseBean.RubbishTypeJsonBean.ItemBean> wetList;
    private List<BaseBean.RubbishTypeJsonBean.ItemBean> hazardousList;
    private List<BaseBean.RubbishTypeJsonBean.ItemBean> dryList;
    private TextView textView;
    private LinearLayout llEmptyView;
    private RelativeLayout rlEmptyEt;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        initMethod();
    }


    /**
     * The order matters: initView assigns rvSearch, searchAdapter and the clickable views, which
     * initListener and initRecyclerView dereference, so calling either before it would hit null
     * fields.
     */
    private void initMethod() {
        getBean();
        initView();
        initListener();
        initRecyclerView(rvSearch, searchAdapter, LinearLayoutManager.VERTICAL);
    }

    private void initListener() {
        llBack.setOnClickListener(this);
        etSearch.addTextChangedListener(this);
        rlEmptyEt.setOnClickListener(this);

    }

    private void initView() {
        // Sizes the placeholder view to the status bar height so the content below starts under
        // the system bar.
        findViewById(R.id.statusBarView).getLayoutParams().height = BarUtils.getStatusBarHeight();
        llBack = findViewById(R.id.llBack);
        etSearch = findViewById(R.id.etSearch);
        rvSearch = findViewById(R.id.rvSearch);
        textView = findViewById(R.id.tvWeb);
        llEmptyView = findViewById(R.id.llEmptyView);
        // The adapter starts with no items; searchKey fills it.
        searchAdapter = new SearchAdapter(R.layout.item_search, null);
        rlEmptyEt = findViewById(R.id.rlEmptyEt);
        // Called last so etSearch has already been found before it takes focus and the keyboard is
        // requested.
        showSoftInputFromWindow(this, etSearch);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llBack:
                this.finish();
                break;
            // Tapping the empty area hides the keyboard only when it is showing; otherwise the tap
            // does nothing.
            case R.id.rlEmptyEt:
                boolean softInputShow = KeyboardS.isSoftInputShow(this);
                if (softInputShow) {
                    KeyboardS.closeKeybord(etSearch, this);
                }
                break;
        }
    }


    private void initRecyclerView(RecyclerView recyclerView, BaseQuickAdapter adapter, int orientation) {
        recyclerView.setHasFixedSize(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(orientation);
        //设置RecyclerView的布局管理
        recyclerView.setLayoutManager(layoutManager);
        //开启RecyclerView动画
        adapter.openLoadAnimation(2);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Gives the field focus and sets the window's soft input state to always visible, so the
     * keyboard opens as the screen appears instead of waiting for a tap.
     */
    public static void showSoftInputFromWindow(Activity activity, EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    private void getBean() {

        // Reads the JSON string cached under the key rubbishJson, passing "0" as the default to
        // the lookup.
        Object rubbishJson = UnnecessaryData.getData(this, "rubbishJson", "0");
        String s = rubbishJson.toString();
        Gson gson = new Gson();
        BaseBean baseBean = gson.fromJson(s, BaseBean.class);
        // All four category lists come from the same parsed object; searchKey scans these fields
        // on every edit.
        recyclableList = baseBean.getRubbish_type_json().getRecyclable();
        wetList = baseBean.getRubbish_type_json().getWet();
        hazardousList = baseBean.getRubbish_type_json().getHazardous();
        dryList = baseBean.getRubbish_type_json().getDry();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Clearing the field returns here before any search, so the results or empty view from the
        // last non-empty text stay on screen.
        if (s.length() == 0) return;
        searchKey(s);



    }

    /**
     * Runs on every edit and rescans all four lists. Matching is a case-sensitive substring test.
     * Each hit's item type is the JSON key of the list it came from, so recyclableList (key "3")
     * gives 3, and so on.
     */
    private void searchKey(CharSequence s) {
        searchBeanList = new ArrayList<>();
        searchBeanList.clear();
        // Results are appended category by category. A query that matches two recyclable names and
        // one dry name yields three beans typed 3, 3 and 2, in that order.
        for (int i = 0; i < recyclableList.size(); i++) {
            if (recyclableList.get(i).getName().contains(s)) {
                SearchBean searchBean = new SearchBean();
                searchBean.setGoodsName(recyclableList.get(i).getName());
                searchBean.setItemType(3);
                searchBeanList.add(searchBean);
            }
        }
        for (int i = 0; i < wetList.size(); i++) {
            if (wetList.get(i).getName().contains(s)) {
                SearchBean searchBean = new SearchBean();
                searchBean.setGoodsName(wetList.get(i).getName());
                searchBean.setItemType(1);
                searchBeanList.add(searchBean);
            }
        }
        for (int i = 0; i < hazardousList.size(); i++) {
            if (hazardousList.get(i).getName().contains(s)) {
                SearchBean searchBean = new SearchBean();
                searchBean.setGoodsName(hazardousList.get(i).getName());
                searchBean.setItemType(4);
                searchBeanList.add(searchBean);
            }
        }
        for (int i = 0; i < dryList.size(); i++) {
            if (dryList.get(i).getName().contains(s)) {
                SearchBean searchBean = new SearchBean();
                searchBean.setGoodsName(dryList.get(i).getName());
                searchBean.setItemType(2);
                searchBeanList.add(searchBean);
            }
        }

        if (searchBeanList.size() == 0) {
            llEmptyView.setVisibility(View.VISIBLE);
            rvSearch.setVisibility(View.GONE);
            // The listener is replaced on each empty result. It keeps a reference to s, the live
            // Editable, so String.valueOf runs at click time and sends the field's text as it is
            // then, not as it was when the search ran.
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(SearchActivity.this,WebviewSearchActivity.class);
                    //将内容放进intent
                    intent.putExtra("value", "" + String.valueOf(s));
                    intent.putExtra("return-data", false);
                    //运行意图
                    SearchActivity.this.startActivity(intent);
                }
            });
        } else {
            llEmptyView.setVisibility(View.GONE);
            rvSearch.setVisibility(View.VISIBLE);
            // Clearing the adapter's list before addData replaces the earlier results instead of
            // appending to them.
            searchAdapter.getData().clear();
            searchAdapter.addData(searchBeanList);
            searchAdapter.notifyDataSetChanged();
        }
    }


}
