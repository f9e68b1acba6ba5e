package com.alvetec.ali.app.fragment;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

class IMainFragment$RecommendLinearLayoutManager extends LinearLayoutManager {
    final IMainFragment fragment;
    public IMainFragment$RecommendLinearLayoutManager(IMainFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }
    // Height fits all bonus items, sized by the first one
    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        if (state.getItemCount() == 0) { // rows of a new adapter are counted only at its first layout
            super.onMeasure(recycler, state, widthSpec, heightSpec);
            return;
        }
        View view = recycler.getViewForPosition(0);
        // Without bonus data, no dimension is set here.
        if (view != null&& fragment.bonusModelsInfo !=null&& fragment.bonusModelsInfo.size()>0) {
            measureChild(view, widthSpec, heightSpec);
            int measuredWidth = View.MeasureSpec.getSize(widthSpec);
            // Every row is assumed as tall as the first. For example, a 120 px item with three
            // entries gives 360 px.
            int measuredHeight = view.getMeasuredHeight()* fragment.bonusModelsInfo.size();
            setMeasuredDimension(measuredWidth, measuredHeight);
        }
    }
}
