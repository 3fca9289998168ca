/*
 * List adapter for the sign-in compass cards. Each CompassInfo becomes one compass_item row. The
 * caller's click listener is attached to every row's action text, tagged with the card's name so
 * one listener can tell the cards apart. refreshSignState rewrites the first card from the shared
 * sign-in flag in HomeUserInfo and redraws the list, so callers invoke it after that flag changes.
 */
package com.galrarel.qianbao.im.ui.signin;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.CompassInfo;
import com.galrarel.qianbao.im.model.vcard.HomeUserInfo;

import java.util.ArrayList;
import java.util.List;

public class CompassAdapter extends BaseAdapter {

	private Context context;
	private static final String TAG = CompassAdapter.class.getSimpleName();

	private LayoutInflater inflater;
	private View.OnClickListener clickListener;

	private List<CompassInfo> items = new ArrayList<CompassInfo>();

	/**
	 * The caller's list is kept by reference, not copied, so changes made to it show up on the
	 * next notifyDataSetChanged.
	 */
	public CompassAdapter(Context context, List<CompassInfo> items,
			View.OnClickListener clickListener) {
		this.context = context;
		this.clickListener = clickListener;
		inflater = LayoutInflater.from(context);
		this.items = items;

	}
	
	/**
	 * Assumes the first card is the sign-in card and that the list is non-empty; an empty list
	 * makes get(0) throw.
	 */
	public final void refreshSignState() {
		CompassInfo info = items.get(0);
		if (HomeUserInfo.getInstance().isSignInState()) {
			info.setDes("今天已完成签到。");
			info.setDoing("晒收益");
		} else {
			info.setDes("今天还没有完成签到。");
			info.setDoing("立即签到");
		}
		this.notifyDataSetChanged();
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
	public View getView(int position, View convertView, ViewGroup parent) {
		Log.d(TAG, "getView method is Called.");
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.compass_item, null);
			CompassViewHolder holder = new CompassViewHolder();
			holder.icon = (ImageView) convertView.findViewById(R.id.icon);
			holder.desc = (TextView) convertView.findViewById(R.id.desc);
			holder.name = (TextView) convertView.findViewById(R.id.name);
			holder.index = (TextView) convertView.findViewById(R.id.index);
			holder.doing = (TextView) convertView.findViewById(R.id.doing);
			convertView.setTag(holder);
		}
		CompassViewHolder tag = (CompassViewHolder) convertView.getTag();

		CompassInfo info = items.get(position);

		tag.icon.setImageResource(info.getResoureId());
		// Shows a one-based counter: for example, position 0 of three items reads 1/3.
		tag.index.setText((position + 1) + "" + "/" + items.size());

		tag.name.setText(info.getName());
		tag.desc.setText(info.getDes());
		tag.doing.setText(info.getDoing());

		// The name tag is what SignInClickListener reads to decide which entry to open.
		tag.doing.setTag(info.getName());
		tag.doing.setOnClickListener(clickListener);

		return convertView;
	}

	static final class CompassViewHolder {
		ImageView icon;
		TextView index;
		TextView name;
		TextView desc;
		TextView doing;
	}

}
