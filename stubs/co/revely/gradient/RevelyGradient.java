/*
 * Stand-in for the RevelyGradient library (not served on Maven Central): builds a linear gradient
 * at any angle and sets it as a view's background.
 */
package co.revely.gradient;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.view.View;

public class RevelyGradient extends Drawable {

    private final Paint paint = new Paint();
    private float angle;
    private int[] colors;

    public static RevelyGradient linear() {
        return new RevelyGradient();
    }

    /** Degrees, counter-clockwise from left-to-right; 90 runs bottom to top. */
    public RevelyGradient angle(float angle) {
        this.angle = angle;
        return this;
    }

    public RevelyGradient alpha(float alpha) {
        paint.setAlpha(Math.round(alpha * 255));
        return this;
    }

    public RevelyGradient colors(int[] colors) {
        this.colors = colors;
        return this;
    }

    public void onBackgroundOf(View view) {
        view.setBackground(this);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        double radians = Math.toRadians(angle);
        float dx = (float) Math.cos(radians) * bounds.width() / 2;
        float dy = (float) -Math.sin(radians) * bounds.height() / 2;
        paint.setShader(new LinearGradient(bounds.exactCenterX() - dx, bounds.exactCenterY() - dy,
                bounds.exactCenterX() + dx, bounds.exactCenterY() + dy, colors, null, Shader.TileMode.CLAMP));
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawRect(getBounds(), paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
