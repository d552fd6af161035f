/*
 * A View whose background is replaced by a new GradientDrawable on each updateColors call.
 */
package com.simple.colorful.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

/**
 * Shows a list of colors as a top-to-bottom linear gradient; a single color fills it solid.
 */
public class GradientView extends View {

    public GradientView(Context context) {
        super(context);
    }

    public GradientView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void updateColors(String[] colors) {
        GradientDrawable drawable = new GradientDrawable();
        // Each string must be in a form Color.parseColor accepts, such as #FF4081, or it throws
        // IllegalArgumentException; a one-element array becomes a solid fill.
        if (colors.length == 1) {
            drawable.setColor(Color.parseColor(colors[0]));
        } else {
            int[] values = new int[colors.length];
            for (int i = 0; i < colors.length; i++) {
                values[i] = Color.parseColor(colors[i]);
            }
            // GradientDrawable's default orientation runs top to bottom, so the first color is at
            // the top.
            drawable.setColors(values);
        }
        setBackground(drawable);
    }
}
