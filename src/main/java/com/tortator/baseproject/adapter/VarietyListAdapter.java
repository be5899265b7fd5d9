/*
 * Binds VarietyListBean items into rows of the given layout through BaseQuickAdapter, setting only
 * the itemName text view from each bean's ITEM_NAME.
 */
package com.tortator.baseproject.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tortator.baseproject.R;
import com.tortator.baseproject.bean.VarietyListBean;

import java.util.List;

public class VarietyListAdapter extends BaseQuickAdapter<VarietyListBean, BaseViewHolder> {
    public VarietyListAdapter(int layoutResId, @Nullable List<VarietyListBean> data) {
        super(layoutResId, data);
    }

    /**
     * BaseQuickAdapter calls this for each bound position, so the layout must contain a view with
     * id itemName.
     */
    @Override
    protected void convert(BaseViewHolder helper, VarietyListBean item) {
        helper.setText(R.id.itemName,item.getITEM_NAME());
    }


}
