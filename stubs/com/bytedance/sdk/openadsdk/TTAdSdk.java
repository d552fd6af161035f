/*
 * Stand-in for the CSJ ad SDK (not served on Maven Central; the ad service is not rebuilt):
 * called members only, answering loads with the placeholder ad on the main thread.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import adstandin.AdStandIn;

public class TTAdSdk {
    private static boolean initSuccess;

    public static boolean isInitSuccess() {
        return initSuccess;
    }

    public static void init(Context context, TTAdConfig config, InitCallback callback) {
        AdStandIn.post(() -> {
            initSuccess = true;
            callback.success();
        });
    }

    public static TTAdManager getAdManager() {
        return new TTAdManager();
    }

    public interface InitCallback {
        void success();

        void fail(int code, String msg);
    }
}
