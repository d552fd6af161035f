/*
 * Stand-in for the Kongzue dialog library (not served on Maven Central): a waiting dialog with a
 * spinner and a text. Only one waiting or tip dialog is up at a time.
 */
package com.kongzue.dialog.v3;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class WaitDialog {

    static Dialog shown;

    public static void show(Activity activity, String text) {
        replace(activity, new ProgressBar(activity), text);
    }

    static Dialog replace(Activity activity, android.view.View icon, String text) {
        if (shown != null) {
            shown.dismiss();
        }
        int padding = (int) (24 * activity.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(icon);
        TextView textView = new TextView(activity);
        textView.setText(text);
        layout.addView(textView);
        shown = new Dialog(activity);
        shown.setContentView(layout);
        shown.setCancelable(false);
        shown.show();
        return shown;
    }
}
