/*
 * Adapter for the expandable step list of the compass detail screen. Each CompassDetailInfo row
 * has a brief header that toggles a detail panel through CompassDetailToggleListener. getView
 * picks rounded-corner backgrounds so the list reads as one card: top corners go on the first row,
 * and bottom corners go on whichever part of the last row is lowest. The toggle listener repeats
 * that last-row rule when the panel opens or closes, reading this adapter's items list to find the
 * last position.
 */
package com.galrarel.qianbao.im.ui.signin;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.bitmapfun.RecyclingImageView;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.CompassDetailInfo;

import java.util.ArrayList;
import java.util.List;

public class CompassDetailAdapter extends BaseAdapter{

	private Context context;
	private static final String TAG = CompassDetailAdapter.class.getSimpleName();
	
	private LayoutInflater inflater;
	
	private ListView listView;
	
	List<CompassDetailInfo> items = new ArrayList<CompassDetailInfo>();

	/**
	 * Copies the given rows into its own list, so later changes to the caller's list are not seen;
	 * the listView argument is only stored.
	 */
	public CompassDetailAdapter(Context context,ListView listView,List<CompassDetailInfo> list) {
		
		this.context = context;
		this.listView = listView;
		inflater = LayoutInflater.from(context);
		items.addAll(list);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final CompassDetailViewHolder holder;
		if(convertView == null){
			Log.e("Vela", "convertView == null ======");
			convertView = inflater.inflate(R.layout.compass_detail_item, null);
			holder = new CompassDetailViewHolder();
			holder.rlStepBrief = (RelativeLayout)convertView.findViewById(R.id.rl_step_brief);
			holder.tvStepName = (TextView)convertView.findViewById(R.id.tv_step_name);
			holder.tvStepStatus = (TextView)convertView.findViewById(R.id.tv_step_status);
			holder.rlStepDetail = (RelativeLayout)convertView.findViewById(R.id.rl_step_detail);
			holder.imageIcon = (RecyclingImageView)convertView.findViewById(R.id.image_icon);
			holder.tvExpectedReward = (TextView)convertView.findViewById(R.id.tv_expected_reward);
			holder.tvStepDes = (TextView)convertView.findViewById(R.id.tv_step_des);
			holder.btnDoOperation = (Button)convertView.findViewById(R.id.btn_do_operation);
			convertView.setTag(holder);
			
		}else{
			holder = (CompassDetailViewHolder) convertView.getTag();
			
		}
		
		CompassDetailInfo info = items.get(position);
		// A new listener is bound on every bind, so it always carries the holder and position of
		// the row this view currently shows.
		holder.rlStepBrief.setOnClickListener(new CompassDetailToggleListener(this, holder, position));
		
		// The detail panel is reset to white first, so a recycled view does not keep a corner
		// background left over from the last row.
		holder.rlStepDetail.setBackgroundResource(R.color.white);
		// With a single row, position 0 matches here first, so that row gets only the top-corner
		// background.
		if(position == 0){
			holder.rlStepBrief.setBackgroundResource(R.drawable.compass_top_conner_bg);
		}else if(position == items.size() -1){
			// On the last row the bottom corners go on the detail panel when it is open, otherwise
			// on the header.
			if(holder.rlStepDetail.getVisibility() == View.VISIBLE){
				holder.rlStepBrief.setBackgroundResource(R.color.white);
				holder.rlStepDetail.setBackgroundResource(R.drawable.compass_bottom_conner_bg);
			}else{
				holder.rlStepBrief.setBackgroundResource(R.drawable.compass_bottom_conner_bg);
				holder.rlStepDetail.setBackgroundResource(R.color.white);
			}
		}else{
			holder.rlStepBrief.setBackgroundResource(R.color.white);
		}
		
		holder.tvStepName.setText(info.getStepName());
		holder.tvStepStatus.setText("未开启");
		holder.imageIcon.setRound(true);
		holder.imageIcon.setBackgroundResource(R.drawable.img_leipai);
		holder.tvExpectedReward.setText(info.getExpectedReward());
		holder.tvStepDes.setText(info.getStepDes());
		return convertView;
	}

	static final class CompassDetailViewHolder{
		RelativeLayout rlStepBrief;
		TextView tvStepName;
		TextView tvStepStatus;
		RelativeLayout rlStepDetail;
		RecyclingImageView imageIcon;
		TextView tvExpectedReward;
		TextView tvStepDes;
		Button btnDoOperation;
	}

}
