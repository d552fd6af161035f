package com.renvonix.sdk.lc;

/**
 * One entry of the ad-config server's list, as Gson reads it.
 */
public class AdConfigInfo {
    private String appId;
    private boolean isOpen;
    private String reMarks;

    public String getAppId() {
        return appId;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public String getReMarks() {
        return reMarks;
    }
}
