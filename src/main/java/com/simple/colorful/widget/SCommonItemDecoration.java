/*
 * Computes each item's offsets from props looked up by view type. For a GridLayoutManager it reads
 * the item's span index, span size and row so that gaps split evenly across columns; any other
 * layout manager is treated as one column with each position as its own row. Vertical space goes
 * above every row except the first unless edges are on, in which case each item gets space both
 * above and below.
 */
package com.simple.colorful.widget;

import android.graphics.Rect;
import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing around grid items, chosen by the item's view type. Items of a type with no props get
 * none. With edges, a row of n cells gets n + 1 equal horizontal gaps.
 */
public class SCommonItemDecoration extends RecyclerView.ItemDecoration {

    private final SparseArray<ItemDecorationProps> propsMap;

    public SCommonItemDecoration(SparseArray<ItemDecorationProps> propsMap) {
        this.propsMap = propsMap;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter adapter = parent.getAdapter();
        // A view with no adapter position, or a list with no adapter, gets no offsets.
        if (position == RecyclerView.NO_POSITION || adapter == null) {
            return;
        }
        ItemDecorationProps props = propsMap.get(adapter.getItemViewType(position));
        if (props == null) {
            return;
        }
        int spanCount = 1;
        int spanIndex = 0;
        int spanSize = 1;
        int row = position;
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
            GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) view.getLayoutParams();
            spanCount = layoutManager.getSpanCount();
            spanIndex = lp.getSpanIndex();
            spanSize = lp.getSpanSize();
            // The row comes from the span lookup, so items spanning several columns count as one
            // row.
            row = layoutManager.getSpanSizeLookup().getSpanGroupIndex(position, spanCount);
        }
        int space = props.horizontalSpace;
        if (props.hasHorizontalEdge) {
            // With edges, space 30 and 3 columns: column 0 gets left 30 and right 10, column 1
            // gets 20 and 20, and column 2 gets 10 and 30. Every inner gap and both sides are then
            // 30 wide.
            outRect.left = space - spanIndex * space / spanCount;
            outRect.right = (spanIndex + spanSize) * space / spanCount;
        } else {
            // Without edges, space 30 and 3 columns gives left 0, 10, 20 and right 20, 10, 0, so
            // inner gaps are 30 and the outer sides 0. Integer division rounds each share down
            // when space is not a multiple of the span count.
            outRect.left = spanIndex * space / spanCount;
            outRect.right = space - (spanIndex + spanSize) * space / spanCount;
        }
        outRect.top = row == 0 && !props.hasVerticalEdge ? 0 : props.verticalSpace;
        outRect.bottom = props.hasVerticalEdge ? props.verticalSpace : 0;
    }

    /**
     * Spacing in pixels for one view type, fixed at construction.
     */
    public static class ItemDecorationProps {
        final int horizontalSpace;
        final int verticalSpace;
        final boolean hasVerticalEdge;
        final boolean hasHorizontalEdge;

        public ItemDecorationProps(int horizontalSpace, int verticalSpace, boolean hasVerticalEdge,
                                   boolean hasHorizontalEdge) {
            this.horizontalSpace = horizontalSpace;
            this.verticalSpace = verticalSpace;
            this.hasVerticalEdge = hasVerticalEdge;
            this.hasHorizontalEdge = hasHorizontalEdge;
        }
    }
}
