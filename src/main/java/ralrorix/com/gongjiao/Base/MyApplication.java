/*
 * Keeps a static reference to the application object, set in onCreate, and initialises the
 * UMConfigure SDK at startup; getInstance returns null until onCreate has run.
 */
package ralrorix.com.gongjiao.Base;

import android.app.Application;

import com.umeng.commonsdk.UMConfigure;

public class MyApplication extends Application {

    private static MyApplication instance;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, null);
    }
}
