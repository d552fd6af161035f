/*
 * Stand-in for the CSJ ad SDK (not served on Maven Central; the ad service is not rebuilt):
 * called members only, answering loads with the placeholder ad on the main thread.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

import adstandin.AdStandIn;

public class TTRewardVideoAd {
    public void showRewardVideoAd(Activity activity) {
        AdStandIn.showFullScreen(activity);
    }
}
