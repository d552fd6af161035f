package com.renvonix.sdk.lc;

/**
 * One entry of the GDT proportion list, as Gson reads it: the percent chance of using GDT.
 */
public class ProportionInfo {
    private String appId;
    private int isOpenGDTProportion;
    private String reMarks;

    public String getAppId() {
        return appId;
    }

    public int getIsOpenGDTProportion() {
        return isOpenGDTProportion;
    }

    public String getReMarks() {
        return reMarks;
    }
}
