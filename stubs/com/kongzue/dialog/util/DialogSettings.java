/*
 * Stand-in for the Kongzue dialog library (not served on Maven Central).
 */
package com.kongzue.dialog.util;

public class DialogSettings {

    /** How long a tip stays up, in milliseconds. */
    public static long tipTime;

    public static void init() {
        tipTime = 1500;
    }

    static {
        init();
    }
}
