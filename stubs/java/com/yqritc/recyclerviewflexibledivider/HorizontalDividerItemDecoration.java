// Stand-in for the flexible divider library's HorizontalDividerItemDecoration (library not served by any registry): only the members this app calls.
package com.yqritc.recyclerviewflexibledivider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws a 1px line below each row, inset by the margin on the left and right.
 */
public class HorizontalDividerItemDecoration extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint();
    private final int margin;

    private HorizontalDividerItemDecoration(Builder builder) {
        paint.setColor(builder.mColor);
        margin = builder.mMargin;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, 1);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft() + margin;
        int right = parent.getWidth() - parent.getPaddingRight() - margin;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int top = child.getBottom() + Math.round(child.getTranslationY());
            c.drawRect(left, top, right, top + 1, paint);
        }
    }

    /** color(), margin(), then build(). */
    public static class Builder {
        private int mColor = 0xFFE5E5E5;
        private int mMargin;

        public Builder(Context context) {
        }

        /** Line colour. */
        public Builder color(int color) {
            mColor = color;
            return this;
        }

        /** Left and right margin in pixels. */
        public Builder margin(int margin) {
            mMargin = margin;
            return this;
        }

        public HorizontalDividerItemDecoration build() {
            return new HorizontalDividerItemDecoration(this);
        }
    }
}
