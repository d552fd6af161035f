/*
 * On each draw pass, finds the nearest header at or above the first visible position by walking
 * back through view types. It then scans the visible children for the next header below that one.
 * The container is shown for the header, moved up by the amount the next header overlaps it, or
 * hidden when no header precedes the top.
 */
package com.simple.colorful.widget.stickyitemdecoration;

import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Keeps the container showing the header of the section at the top of the list, pushed up by
 * the next header as it scrolls in.
 */
public class StickyItemDecoration extends RecyclerView.ItemDecoration {

    private final StickyHeadContainer container;
    private final int headerViewType;

    public StickyItemDecoration(StickyHeadContainer container, int headerViewType) {
        this.container = container;
        this.headerViewType = headerViewType;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        // Without an adapter or a LinearLayoutManager, the container is left as it is.
        if (adapter == null || !(parent.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        int first = ((LinearLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition();
        int header = first;
        // Walks back from first; with no header above, header ends at -1. If first is NO_POSITION
        // (-1), the loop does not run.
        while (header >= 0 && adapter.getItemViewType(header) != headerViewType) {
            header--;
        }
        if (first == RecyclerView.NO_POSITION || header < 0) {
            container.hideHeader();
            return;
        }
        int offset = 0;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            // The getTop() > 0 test skips a header that already sits at or above the top of the
            // list.
            if (position > first && position != RecyclerView.NO_POSITION
                    && adapter.getItemViewType(position) == headerViewType && child.getTop() > 0) {
                // If the next header's top is at 30 px and the container is 50 px tall, offset is
                // -20 and the pinned header moves up 20 px; a top at or below the container's
                // height gives 0.
                offset = Math.min(0, child.getTop() - container.getHeight());
                break;
            }
        }
        container.showHeader(header, offset);
    }
}
