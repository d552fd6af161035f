/*
 * Builds a horizontal bar and a percent label in code inside a Fragment. The last value passed to
 * updatePercent is kept in a field, so onCreateView can apply it once the views exist; before that
 * only the field changes.
 */
package com.renvonix.sdk.view;

import android.graphics.Color;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

/**
 * A rounded progress bar with its percent beside it. updatePercent may be called before the view
 * exists; the view then starts at that percent.
 */
public class RoundCornerProgressDialog extends Fragment {

    /**
     * Last requested percent; it starts at 0, so a view created before any update shows 0%.
     */
    private int percent;
    /**
     * Null until onCreateView runs, and updatePercent uses that null as the sign that the views do
     * not exist yet.
     */
    private ProgressBar progressBar;
    private TextView percentText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        float density = getResources().getDisplayMetrics().density;
        progressBar = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        // Layer 0 is the grey track and layer 1 the pink fill; the clip layer reveals the fill
        // from the start edge in proportion to progress out of 100.
        progressBar.setProgressDrawable(new LayerDrawable(new Drawable[]{
                rounded(Color.parseColor("#E0E0E0"), density),
                new ClipDrawable(rounded(Color.parseColor("#FF4081"), density), Gravity.START, ClipDrawable.HORIZONTAL)}));
        percentText = new TextView(getContext());
        // A fixed minimum width keeps the bar's share steady as the label grows from 0% to 100%.
        percentText.setMinWidth((int) (48 * density));
        percentText.setGravity(Gravity.END);
        LinearLayout layout = new LinearLayout(getContext());
        layout.setGravity(Gravity.CENTER_VERTICAL);
        // Width 0 with weight 1 gives the bar all the width the label leaves; the bar is 8 dp
        // high.
        layout.addView(progressBar, new LinearLayout.LayoutParams(0, (int) (8 * density), 1));
        layout.addView(percentText);
        // Applies a percent that was stored before the view existed.
        updatePercent(percent);
        return layout;
    }

    private static GradientDrawable rounded(int color, float density) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(4 * density);
        return drawable;
    }

    public void updatePercent(int percent) {
        this.percent = percent;
        // Before onCreateView the value is only stored; the label shows the number exactly as
        // given, while the ProgressBar itself keeps progress within 0 to max.
        if (progressBar != null) {
            progressBar.setProgress(percent);
            percentText.setText(percent + "%");
        }
    }
}
