/*
 * Binds technician comments into RecyclerView rows, showing the comment body, a shortened record
 * date and the user name, and fades each row in the first time its position is reached going
 * forward.
 */
package com.alvetec.ali.app.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.alvetec.ali.app.R;
import com.alvetec.ali.app.entity.BookDsCommentModel;
import com.alvetec.ali.app.util.StringUtils;
import com.alvetec.ali.app.widget.bgarefreshlayout.BGARecyclerViewAdapter;

public class TechDsEvaluationListAdapter extends BGARecyclerViewAdapter<BookDsCommentModel> {
    public TechDsEvaluationListAdapter(RecyclerView mRecyclerView) {
        super(mRecyclerView, R.layout.item_tech_ds_evaluation);
    }

    /**
     * Highest position animated so far; begins at -1 so position 0 animates.
     */
    private int lastPosition = -1;//list中上次显示动画view的position

    /**
     * 渐变RecyclerView中的View
     *
     * @param position 当前被显示的view
     */
    private void setAnimation(View viewToAnimate, int position) {
        // Only a position above lastPosition animates, so after rows 0 to 4 have faded in, a
        // rebind of row 2 is not animated.
        if (position > lastPosition) {
            Animation animation = AnimationUtils.loadAnimation(viewToAnimate.getContext(), R.anim.item_fade_in);
            viewToAnimate.startAnimation(animation);
            lastPosition = position;
        }
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, BookDsCommentModel model) {
        // A null comment leaves all three fields as they are, but the row still goes through the
        // animation check.
        if (model != null) {
            if (model.getCommentBody() != null && !"null".equals(model.getCommentBody())) {
                helper.setText(R.id.store_service_evaluation_my_evaluation_content, model.getCommentBody());
            } else {
                // Blank is written for a missing or "null" value so a reused row does not keep the
                // text from its previous comment.
                helper.setText(R.id.store_service_evaluation_my_evaluation_content, "");
            }
            if (model.getRecDate() != null && !"null".equals(model.getRecDate())) {
                helper.setText(R.id.store_service_evaluation_my_evaluation_date, StringUtils.getSubString(model.getRecDate()));
            } else {
                helper.setText(R.id.store_service_evaluation_my_evaluation_date, "");
            }
            if (model.getUserName() != null && !"null".equals(model.getUserName())) {
                helper.setText(R.id.store_service_evaluation_my_evaluation_name, model.getUserName());
            } else {
                helper.setText(R.id.store_service_evaluation_my_evaluation_name, "");
            }
        }

        setAnimation(helper.getView(R.id.main_mode_image), position);
    }

    @Override
    public void setItemChildListener(BGAViewHolderHelper helper) {

    }
}
