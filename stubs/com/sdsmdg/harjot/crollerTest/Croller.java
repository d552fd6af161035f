/*
 * Stand-in for the Croller dial library (not served on Maven Central): a round dial whose
 * progress is the angle, in degrees clockwise from the top, that the user turns it to.
 */
package com.sdsmdg.harjot.crollerTest;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class Croller extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnCrollerChangeListener listener;
    private int progress;
    private String label = "";

    /**
     * Reads none of the library's own XML attributes, such as label or max, unlike Croller, which
     * styles and bounds the dial from them.
     */
    public Croller(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(14 * getResources().getDisplayMetrics().density);
    }

    public int getProgress() {
        return progress;
    }

    public void setLabel(String label) {
        this.label = label;
        invalidate();
    }

    public void setOnCrollerChangeListener(OnCrollerChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (listener != null) {
                    listener.onStartTrackingTouch(this);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                double degrees = Math.toDegrees(Math.atan2(event.getX() - getWidth() / 2f, getHeight() / 2f - event.getY()));
                progress = (int) Math.round((degrees + 360) % 360);
                invalidate();
                if (listener != null) {
                    listener.onProgressChanged(this, progress);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) {
                    listener.onStopTrackingTouch(this);
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy) * 0.9f;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.argb(160, 0, 0, 0));
        canvas.drawCircle(cx, cy, radius, paint);
        paint.setColor(Color.WHITE);
        double radians = Math.toRadians(progress);
        canvas.drawCircle(cx + (float) Math.sin(radians) * radius * 0.75f,
                cy - (float) Math.cos(radians) * radius * 0.75f, radius * 0.1f, paint);
        canvas.drawText(label, cx, cy + paint.getTextSize() / 3, paint);
    }
}
