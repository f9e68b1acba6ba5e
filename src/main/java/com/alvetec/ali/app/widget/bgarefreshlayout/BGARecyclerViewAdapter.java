/*
 * Inflates one row layout per holder and binds each position through the subclass's fillData. Rows
 * are backed by a single list. Row clicks and long clicks go from each holder to the adapter's row
 * listeners. Child-view clicks that the subclass registers in setItemChildListener pass through
 * forwarding wrappers to the adapter's child listeners. The forwarders read the adapter fields at
 * click time, so listeners may be set or replaced after rows exist. Replacing or appending data
 * rebinds everything, while remove and move notify single items.
 */
package com.alvetec.ali.app.widget.bgarefreshlayout;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.bingoogolapple.androidcommon.adapter.BGAOnItemChildClickListener;
import cn.bingoogolapple.androidcommon.adapter.BGAOnItemChildLongClickListener;
import cn.bingoogolapple.androidcommon.adapter.BGAOnRVItemClickListener;
import cn.bingoogolapple.androidcommon.adapter.BGAOnRVItemLongClickListener;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter for one row layout: subclasses fill a row through a BGAViewHolderHelper.
 * setDatas keeps the caller's list itself, so addMoreDatas also grows the caller's list.
 */
public abstract class BGARecyclerViewAdapter<M> extends RecyclerView.Adapter<BGARecyclerViewAdapter.BGARecyclerViewHolder> {
    protected Context mContext;
    private RecyclerView mRecyclerView;
    private int mItemLayoutId;
    /**
     * Starts empty, so getItemCount is 0 before any setDatas.
     */
    private List<M> mDatas = new ArrayList<M>();
    private BGAOnRVItemClickListener mOnRVItemClickListener;
    private BGAOnRVItemLongClickListener mOnRVItemLongClickListener;
    private BGAOnItemChildClickListener mOnItemChildClickListener;
    private BGAOnItemChildLongClickListener mOnItemChildLongClickListener;

    public BGARecyclerViewAdapter(RecyclerView recyclerView, int itemLayoutId) {
        mRecyclerView = recyclerView;
        mContext = recyclerView.getContext();
        mItemLayoutId = itemLayoutId;
    }

    /**
     * Called on every bind, including for recycled rows, so it has to set every view it changes.
     */
    protected abstract void fillData(BGAViewHolderHelper helper, int position, M model);

    /** Called once per created row: register child listeners with helper.setItemChild*Listener. */
    protected void setItemChildListener(BGAViewHolderHelper helper) {
    }

    @Override
    public BGARecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(mItemLayoutId, parent, false);
        BGARecyclerViewHolder holder = new BGARecyclerViewHolder(this, itemView);
        // child clicks are handed on to whatever listener is set when they happen
        holder.mViewHolderHelper.setOnItemChildClickListener(new BGAOnItemChildClickListener() {
            @Override
            public void onItemChildClick(ViewGroup parent, View childView, int position) {
                if (mOnItemChildClickListener != null) {
                    mOnItemChildClickListener.onItemChildClick(parent, childView, position);
                }
            }
        });
        holder.mViewHolderHelper.setOnItemChildLongClickListener(new BGAOnItemChildLongClickListener() {
            @Override
            public boolean onItemChildLongClick(ViewGroup parent, View childView, int position) {
                // A long click counts as handled only if a listener is set and returns true;
                // otherwise false lets the system go on.
                return mOnItemChildLongClickListener != null
                        && mOnItemChildLongClickListener.onItemChildLongClick(parent, childView, position);
            }
        });
        // Called here rather than in onBindViewHolder, so child listeners are not registered again
        // on every rebind.
        setItemChildListener(holder.mViewHolderHelper);
        return holder;
    }

    @Override
    public void onBindViewHolder(BGARecyclerViewHolder holder, int position) {
        fillData(holder.mViewHolderHelper, position, getItem(position));
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public M getItem(int position) {
        return mDatas.get(position);
    }

    public void setDatas(List<M> datas) {
        if (datas != null) {
            mDatas = datas;
        } else {
            // Null empties the current list in place; if that list came from a caller, the
            // caller's list is emptied too.
            mDatas.clear();
        }
        notifyDataSetChanged();
    }

    public void addMoreDatas(List<M> datas) {
        if (datas != null) {
            // A null list does nothing, while an empty list still triggers a full rebind.
            mDatas.addAll(datas);
            notifyDataSetChanged();
        }
    }

    public void removeItem(int position) {
        // The item is removed before the notify so that RecyclerView reads a count one lower; a
        // position outside 0..size-1 throws from List.remove.
        mDatas.remove(position);
        notifyItemRemoved(position);
    }

    public void moveItem(int fromPosition, int toPosition) {
        // Remove, then insert. Moving 0 to 2 in [a,b,c,d] gives [b,c,d] and then [b,c,a,d], so a
        // ends at index 2 of the new list.
        mDatas.add(toPosition, mDatas.remove(fromPosition));
        notifyItemMoved(fromPosition, toPosition);
    }

    public void setOnRVItemClickListener(BGAOnRVItemClickListener listener) {
        mOnRVItemClickListener = listener;
    }

    public void setOnRVItemLongClickListener(BGAOnRVItemLongClickListener listener) {
        mOnRVItemLongClickListener = listener;
    }

    public void setOnItemChildClickListener(BGAOnItemChildClickListener listener) {
        mOnItemChildClickListener = listener;
    }

    public void setOnItemChildLongClickListener(BGAOnItemChildLongClickListener listener) {
        mOnItemChildLongClickListener = listener;
    }

    public static class BGARecyclerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        /**
         * Back-reference used at click time to reach the adapter's current listeners and
         * RecyclerView.
         */
        final BGARecyclerViewAdapter<?> mAdapter;
        final BGAViewHolderHelper mViewHolderHelper;

        BGARecyclerViewHolder(BGARecyclerViewAdapter<?> adapter, View itemView) {
            super(itemView);
            mAdapter = adapter;
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
            // Each holder gets its own helper, linked back to the holder.
            mViewHolderHelper = new BGAViewHolderHelper(adapter.mRecyclerView, itemView);
            mViewHolderHelper.setRecyclerViewHolder(this);
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            // Clicks are dropped when the holder has no adapter position, for example after its
            // item was removed.
            if (mAdapter.mOnRVItemClickListener != null && position != RecyclerView.NO_POSITION) {
                mAdapter.mOnRVItemClickListener.onRVItemClick(mAdapter.mRecyclerView, v, position);
            }
        }

        @Override
        public boolean onLongClick(View v) {
            int position = getAdapterPosition();
            if (mAdapter.mOnRVItemLongClickListener != null && position != RecyclerView.NO_POSITION) {
                return mAdapter.mOnRVItemLongClickListener.onRVItemLongClick(mAdapter.mRecyclerView, v, position);
            }
            // Without a listener the long click is not consumed.
            return false;
        }
    }
}
