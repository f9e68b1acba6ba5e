/*
 * Reserves one pixel below each cell, and one pixel to the right of each cell not in the last
 * column, then paints grey rectangles into those gaps. getItemOffsets and onDraw both decide
 * through isLastColumn, so the space left and the lines drawn match.
 */
package com.alvetec.ali.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 1px grey lines between the cells of a grid: below every cell, and right of every cell except
 * the last column.
 */
public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {
    private final Paint mPaint = new Paint();
    /** Column count; 0 means: take it from the GridLayoutManager (1 for other managers). */
    private final int mSpanCount;

    public DividerGridItemDecoration(Context context) {
        this(context, 0);
    }

    public DividerGridItemDecoration(Context context, int spanCount) {
        mSpanCount = spanCount;
        mPaint.setColor(Color.parseColor("#E5E5E5"));
    }

    private int getSpanCount(RecyclerView parent) {
        // An explicit count wins, so a caller can fix the columns even for a manager that is not a
        // GridLayoutManager.
        if (mSpanCount > 0) {
            return mSpanCount;
        }
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        return lm instanceof GridLayoutManager ? ((GridLayoutManager) lm).getSpanCount() : 1;
    }

    private boolean isLastColumn(RecyclerView parent, View child) {
        int position = parent.getChildAdapterPosition(child);
        int spanCount = getSpanCount(parent);
        // The column comes from the adapter position alone. With 3 spans, positions 2, 5 and 8
        // give position % 3 == 2 and count as last column. One span, or a non-grid manager, makes
        // every cell last, so no vertical lines are drawn.
        return spanCount <= 1 || position % spanCount == spanCount - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, isLastColumn(parent, view) ? 0 : 1, 1);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The bottom line runs one pixel past the right edge to fill the corner where it meets
            // the vertical line.
            c.drawRect(child.getLeft(), child.getBottom(), child.getRight() + 1, child.getBottom() + 1, mPaint);
            if (!isLastColumn(parent, child)) {
                c.drawRect(child.getRight(), child.getTop(), child.getRight() + 1, child.getBottom(), mPaint);
            }
        }
    }
}
