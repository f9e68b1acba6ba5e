package com.alvetec.ali.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvetec.ali.app.R;
import com.alvetec.ali.app.entity.ReceiveInfoShow;
import com.alvetec.ali.app.widget.ClearEditText;

import java.util.ArrayList;

/**
 * Lists ReceiveInfoShow rows in one layout. What each row shows depends on its item number string.
 * A row with an item name hint is edited in place: its text is written back into the row's
 * content, which is the list AddressAddFragment reads. A row without a hint shows its content and
 * an arrow, and is clicked (MyItemClickListener) to choose it.
 */
public class ReceiceInfoAdapter extends RecyclerView.Adapter<ReceiceInfoAdapter.ViewHolder> {
	private ArrayList list;
	private Context mContext;
	MyItemClickListener mListener;
	
	public ReceiceInfoAdapter(Context context,ArrayList list){
		this.mContext = context;
		this.list = list;
	}
	
	@Override
	public int getItemCount() {
		return list.size();
	}
	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent,
			int viewType) {
		View v = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_room_server_address, parent, false);
		ViewHolder viewHolder = new ViewHolder(v);
		return viewHolder;
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
		ReceiveInfoShow dict = (ReceiveInfoShow) list.get(position);
		// Set first, so that the text set below is written back into this row only.
		holder.row = dict;
		holder.type_name_tv.setText(dict.getItemName());
		// Every optional view is hidden first, so a recycled holder never keeps the notice or
		// arrow of an earlier row.
		holder.edit_text.setVisibility(View.GONE);
		holder.notice_tv.setVisibility(View.GONE);
		// the layout has no such image, so the holder may leave it unset
		if (holder.defaultAddressChooseImage != null) {
			holder.defaultAddressChooseImage.setVisibility(View.GONE);
		}
		holder.user_next_arrow.setVisibility(View.GONE);
		// Numbers "0" to "3" show only the content, and "4" also shows the arrow. Any other number
		// leaves just the name visible.
		switch(dict.getItemNum()){
		   case "0":
		   case "1":
		   case "2":
		   case "3":{
			   // The literal text "null" counts as absent content, the same as a null reference.
			   boolean hasContent = dict.getItemContent() != null && !dict.getItemContent().equals("null");
			   if(dict.getItemNameHint() != null){
				   // 可编辑: name, phone, detail
				   holder.edit_text.setVisibility(View.VISIBLE);
				   holder.edit_text.setHint(dict.getItemNameHint());
				   holder.edit_text.setText(hasContent ? dict.getItemContent() : "");
			   }else{
				   // 选择: region, opened by a click on the row
				   if(hasContent){
					   holder.notice_tv.setVisibility(View.VISIBLE);
					   holder.notice_tv.setText(dict.getItemContent());
				   }
				   holder.user_next_arrow.setVisibility(View.VISIBLE);
			   }
			   break;
		   }
		   case "4":{
			   if(dict.getItemContent() != null && !dict.getItemContent().equals("null")){
				   holder.notice_tv.setVisibility(View.VISIBLE);
				   holder.notice_tv.setText(dict.getItemContent());
				   holder.user_next_arrow.setVisibility(View.VISIBLE);
			    }
			   break;
		   }
		}
	}

	public void setOnItemClickListener(
			MyItemClickListener listener) {
		mListener = listener;
	}

	public interface MyItemClickListener {
	    void onItemClick(View view, int position);
	}

	public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
		/** The row bound to this holder; edits go into its content. */
		ReceiveInfoShow row;
		public TextView type_name_tv;
		public ClearEditText edit_text;
		public TextView notice_tv;
		public ImageView defaultAddressChooseImage;
		public ImageView user_next_arrow;

		public ViewHolder(View itemView) {
			super(itemView);
			 itemView.setOnClickListener(this);
	       	 type_name_tv = (TextView) itemView.findViewById(R.id.type_name_tv);
	       	 edit_text = (ClearEditText) itemView.findViewById(R.id.type_edit_et);
	       	 notice_tv = (TextView) itemView.findViewById(R.id.type_info_tv);
	       	 user_next_arrow = (ImageView) itemView.findViewById(R.id.next_arrow);
	       	 edit_text.addTextChangedListener(new TextWatcher() {
	       		 @Override
	       		 public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	       		 }

	       		 @Override
	       		 public void onTextChanged(CharSequence s, int start, int before, int count) {
	       		 }

	       		 @Override
	       		 public void afterTextChanged(Editable s) {
	       			 if (row != null && row.getItemNameHint() != null) {
	       				 row.setItemContent(s.toString());
	       			 }
	       		 }
	       	 });
		}

		@Override
		public void onClick(View v) {
			if (mListener != null) {
				mListener.onItemClick(v, getPosition());
	        }
		}

	}
	
}
