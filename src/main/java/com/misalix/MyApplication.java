package com.misalix;

import android.app.Application;
import android.content.Context;

import com.misalix.base.ActivityLifecycle;
import com.misalix.utils.WeChatUtils;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * The app's Application: keeps the app context for code that has none at hand (network headers,
 * toasts, screen sizes) and sets up what the screens rely on before the first one opens.
 */
public class MyApplication extends Application {

    private static MyApplication instance;
    private static Context mAppContext;

    static {
        // Lists declare no header or footer of their own; every SmartRefreshLayout gets the
        // classic "pull to refresh" header and "load more" footer, which also shows the
        // no-more-data state that finishLoadMoreWithNoMoreData asks for.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> new ClassicsHeader(context));
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> new ClassicsFooter(context));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        mAppContext = getApplicationContext();

        // AppManager learns of every activity through this: killAll, killActivity, findActivity
        // and currentActivity see nothing without it.
        registerActivityLifecycleCallbacks(new ActivityLifecycle(this));

        // Logger prints nothing until an adapter is added.
        Logger.clearLogAdapters();
        Logger.addLogAdapter(new AndroidLogAdapter());

        // WeChat answers login, pay and share requests only for a registered app id.
        WeChatUtils.registerApp(this);
    }

    public static Context getmAppContext() {
        return mAppContext;
    }

    public static MyApplication getInstance() {
        return instance;
    }
}
