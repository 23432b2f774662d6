/*
 * Stand-in for the ad SDK (an ad service, not rebuilt here): only what this app calls. init makes the
 * manager and reports success on the main thread once done.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class TTAdSdk {
    private static TTAdManager adManager;

    public interface InitCallback {
        void success();

        void fail(int code, String msg);
    }

    public static void init(Context context, TTAdConfig config, InitCallback callback) {
        adManager = new TTAdManager();
        new Handler(Looper.getMainLooper()).post(callback::success);
    }

    /** The manager that init made, or null before init. */
    public static TTAdManager getAdManager() {
        return adManager;
    }
}
