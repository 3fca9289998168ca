/*
 * Feeds a list of QianbaoShareItem entries to an AdapterView and draws each one as a
 * qianbao_share_item row showing the item's icon and name.
 */
package com.galrarel.qianbao.im.utils.share;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrarel.qianbao.R;

import java.util.ArrayList;

public class QianbaoShareAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater layoutInflater;
	/**
	 * Held by reference, so changes to the caller's list show up on the next getCount or getView.
	 */
	private ArrayList<QianbaoShareItem> shareItems;

	public QianbaoShareAdapter(Context context, ArrayList<QianbaoShareItem> shareItems) {
		this.context = context;
		layoutInflater = LayoutInflater.from(context);
		this.shareItems = shareItems;
	}

	@Override
	public int getCount() {
		return shareItems.size();
	}

	@Override
	public Object getItem(int i) {
		return shareItems.get(i);
	}

	@Override
	public long getItemId(int i) {
		// The position doubles as the id, so ids stay stable only while the list order is
		// unchanged.
		return i;
	}

	@Override
	public View getView(int i, View convertView, ViewGroup parent) {
		// A new row is inflated on every call with a null parent; convertView is not reused.
		View item = layoutInflater.inflate(R.layout.qianbao_share_item, null);
		ImageView iconImageView = (ImageView) item.findViewById(R.id.iv_share_item);
		TextView loadingImageView = (TextView) item.findViewById(R.id.tv_share_item);
		loadingImageView.setText(shareItems.get(i).name);
		iconImageView.setBackgroundResource(shareItems.get(i).icon);
		return item;
	}
}
