package com.tortator.baseproject.bean;

/**
 * One search hit: the item's name and its category code (1 wet, 2 dry, 3 recyclable,
 * 4 hazardous), as SearchAdapter shows them.
 */
public class SearchBean {
    String goodsName;
    int itemType;

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
