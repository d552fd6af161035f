/*
 * Stand-in for the GDT ad SDK (not served on Maven Central; the ad service is not rebuilt):
 * called members only, answering loads with the placeholder ad on the main thread.
 */
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

import adstandin.AdStandIn;

public class NativeExpressADView extends FrameLayout {
    /** The placeholder is a picture ad, not a video (pattern type 2). */
    private static final int PATTERN_IMAGE = 1;

    private final NativeExpressAD.NativeExpressADListener listener;
    private NativeExpressMediaListener mediaListener;

    NativeExpressADView(Context context, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.listener = listener;
        addView(AdStandIn.placeholder(context), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public BoundData getBoundData() {
        return () -> PATTERN_IMAGE;
    }

    public void setMediaListener(NativeExpressMediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    public void preloadVideo() {
        AdStandIn.post(() -> mediaListener.onVideoCached(this));
    }

    public void render() {
        AdStandIn.post(() -> {
            listener.onRenderSuccess(this);
            listener.onADExposure(this);
        });
    }

    public interface BoundData {
        int getAdPatternType();
    }
}
