/*
 * Stand-in for the Kongzue dialog library (not served on Maven Central): a tip with a success or
 * error mark that replaces the waiting dialog and closes itself after DialogSettings.tipTime.
 */
package com.kongzue.dialog.v3;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.kongzue.dialog.util.DialogSettings;

public class TipDialog {

    public enum TYPE {
        SUCCESS, ERROR
    }

    public static void show(Activity activity, String text, TYPE type) {
        TextView mark = new TextView(activity);
        mark.setText(type == TYPE.SUCCESS ? "✓" : "✗");
        mark.setTextSize(32);
        mark.setTextColor(type == TYPE.SUCCESS ? Color.parseColor("#2E7D32") : Color.parseColor("#C62828"));
        Dialog dialog = WaitDialog.replace(activity, mark, text);
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            dialog.dismiss();
            if (WaitDialog.shown == dialog) {
                WaitDialog.shown = null;
            }
        }, DialogSettings.tipTime);
    }
}
