package com.renvonix.sdk.lc;

/**
 * Answer of AdConfig.getConfig: whether ads are on for this app.
 */
public interface AdConfigInterface {
    void isAdConfig(boolean isAdConfig);
}
