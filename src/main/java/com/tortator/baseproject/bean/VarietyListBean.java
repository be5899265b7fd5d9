/*
 * Holds one item name, which VarietyListAdapter reads through getITEM_NAME to fill each row's
 * itemName view.
 */
package com.tortator.baseproject.bean;

public class VarietyListBean {
    String ITEM_NAME;
    /**
     * The no-arg constructor leaves ITEM_NAME null until setITEM_NAME is called.
     */
    public VarietyListBean(){

    }
    public VarietyListBean(String ITEM_NAME){
        this.ITEM_NAME=ITEM_NAME;
    }

    public String getITEM_NAME() {
        return ITEM_NAME;
    }

    public void setITEM_NAME(String ITEM_NAME) {
        this.ITEM_NAME = ITEM_NAME;
    }

    @Override
    public String toString() {
        return "VarietyListBean{" +
                "ITEM_NAME='" + ITEM_NAME + '\'' +
                '}';
    }
}
