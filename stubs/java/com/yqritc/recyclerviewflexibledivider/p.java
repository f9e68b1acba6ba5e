// Stand-in for the flexible divider library's HorizontalDividerItemDecoration.Builder (library not served by any registry): only the members this app calls.
package com.yqritc.recyclerviewflexibledivider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Builder: a(color), b(margin), then b() builds a decoration drawing a 1px line below each row,
 * inset by the margin on the left and right.
 */
public class p {
    private int mColor = 0xFFE5E5E5;
    private int mMargin;

    public p(Context context) {
    }

    /** Line colour. */
    public p a(int color) {
        mColor = color;
        return this;
    }

    /** Left and right margin in pixels. */
    public p b(int margin) {
        mMargin = margin;
        return this;
    }

    /** Builds the decoration. */
    public RecyclerView.ItemDecoration b() {
        final Paint paint = new Paint();
        paint.setColor(mColor);
        final int margin = mMargin;
        return new RecyclerView.ItemDecoration() {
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
        };
    }
}
