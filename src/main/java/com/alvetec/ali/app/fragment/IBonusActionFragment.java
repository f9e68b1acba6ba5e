/*
 * Shows a pull-to-refresh list of bonus actions fetched by a presenter, with results arriving over
 * EventBus rather than through a view interface. onCreateView binds the views, registers for
 * events and builds the refresh layout, adapter and presenter before the first fetch at offset 0.
 * Integer events request a page, and EventErrorMessage events show the error state. String events
 * select no-data, loaded, end of refresh or end of load-more. Registration lasts from onCreateView
 * to onDestroyView.
 */
package com.alvetec.ali.app.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.ButterKnife;

import cn.bingoogolapple.androidcommon.adapter.BGAOnRVItemClickListener;

import com.alvetec.ali.app.R;
import com.alvetec.ali.app.adapter.BonusActionListAdapter;
import com.alvetec.ali.app.entity.EventErrorMessage;
import com.alvetec.ali.app.presenter.BonusActionListPresenter;
import com.alvetec.ali.app.presenter.BonusActionListPresenterIml;
import com.alvetec.ali.app.widget.EmptyLayout;
import com.alvetec.ali.app.widget.bgarefreshlayout.BGAMoocStyleRefreshViewHolder;
import com.alvetec.ali.app.widget.bgarefreshlayout.BGARefreshLayout;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class IBonusActionFragment extends Fragment implements BGAOnRVItemClickListener, BGARefreshLayout.BGARefreshLayoutDelegate{

    @InjectView(R.id.rl_testrecyclerview_refresh)
    public BGARefreshLayout mRefreshLayout;
    @InjectView(R.id.rv_testrecyclerview_data)
    public RecyclerView recyclerView;
    @InjectView(R.id.error_layout)
    EmptyLayout mErrorLayout;

    private  View root;
    /**
     * Backing list passed to the presenter with the adapter; the fragment does not read it.
     */
    private ArrayList list;
    private BonusActionListAdapter adapter;

    private Context mContext;

    BonusActionListPresenter bonusActionListPresenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.fragment_bonus_action, container, false);
        mContext=getActivity();
        ButterKnife.inject(this, root);
        // Registered here and unregistered in onDestroyView, so events can arrive while the view
        // exists.
        EventBus.getDefault().register(this);
        // The views are bound before initView, and setRefreshLayout creates the presenter before
        // the retry listener that calls it is attached.
        initView();
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    private void initView(){
        setRefreshLayout();
        mErrorLayout.setOnLayoutClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A tap on the error layout retries from offset 0.
                start=0;
                // loading state
                mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                bonusActionListPresenter.getBonusActionDataFromServer(start);
            }
        });
    }


    private void initData() {
        // loading state
        mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        bonusActionListPresenter.getBonusActionDataFromServer(start);
    }
    /**
     * Brings the error layout back into view if it was gone and shows the network error state;
     * each failure kind of EventErrorMessage ends here.
     */
    private  void failtrueGetData(){
        if (mErrorLayout.getVisibility() == View.GONE) {
            mErrorLayout.setVisibility(View.VISIBLE);
        }
        if (mErrorLayout != null) {
            // network error state
            mErrorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
        }
    }
    private  void setRefreshLayout(){
        mRefreshLayout.setRefreshViewHolder(new BGAMoocStyleRefreshViewHolder(mContext, true));
        mRefreshLayout.setDelegate(this);
        adapter = new BonusActionListAdapter(recyclerView,0);
        adapter.setOnRVItemClickListener(this);
        LinearLayoutManager manager = new LinearLayoutManager(recyclerView.getContext() );
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        list = new ArrayList<>() ;
        // The presenter is given no reference to this fragment; the fragment learns of results
        // from the EventBus handlers below.
        bonusActionListPresenter = new BonusActionListPresenterIml(list, adapter,mContext);
        initData();
    }

    /**
     * Offset for full loads; reset to 0 on refresh and retry, while other pages arrive as Integer
     * events.
     */
    int start=0;
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        start=0;
        bonusActionListPresenter.setRefreshData(true);
        bonusActionListPresenter.getBonusActionDataFromServer(start);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
   // The presenter's boolean is the refresh layout's answer to whether loading more starts.
   return     bonusActionListPresenter.checkIsLoadMore();
    }
    @Override
    public void onRVItemClick(ViewGroup parent, View itemView, int position) {
        bonusActionListPresenter.itemClick(position);
    }

    /**
     * An Integer event is taken as a page number to fetch.
     */
    public void onEventMainThread(Integer page){
        // Any Integer posted on the default bus while the view exists reaches this handler,
        // whoever posted it.
        bonusActionListPresenter.getBonusActionDataFromServer(page);
    }
    public void onEventMainThread(EventErrorMessage event){
        // A server message is toasted first. The failure and timeout flags show the error state
        // without a toast, and an event with none of the three set is ignored.
        if (event.getIsHaveErrorMes()){
            Toast.makeText(mContext,event.getErrorMessage(),Toast.LENGTH_SHORT).show();
            failtrueGetData();
        }else  if (event.getFailtrue()){
            failtrueGetData();
        }else if (event.getTimeout()){
            failtrueGetData();
        }
    }
    public void onEventMainThread(String message){
        // The four keys are matched exactly and any other String is ignored; for example
        // "complite" hides the EmptyLayout, while "refreshed" only stops the pull-to-refresh
        // animation.
        if (message.equals("noData")){
            // no data state
            mErrorLayout.setErrorType(EmptyLayout.NODATA);
        } else  if (message.equals("complite")){
            // data loaded state
            mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
        }else  if (message.equals("refreshed")){
            mRefreshLayout.endRefreshing();
        }else if (message.equals("loaded")){
            mRefreshLayout.endLoadingMore();
        }
    }
}
