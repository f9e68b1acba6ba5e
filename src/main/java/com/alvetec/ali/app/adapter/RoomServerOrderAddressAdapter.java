/*
 * Shows UserinfoList rows in two layouts. Rows whose getIsLable is true use the label layout and
 * get no data bound. All other rows use the address row layout and show a type name and its text.
 * getItemViewType picks the type, onCreateViewHolder inflates the matching layout and tells the
 * holder which views to look up, and onBindViewHolder fills only type 1 rows through showInfo.
 * Every row, labels included, passes its clicks and position to the listener set by
 * setOnItemClickListener.
 */
package com.alvetec.ali.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvetec.ali.app.R;
import com.alvetec.ali.app.entity.UserinfoList;
import com.alvetec.ali.app.widget.ClearEditText;

import java.util.ArrayList;

public class RoomServerOrderAddressAdapter extends RecyclerView.Adapter<RoomServerOrderAddressAdapter.ViewHolder> {
	private ArrayList list;
	private Context mContext;
	MyItemClickListener mListener;
	public RoomServerOrderAddressAdapter(Context context,ArrayList list){
		this.mContext = context;
		this.list = list;
	}
	@Override
	public int getItemViewType(int position) {
		// Cast without a check, so every element, label or data row, must be a UserinfoList.
		UserinfoList model = (UserinfoList) list.get(position);
		return model.getIsLable() ? 0 : 1;
	}
	
	@Override
	public int getItemCount() {
		return list.size();
	}
	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent,
			int viewType) {
		ViewHolder viewHolder = null;
		// getItemViewType returns only 0 or 1, so one of these cases always runs and the holder is
		// never left null.
		switch (viewType) {
        case 0: {
            View v = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.item_room_order_address_label, parent, false);
            viewHolder = new ViewHolder(v,0);
            break;
        }
        case 1: {
            View v = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.item_room_server_address, parent, false);
            viewHolder = new ViewHolder(v, 1);
            break;
        }
    }
		
		return viewHolder;
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
		// Label rows are skipped because a type 0 holder leaves all its view fields null, and
		// showInfo would dereference them.
		switch (getItemViewType(position)) {
        case 0:
        	break;
        case 1:{
        	showInfo(holder, position);
        	break;
        }
		}
	}

	/**
	 * 关联控件
	 */
	private void showInfo(ViewHolder holder, int position){
		UserinfoList dict = (UserinfoList) list.get(position);
		holder.type_edit_et.setVisibility(View.GONE);
		holder.type_name_tv.setText(dict.getTypeName());
		holder.type_info_tv.setVisibility(View.VISIBLE);
		holder.type_info_tv.setText(dict.getType_text());
		// Only the last row shows the arrow: with three rows, position 2 gets it and positions 0
		// and 1 hide it. Both branches set visibility, so a recycled holder does not keep the
		// arrow from its old position.
		if(position == list.size()-1)
			holder.nextArrow.setVisibility(View.VISIBLE);
		else
			holder.nextArrow.setVisibility(View.GONE);
	}
	
	public void setOnItemClickListener(
			MyItemClickListener listener) {
		mListener = listener;
	}

	public interface MyItemClickListener {
	    void onItemClick(View view, int position);
	}

	public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
		public TextView type_name_tv;
		public TextView type_info_tv;
		public ClearEditText type_edit_et;
		public ImageView nextArrow;

		public ViewHolder(View itemView,int viewType) {
			super(itemView);
			// Registered for both view types, so clicks on label rows also reach the listener.
			itemView.setOnClickListener(this);
			switch (viewType) {
	        case 0:
	            break;
	        case 1: {
	       	 type_name_tv = (TextView) itemView.findViewById(R.id.type_name_tv);
	       	 type_info_tv = (TextView) itemView.findViewById(R.id.type_info_tv);
	       	 type_edit_et = (ClearEditText) itemView.findViewById(R.id.type_edit_et);
	       	 nextArrow = (ImageView) itemView.findViewById(R.id.next_arrow);
	            break;
	        }
	    }
		}

		@Override
		public void onClick(View v) {
			if (mListener != null) {
				mListener.onItemClick(v, getPosition());
	        }
		}

	}
}
