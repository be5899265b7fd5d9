/*
 * Mutable static fields with no synchronisation and no persistence. Until something writes them
 * they read as 0, false or null, and they start over whenever the process restarts.
 */
package com.tortator.baseproject.utils;

/**
 * 全局常量：闪屏测得的屏幕尺寸，以及客服的联系方式
 */
public class Cons {
    /**
     * 闪屏测得的内容区宽高
     */
    public static int viewWidth;
    public static int viewHeight;
    /**
     * true：以宽为准；false：以高为准，宽按 widthByHeight 算
     */
    public static boolean isWidth;
    public static float widthByHeight;

    /**
     * 客服联系方式
     */
    public static String QQ;
    public static String Wechat;
    public static String Phone;
}
