/*
 * Gate activity. On a start after consent was given, it goes straight to the splash. Otherwise it
 * shows a dialog that cannot be cancelled, with clickable links in the message. Only the agree
 * button stores consent in Paper and moves on; disagreeing finishes without storing anything, so
 * the dialog appears again on the next launch.
 */
package com.simple.colorful.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.renvonix.sdk.ShowUserDialog;
import com.renvonix.sdk.lc.AdConfig;
import com.simple.colorful.R;
import com.simple.colorful.csj.SplashActivityNativeCSJ;
import com.simple.colorful.gdt.SplashActivityNative;

import io.paperdb.Paper;

/**
 * The app's start: asks for consent to the user agreement and privacy policy on the first start,
 * then opens the GDT or CSJ splash.
 */
public class LauncherActivity extends AppCompatActivity {

    private static final String SP_AGREED = "SP_AGREED";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing key reads as false.
        if (Paper.book().read(SP_AGREED, false)) {
            openSplash();
            return;
        }
        // The links respond to taps only after show(), once the message TextView exists and is
        // given LinkMovementMethod.
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(R.string.consent_title)
                .setMessage(ShowUserDialog.getClickableSpan(this))
                .setCancelable(false)
                .setPositiveButton(R.string.agree, (d, which) -> {
                    Paper.book().write(SP_AGREED, true);
                    openSplash();
                })
                .setNegativeButton(R.string.disagree, (d, which) -> finish())
                .show();
        ((TextView) dialog.findViewById(android.R.id.message)).setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void openSplash() {
        // AdConfig.isGDT picks which splash opens; finish takes the launcher off the back stack.
        startActivity(new Intent(this, AdConfig.isGDT(this) ? SplashActivityNative.class : SplashActivityNativeCSJ.class));
        finish();
    }
}
