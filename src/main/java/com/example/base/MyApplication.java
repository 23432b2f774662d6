/*
 * Sets up process-wide state when the app starts. attachBaseContext installs MultiDex before
 * anything else runs, and onCreate builds a configuration for the ad SDK and starts its
 * initialisation. It also keeps a static slot holding an activity, which activities assign
 * themselves into and other code reads through the two getters.
 */
package com.example.base;

import android.app.Application;
import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.multidex.MultiDex;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.example.emulator.MainActivity;

public class MyApplication extends Application {
    private static final String TAG = "Init=====";

    /**
     * Null until an activity assigns itself here; ChapActivity does so in its onCreate. Both
     * getters return this same reference.
     */
    public static AppCompatActivity context;
    private static MainActivity mainActivity;

    public static Context getContext() {
        return context;
    }

    public static AppCompatActivity context() {
        return context;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // asyncInit(true) lets the SDK finish initialising without holding up onCreate, and the
        // outcome is reported through the InitCallback below.
        TTAdConfig config = new TTAdConfig.Builder()
                //穿山甲添加自己的appId(必须设置)
                .appId("YOUR_APP_ID")
                .useTextureView(true) //使用TextureView控件播放视频,默认为SurfaceView,当有SurfaceView冲突的场景，可以使用TextureView
                .appName("主角重开模拟器")
                .titleBarTheme(1)//落地页主题
                .allowShowNotify(true)//是否允许sdk展示通知栏提示
                .debug(false)//测试阶段打开，可以通过日志排查问题，上线时去除该调用
                .directDownloadNetworkType(4)//允许直接下载的网络状态集合
                .supportMultiProcess(false)//是否支持多进程
                .asyncInit(true)
                .build();

        //初始化穿山甲SDK
        TTAdSdk.init(this, config, new TTAdSdk.InitCallback() {
            @Override
            public void success() {

            }

            @Override
            public void fail(int code, String msg) {
            }
        });


    }
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // This runs in attachBaseContext, which comes before onCreate, so classes in secondary dex
        // files can be loaded by the time the SDK is initialised.
        MultiDex.install(base);

    }
}
