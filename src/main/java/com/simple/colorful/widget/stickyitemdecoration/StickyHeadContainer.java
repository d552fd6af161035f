package com.simple.colorful.widget.stickyitemdecoration;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Holds the header view pinned over the top of a list. StickyItemDecoration tells it which
 * header position to show and how far the next header pushes it up.
 */
public class StickyHeadContainer extends FrameLayout {

    private DataCallback dataCallback;
    private int shownPosition = -1;

    public StickyHeadContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDataCallback(DataCallback dataCallback) {
        this.dataCallback = dataCallback;
    }

    void showHeader(int position, int offset) {
        setVisibility(VISIBLE);
        setTranslationY(offset);
        if (position != shownPosition && dataCallback != null) {
            shownPosition = position;
            dataCallback.onDataChange(position);
        }
    }

    void hideHeader() {
        setVisibility(INVISIBLE);
        shownPosition = -1;
    }

    public interface DataCallback {
        void onDataChange(int pos);
    }
}
