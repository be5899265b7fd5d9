/*
 * Holds constant base addresses for the network layer; RetrofitManagerBase uses Tag_Url_Test as
 * its Retrofit base URL. Three of the test constants share the same host.
 */
package com.tortator.baseproject.okhttp;

public class HttpUrls {
    /**
     * 测试环境地址
     */
    public static final String Base_Url_Test = "http://www.service.example";             //测试环境
    public static final String Tag_Url_Test = "http://api.service.example";             //测试环境
    public static final String Crop_Url_Test = "http://api.service.example";          //测试环境
    public static final String QR_Url_Test = "http://api.service.example";          //测试环境
    public static final String Rubbish = "http://waste.other-service.example";
}
