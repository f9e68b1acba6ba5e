/*
 * Drives a technician booking list in which the row at position 0 shows the technician's profile
 * and latest approved comment, and every other row shows a time label with three bookable slot
 * boxes. fillData chooses the layout per row; setTextData styles each box from its entry's backend
 * status and local press mark, then wires box clicks to setEventBus. A free slot click posts a
 * TechTimeInfoModel on the default EventBus for a subscriber to act on, while a booked slot shows
 * a toast throttled by processFlag and TimeThread. The row-0 comment is fetched over HTTP with
 * XHLApi and filled in asynchronously by resolveData.
 */
package com.alvetec.ali.app.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.alvetec.ali.app.R;
import com.alvetec.ali.app.api.remote.XHLApi;
import com.alvetec.ali.app.bean.SimpleBackPage;
import com.alvetec.ali.app.entity.BookDsCommentModel;
import com.alvetec.ali.app.entity.StoreServiceDsTechModel;
import com.alvetec.ali.app.entity.TechTimeDsModel;
import com.alvetec.ali.app.entity.TechTimeInfoModel;
import com.alvetec.ali.app.entity.TechTimeListModel;
import com.alvetec.ali.app.util.StringUtils;
import com.alvetec.ali.app.util.TLog;
import com.alvetec.ali.app.util.UIHelper;
import com.alvetec.ali.app.widget.bgarefreshlayout.BGARecyclerViewAdapter;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import org.kymjs.kjframe.bitmap.BitmapCallBack;
import org.kymjs.kjframe.KJBitmap;

public class StoreServiceTechTimeAdapter extends BGARecyclerViewAdapter<TechTimeListModel> {
    /**
     * Position and model of the row bound most recently; each fillData call overwrites both.
     */
    private int position;
    private TechTimeListModel model;
    Context mContext;
    /**
     * True while a booked-slot toast may be shown; volatile because TimeThread resets it from a
     * background thread while clicks read it on the UI thread.
     */
    volatile boolean processFlag = true;//是否允许再次提示

    public StoreServiceTechTimeAdapter(RecyclerView mRecyclerView, Context context) {
        super(mRecyclerView, R.layout.item_store_service_tech_time);
        this.mContext = context;
    }


    @Override
    protected void fillData(final BGAViewHolderHelper helper, int position, final TechTimeListModel model) {
        this.model = model;
        this.position = position;
        View techLayout = helper.getView(R.id.store_service_main_tech_layout);
        View timeLayout = helper.getView(R.id.store_service_main_tech_time_layout);
        // Only the first row is the technician header; both layouts are toggled in each branch
        // because the same item layout serves header and time rows alike.
        if (position == 0) {
            techLayout.setVisibility(View.VISIBLE);
            timeLayout.setVisibility(View.GONE);
            setTechData(helper, model.getModel());
            // Each bind of the header row starts a new comment request, so the comment text
            // arrives after fillData has returned.
            setEvaluationData(helper, model.getModel());
            // 跳转到 评论界面
            helper.getView(R.id.store_service_main_evaluation_layout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    // The evaluation page receives the technician's sequence number under the key
                    // targetId, the same key the comment request uses.
                    bundle.putString("targetId", model.getModel().getSequenceNBR());//技师id
                    UIHelper.showSimpleBack(mContext, SimpleBackPage.STORE_SERVICE_DS_EVALUATION, bundle);
                }
            });
        } else {
            techLayout.setVisibility(View.GONE);
            timeLayout.setVisibility(View.VISIBLE);
            // Time rows get their label from StringUtils.friendly_time_tech applied to the row's
            // time value.
            helper.setText(R.id.store_service_main_tech_time, StringUtils.friendly_time_tech(model.getTime()));
            setTextData(helper, model, position);
        }
    }

    /**
     * 填充设置时间等信息，并设置点击时间处理事件
     *
     * @param helper
     * @param model
     * @param position
     */
    private void setTextData(BGAViewHolderHelper helper, final TechTimeListModel model, final int position) {
        TextView firstText, secondText, thirdText;
        View mFirstButtonBack, mSecondButtonBack, mThirdButtonBack;
        firstText = helper.getView(R.id.store_service_serve_time_first_button);
        mFirstButtonBack = helper.getView(R.id.store_service_serve_time_first_button_layout);

        secondText = helper.getView(R.id.store_service_serve_time_second_button);
        mSecondButtonBack = helper.getView(R.id.store_service_serve_time_second_button_layout);

        thirdText = helper.getView(R.id.store_service_serve_time_third_button);
        mThirdButtonBack = helper.getView(R.id.store_service_serve_time_third_button_layout);

        // this.model is the same row model passed in, since fillData assigns it just before
        // calling this method.
        for (int i = 0; i < this.model.getModelList().size(); i++) {
            TechTimeDsModel ds = this.model.getModelList().get(i);
            //设置可选，已选，不可选状态
            String statusBack = ds.getScheduleStatus();//后台返回的状态
            String scheduleStatusPress = ds.getScheduleStatusPress();//用来记录点击状态，press为选中
            TLog.error("status" + statusBack);
            // Entries are matched to boxes by schedule sequence number: 7 styles the first, 8 the
            // second, 9 the third; any other number styles no box.
            switch (ds.getScheduleSequenceNbr()) {
                case "7": {//第一个框
                    setStatus(firstText, mFirstButtonBack, statusBack, scheduleStatusPress);
                    break;
                }
                case "8": {//第二个框
                    setStatus(secondText, mSecondButtonBack, statusBack, scheduleStatusPress);
                    break;
                }
                case "9": {//第三个框
                    setStatus(thirdText, mThirdButtonBack, statusBack, scheduleStatusPress);
                    break;
                }
            }
        }

        //第一个框点击事件
        firstText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Boxes pass indexes 0, 1 and 2, which setEventBus uses as list indexes, so the
                // entries for 7, 8 and 9 must sit at those indexes in that order.
                setEventBus(0, position, model);
            }
        });

        //第二个框点击事件
        secondText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setEventBus(1, position, model);
            }
        });

        //第三个框点击事件
        thirdText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setEventBus(2, position, model);
            }
        });
    }

    /**
     * 选中时发布消息
     *
     * @param pressPosition
     * @param position
     * @param model
     */
    final void setEventBus(int pressPosition, int position, TechTimeListModel model) {
        // An empty backend status means the slot is free; the chosen entry is wrapped with the row
        // position and box index and posted, so the click is handled by whichever subscriber takes
        // TechTimeInfoModel.
        if ("".equals(model.getModelList().get(pressPosition).getScheduleStatus())) {
            //将数据发布事件（model）
            TechTimeInfoModel status = new TechTimeInfoModel();//组信息
            status.setModel(model.getModelList().get(pressPosition));//item信息
            status.setPosition(position);//position 时间
            status.setPressPosition(pressPosition);//position 被选项
            EventBus.getDefault().post(status);
        } else if ("subscribe".equals(model.getModelList().get(pressPosition).getScheduleStatus())) {
            //此处设置文本框信息
            if (processFlag) {
                // A booked slot gives a toast at most once per two seconds: the flag is cleared
                // here and TimeThread sets it back after sleeping 2000 ms, so a double tap within
                // that window shows one toast. Forbidden or overdue slots fall through both
                // branches and do nothing.
                setProcessFlag();
                Toast.makeText(mContext, "该时间段已被预约~", Toast.LENGTH_SHORT).show();
                new TimeThread().start();
            }

        }
    }

    /**
     * 控制线程开关
     */
    synchronized private void setProcessFlag() {
        processFlag = false;
    }

    /**
     * 线程 防止重复点击
     */
    private class TimeThread extends Thread {
        public void run() {
            try {
                // If the sleep is interrupted the catch only logs, and processFlag stays false, so
                // no further booked-slot toast appears from this adapter.
                sleep(2000);
                processFlag = true;
            } catch (Exception e) {
                TLog.error("userFragment");
            }

        }
    }

    /**
     * 根据点击默认状态selectStatus  判断状态
     *
     * @param text          text文本
     * @param mButtonBack   记录背景布局文件
     * @param statusBack    默认状态（根据后台请求）
     * @param selectStatus（点击状态）
     */
    private void setStatus(TextView text, View mButtonBack, String statusBack, String selectStatus) {
        // An empty backend status picks between the pressed and default look using the local press
        // mark; forbidden, subscribe and overdue all get the greyed look; any other status leaves
        // the box's current look unchanged.
        if ("".equals(statusBack)) {//默认背景
            if ("press".equals(selectStatus)) {//点击状态 选中状态
                pressStatus(text, mButtonBack);
            } else {//未被点击为默认状态
                defaultStatus(text, mButtonBack);

            }
        } else if ("forbidden".equals(statusBack) ||//置灰点击无效
                "subscribe".equals(statusBack)||"overdue".equals(statusBack)) {//已被预约或已过期
            screenStatus(text, mButtonBack);
        }
    }

    /**
     * 默认状态
     *
     * @param text        text文本
     * @param mButtonBack 记录背景布局文件
     */
    private void defaultStatus(TextView text, View mButtonBack) {
        // Each look sets the box background from a drawable and the label colour from a color
        // resource, both taken from the adapter's Context.
        mButtonBack.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.store_service_ds_tech_time_default_bg));
        text.setTextColor(mContext.getResources().getColor(R.color.store_service_ds_tech_time_default));
    }

    /**
     * 不可选状态
     *
     * @param text        text文本
     * @param mButtonBack 记录背景布局文件
     */
    private void screenStatus(TextView text, View mButtonBack) {
        mButtonBack.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.store_service_ds_tech_time_screen_bg));
        text.setTextColor(mContext.getResources().getColor(R.color.store_service_ds_tech_time_screen));
    }

    /**
     * 选中状态
     *
     * @param text        text文本
     * @param mButtonBack 记录背景布局文件
     */
    private void pressStatus(TextView text, View mButtonBack) {
        mButtonBack.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.store_service_ds_tech_time_press_bg));
        text.setTextColor(mContext.getResources().getColor(R.color.store_service_ds_tech_time_press));
    }


    /**
     * 填充技师信息
     *
     * @param helper
     * @param model
     */
    private void setTechData(BGAViewHolderHelper helper, StoreServiceDsTechModel model) {
        // A null technician model leaves the header fields untouched; the text and avatar rules
        // match those of StoreServiceDsTechListAdapter.
        if (model != null) {
            if (model.getWorkerName() != null && !"null".equals(model.getWorkerName())) {
                helper.setText(R.id.store_service_ds_tech_item_name, model.getWorkerName());
            }
            if (model.getOrderCount() != null && !"null".equals(model.getOrderCount())) {
                helper.setText(R.id.store_service_ds_tech_item_number, model.getOrderCount() + "单");
            }
            if (model.getDescription() != null && !"null".equals(model.getDescription())) {
                helper.setText(R.id.store_service_ds_tech_item_talents, model.getDescription());
            }

            final ImageView view = helper.getView(R.id.store_service_ds_tech_image_item);

            // A missing or "null" avatar, or a failed load, shows the default store image centered
            // inside.
            if (model.getAvater() != null && !"null".equals(model.getAvater())) {
                KJBitmap kjb = new KJBitmap();
                kjb.display(view, model.getAvater(), new BitmapCallBack() {
                    @Override
                    public void onFailure(Exception e) {
                        super.onFailure(e);
                        view.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                        view.setImageResource(R.drawable.store_default_image);
                    }

                    @Override
                    public void onSuccess(Bitmap b) {
                        super.onSuccess(b);
                    }

                });
            } else {
                view.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                view.setImageResource(R.drawable.store_default_image);
            }

        }
    }

    /**
     * 填充评论信息
     *
     * @param helper
     * @param model
     */
    private void setEvaluationData(final BGAViewHolderHelper helper, StoreServiceDsTechModel model) {
        // Asks for a single approved comment about the technician: targetId is its sequence
        // number, start 0 and length 1, auditStatus Y.
        RequestParams params = new RequestParams();
        // 获取技师评论
        params.put("targetId", model.getSequenceNBR());//技师序列
        params.put("start", 0);//开始数目
        params.put("length", 1);//1条数据
        params.put("auditStatus", "Y");
        TLog.error("params" + params);
        XHLApi.getBookCommend(mContext, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // The body bytes are decoded with the platform default charset.
                String result = new String(responseBody);
                //解析出来
                resolveData(helper, result);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // On a failed request the comment field shows a load-failure message instead.
                helper.setText(R.id.store_service_ds_tech_item_comment, "数据获取失败");
            }
        });
    }

    /**
     * 解析评论信息
     *
     * @param helper
     * @param result
     */
    final void resolveData(BGAViewHolderHelper helper, String result) {
        ArrayList<BookDsCommentModel> data = BookDsCommentModel.parse(result);
        // An empty parse result shows a no-comments message; otherwise only the first comment is
        // used, and a null first entry leaves the fields as they are.
        if (data.size() <= 0) {
            helper.setText(R.id.store_service_ds_tech_item_comment, "暂无评论");
        } else if (data.get(0) != null) {
            BookDsCommentModel model = data.get(0);
            if (model.getCommentBody() != null && !"null".equals(model.getCommentBody())) {
                helper.setText(R.id.store_service_ds_tech_item_comment, model.getCommentBody());
            }
            if (model.getUserName() != null && !"null".equals(model.getUserName())) {
                helper.setText(R.id.store_service_ds_tech_item_evauuate_name, model.getUserName());
            }
            if (model.getRecDate() != null && !"null".equals(model.getRecDate())) {
                // The record date is shortened by StringUtils.getSubString before display.
                helper.setText(R.id.store_service_ds_tech_item_evauuate_date, StringUtils.getSubString(model.getRecDate()));
            }
        }
    }

    /**
     * No child listeners are registered here; the box and evaluation clicks are set up inside
     * fillData.
     */
    @Override
    public void setItemChildListener(BGAViewHolderHelper helper) {

    }
}
