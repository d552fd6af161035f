/*
 * Builds its whole view in code, with no layout file: one padded TextView inside a ScrollView. The
 * text comes from ShowUserDialog and is chosen by the intent's show_type extra.
 */
package com.renvonix.sdk;

import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the privacy policy (show_type 1) or the user agreement (show_type 2) as scrollable text.
 */
public class ProblemActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Converts 16 dp to pixels; at density 2.0 this is 32 px, and the int cast drops any
        // fraction.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        TextView textView = new TextView(this);
        textView.setPadding(padding, padding, padding, padding);
        // A missing extra defaults to 1, and any value other than 2 shows the privacy text.
        textView.setText(getIntent().getIntExtra("show_type", 1) == 2
                ? ShowUserDialog.getUserXY(this) : ShowUserDialog.getYinSiXY(this));
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(textView);
        setContentView(scrollView);
    }
}
