/*
 * Stand-in for the BaseOkHttp library (not served on Maven Central).
 */
package com.kongzue.baseokhttp.listener;

public interface ResponseListener {
    /** The body, or the error when the request failed; called on the main thread. */
    void onResponse(String response, Exception error);
}
