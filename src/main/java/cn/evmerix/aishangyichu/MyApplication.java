/*
 * Holds the running Application as a static instance set in onCreate, initializes Fresco there,
 * and opens the app's private preferences file through that instance. Until onCreate has run,
 * getInstance returns null and getSharedPreferences cannot work.
 */
package cn.evmerix.aishangyichu;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.facebook.drawee.backends.pipeline.Fresco;

/**
 * 应用入口：初始化图片库，提供全局实例和配置文件
 */
public class MyApplication extends Application {

    private static MyApplication instance;

    public static MyApplication getInstance() {
        return instance;
    }

    /**
     * The app's one preferences file.
     */
    public static SharedPreferences getSharedPreferences() {
        return instance.getSharedPreferences("aishangyichu", Context.MODE_PRIVATE);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Every SimpleDraweeView needs Fresco initialized first.
        Fresco.initialize(this);
    }
}
