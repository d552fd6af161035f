/*
 * Callback pair reporting either GDT set-up success or a failure code and message.
 */
package com.renvonix.sdk.gdt;

public interface GDTInitCallback {
    void success();

    void fail(int code, String message);
}
