package com.alvetec.ali.app.fragment;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Two-column grid whose height is fixed from the first item instead of measuring all rows.
 */
class IMainFragment$MLinearLayoutManager extends GridLayoutManager {
    final IMainFragment fragment;
    public IMainFragment$MLinearLayoutManager(IMainFragment fragment, Context context) {
        super(context, 2);
        this.fragment = fragment;
    }
    // Height fits two rows of items plus spacing
    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        if (state.getItemCount() == 0 || getItemCount() == 0) { // rows of a new adapter are counted only at its first layout
            super.onMeasure(recycler, state, widthSpec, heightSpec);
            return;
        }
        View view = recycler.getViewForPosition(0);
        if (view != null) {
            measureChild(view, 0, 0);
            int measuredWidth = View.MeasureSpec.getSize(widthSpec);
            // Every item is assumed as tall as the first. For example, a 200 px item gives
            // 200*2+50 = 450 px.
            int measuredHeight = view.getMeasuredHeight()*2+50;
            setMeasuredDimension(measuredWidth, measuredHeight);
        }
    }
}
