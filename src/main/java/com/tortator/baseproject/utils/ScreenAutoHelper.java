/*
 * activate rescales the application's display metrics once, then again in onActivityCreated for
 * both the application's and the new activity's resources, so each screen is laid out with the
 * adjusted density. The other lifecycle callbacks are empty.
 */
package com.tortator.baseproject.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.DisplayMetrics;

/**
 * 屏幕适配：按设计图宽度改 density，使屏幕宽度等于 designWidth 个 dp
 */
public class ScreenAutoHelper {

    private Application application;
    private float designWidth;

    public ScreenAutoHelper(Application application, float designWidth) {
        this.application = application;
        this.designWidth = designWidth;
    }

    public void activate() {
        adapt(application.getResources().getDisplayMetrics());
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                adapt(application.getResources().getDisplayMetrics());
                // The activity's own resources are adjusted as well as the application's, so views
                // inflated through either one see the new density.
                adapt(activity.getResources().getDisplayMetrics());
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    private void adapt(DisplayMetrics metrics) {
        // 字体缩放比例保持系统设置
        float fontScale = metrics.scaledDensity / metrics.density;
        // For example, a 1080 px wide screen with designWidth 750 gives density 1.44. A system
        // density of 3 with scaledDensity 3.3 keeps a fontScale of 1.1, so scaledDensity becomes
        // 1.584 and densityDpi becomes (int)(1.44×160) = 230.
        metrics.density = metrics.widthPixels / designWidth;
        metrics.scaledDensity = metrics.density * fontScale;
        metrics.densityDpi = (int) (metrics.density * DisplayMetrics.DENSITY_DEFAULT);
    }
}
