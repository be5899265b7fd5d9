package com.tortator.baseproject.App;

/**
 * 系统接口
 */
public interface AppServerceBase {

}
