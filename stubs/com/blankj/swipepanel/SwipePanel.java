/*
 * Stand-in for the SwipePanel library (its API is not served on Maven Central): wraps a view and
 * reports a full swipe when a drag that starts at the left edge goes far enough to the right.
 */
package com.blankj.swipepanel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SwipePanel extends FrameLayout {

    public static final int LEFT = 0;

    private int leftEdgeSize;
    private Drawable leftDrawable;
    private OnFullSwipeListener listener;
    private float downX = -1;
    private float dragX;

    public SwipePanel(Context context) {
        super(context);
        setWillNotDraw(false);
    }

    public void setLeftEdgeSize(int leftEdgeSize) {
        this.leftEdgeSize = leftEdgeSize;
    }

    public void setLeftDrawable(int drawableRes) {
        leftDrawable = getContext().getDrawable(drawableRes);
    }

    public void setOnFullSwipeListener(OnFullSwipeListener listener) {
        this.listener = listener;
    }

    /** Puts this panel in the view's place and the view inside it. */
    public void wrapView(android.view.View view) {
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            int index = parent.indexOfChild(view);
            ViewGroup.LayoutParams params = view.getLayoutParams();
            parent.removeView(view);
            parent.addView(this, index, params);
        }
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * The direction is ignored and the panel resets at once with no animation; the library's
     * SwipePanel closes only the side it is given, which matters because this stub handles the
     * left edge alone.
     */
    public void close(int direction) {
        downX = -1;
        dragX = 0;
        invalidate();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX() <= leftEdgeSize ? event.getX() : -1;
            return false;
        }
        return downX >= 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX() <= leftEdgeSize ? event.getX() : -1;
                return downX >= 0;
            case MotionEvent.ACTION_MOVE:
                dragX = Math.max(0, event.getX() - downX);
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                boolean full = event.getX() - downX >= getWidth() / 3f;
                close(LEFT);
                if (full && listener != null) {
                    listener.onFullSwipe(LEFT);
                }
                return true;
            default:
                close(LEFT);
                return true;
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (dragX > 0 && leftDrawable != null) {
            int size = leftDrawable.getIntrinsicWidth();
            int left = (int) Math.min(dragX, getWidth() / 3f) - size;
            int top = (getHeight() - size) / 2;
            leftDrawable.setBounds(left, top, left + size, top + size);
            leftDrawable.draw(canvas);
        }
    }

    public interface OnFullSwipeListener {
        void onFullSwipe(int direction);
    }
}
