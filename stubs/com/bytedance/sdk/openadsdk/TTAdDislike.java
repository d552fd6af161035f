/*
 * Stand-in for the CSJ ad SDK (not served on Maven Central; the ad service is not rebuilt):
 * called members only, answering loads with the placeholder ad on the main thread.
 */
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {
    interface DislikeInteractionCallback {
        void onSelected(int position, String value, boolean enforce);

        void onCancel();

        void onShow();
    }
}
