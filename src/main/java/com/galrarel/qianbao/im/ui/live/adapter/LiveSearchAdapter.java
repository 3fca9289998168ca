/*
 * Binds a RecyclerView of search results, each row showing an avatar loaded by Glide, a nickname
 * and a total live-time label. Taps go to SearchItemClickListener, which reads the package-private
 * context to open the user's page.
 */
package com.galrarel.qianbao.im.ui.live.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.live.LiveSearchInfo;

import java.util.List;

public class LiveSearchAdapter extends RecyclerView.Adapter {
	Context context;
	private List<LiveSearchInfo> searchResults;

	public LiveSearchAdapter(Context context, List<LiveSearchInfo> searchResults) {
		this.context = context;
		this.searchResults = searchResults;
	}

	@Override
	public int getItemCount() {
		return searchResults.size();
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		SearchViewHolder searchHolder = (SearchViewHolder)holder;
		
		final LiveSearchInfo info = searchResults.get(position);
		Glide.with(context).load(info.getHeadImg()).placeholder(R.drawable.live_default_avatar).centerCrop().into(searchHolder.ivAvatar);
		searchHolder.tvName.setText(info.getNickName());
		
		// The label is the fixed prefix followed by the hours:minutes text from getDuration.
		StringBuilder sb = new StringBuilder("共计直播时长：");
		sb.append(getDuration(info.getLiveTime()));
		searchHolder.tvTotalTime.setText(sb.toString());
		
		searchHolder.itemView.setOnClickListener(new SearchItemClickListener(this, info));
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viaGroup, int viewType) {
		View view = LayoutInflater.from(context).inflate(R.layout.live_item_search, viaGroup, false);
		return new SearchViewHolder(view);
	}
	
	public static final class SearchViewHolder extends RecyclerView.ViewHolder {
		public ImageView ivAvatar;
		public TextView tvName;
		public TextView tvTotalTime;

		public SearchViewHolder(View view) {
			super(view);
			this.ivAvatar = (ImageView)view.findViewById(R.id.iv_avatar);
			this.tvName = (TextView)view.findViewById(R.id.tv_name);
			this.tvTotalTime = (TextView)view.findViewById(R.id.tv_total_time);
		}
	}
	
	/**
	 * Formats milliseconds as zero-padded hours:minutes and drops the seconds; for example,
	 * 5,400,000 ms is 1 h 30 min, giving "01:30", and 10 h 5 min gives "10:05".
	 */
	private String getDuration(long totalMillis) {
		StringBuilder sb = new StringBuilder();
		
		// Hours are not capped at 24 and print in full beyond two digits; for example, 123 h 7 min
		// gives "123:07".
		int hours = (int) (totalMillis / (1000 * 60 * 60));
		// Whole hours are subtracted using long arithmetic (1000L), so the product cannot overflow
		// int before the remainder is divided into minutes.
		int minutes = (int)((totalMillis - (hours * 1000L * 60 * 60)) / (1000 * 60));
		if (hours < 10) {
			sb.append("0").append(hours);
		} else {
			sb.append(hours);
		}
		sb.append(":");
		if (minutes < 10) {
			sb.append("0").append(minutes);
		} else {
			sb.append(minutes);
		}
		return sb.toString();
	}
}
