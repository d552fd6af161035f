/*
 * Shows a short toast with the application context, so ProjectApplication must already be created.
 */
package com.simple.colorful.utils;

import android.widget.Toast;

import com.simple.colorful.ProjectApplication;

public class ToastUtils {

    public static void showShort(String message) {
        Toast.makeText(ProjectApplication.getApplication(), message, Toast.LENGTH_SHORT).show();
    }
}
