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
        // rows of a new adapter are counted only at its first layout; without bonus data the default measure applies
        if (state.getItemCount() == 0 || getItemCount() == 0 || fragment.bonusModelsInfo == null || fragment.bonusModelsInfo.size() == 0) {
            super.onMeasure(recycler, state, widthSpec, heightSpec);
            return;
        }
        View view = recycler.getViewForPosition(0);
        if (view != null&& fragment.bonusModelsInfo !=null&& fragment.bonusModelsInfo.size()>0) {
            measureChild(view, 0, 0);
            int measuredWidth = View.MeasureSpec.getSize(widthSpec);
            // Every row is assumed as tall as the first. For example, a 120 px item with three
            // entries gives 360 px.
            int measuredHeight = view.getMeasuredHeight()* fragment.bonusModelsInfo.size();
            setMeasuredDimension(measuredWidth, measuredHeight);
        }
    }
}
