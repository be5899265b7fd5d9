/*
 * Keeps a process-wide static Context for code with no Context at hand: it is filled first in
 * attachBaseContext and then replaced by the application context in onCreate. onCreate also
 * activates ScreenAutoHelper with the value 750 and starts the Umeng statistics SDK with its
 * logging turned on.
 */
package com.tortator.baseproject.App;

import android.app.Application;
import android.content.Context;

import com.tortator.baseproject.utils.ScreenAutoHelper;
import com.umeng.commonsdk.UMConfigure;

public class App extends Application {


    private static Context context;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // This is set before onCreate runs, so getContextObject already returns a value during
        // early startup.
        context = base;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context=getApplicationContext();
        /**
         * 屏幕适配
         */
        new ScreenAutoHelper(this, 750f).activate();
        /**
         * 日志
         */
        //友盟
        UMConfigure.setLogEnabled(true);

        /**
         * 友盟统计
         * key，渠道商
         */
        UMConfigure.init(this,"YOUR_UMENG_APP_KEY"
                ,"dm.rubbish.laji",UMConfigure.DEVICE_TYPE_PHONE, "");


    }

    /**
     * This returns null only if it is called before attachBaseContext has run.
     */
    public static Context getContextObject(){

        return context;
    }


}
