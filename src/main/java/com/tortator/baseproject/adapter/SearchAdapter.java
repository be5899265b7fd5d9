/*
 * Binds SearchBean items into list rows through BaseQuickAdapter. Each row shows the item's name,
 * and the item's numeric type picks a background drawable plus a Chinese and an English category
 * label.
 */
package com.tortator.baseproject.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tortator.baseproject.R;
import com.tortator.baseproject.bean.SearchBean;

import java.util.List;

public class SearchAdapter extends BaseQuickAdapter<SearchBean, BaseViewHolder> {

    /**
     * The layout is expected to hold the goodsName, goodsPic, chineseVariety and enVariety views,
     * which convert looks up by id.
     */
    public SearchAdapter(int layoutResId, @Nullable List<SearchBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper,SearchBean item) {

        // The name is set for every item, including items whose type matches no case below.
        helper.setText(R.id.goodsName,item.getGoodsName());
        // Types 1 to 4 each set all three category views. Any other value leaves the picture and
        // both labels untouched, so a recycled row keeps whatever category it showed before.
        switch (item.getItemType()){
            case 1: // 湿垃圾
                helper.setBackgroundRes(R.id.goodsPic,R.drawable.two_item)
                        .setText(R.id.chineseVariety,"湿垃圾")
                        .setText(R.id.enVariety,"HOUSEHOLD FOOD WASTE");
                break;
            case 2: // 干垃圾
                helper.setBackgroundRes(R.id.goodsPic,R.drawable.four_item)
                        .setText(R.id.chineseVariety,"干垃圾")
                        .setText(R.id.enVariety,"RESIDUAL WASTE");
                break;
            case 3: // 可回收物
                helper.setBackgroundRes(R.id.goodsPic,R.drawable.one_item)
                        .setText(R.id.chineseVariety,"可回收物")
                        .setText(R.id.enVariety,"RECYCLABLE WASTE");
                break;
            case 4: // 有害垃圾
                helper.setBackgroundRes(R.id.goodsPic,R.drawable.three_item)
                        .setText(R.id.chineseVariety,"有害垃圾")
                        .setText(R.id.enVariety,"HAZARDOUS WASTE");
                break;

        }

    }
}
