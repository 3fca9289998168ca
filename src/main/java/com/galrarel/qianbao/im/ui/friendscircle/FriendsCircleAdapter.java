/*
 * Supplies friends-circle feed entries to a ListView. setCircles replaces the held list, sorts it
 * by the entries' natural order and notifies the list. getView picks one of five row view classes
 * from the entry's runtime subclass, builds it with this adapter and the listener, then binds it
 * with setData(position). getCircle clamps positions past the end to the last entry. When the
 * listener is an SnsFragment, getCircle looks the entry up again in FriendsCircleCache by feedUuid
 * instead of returning the list element.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.galrarel.qianbao.im.logic.friendscircle.FriendsCircle;
import com.galrarel.qianbao.im.logic.friendscircle.FriendsCircleCache;
import com.galrarel.qianbao.im.logic.friendscircle.FriendsCircleShareApp;
import com.galrarel.qianbao.im.logic.friendscircle.FriendsCircleShareCommodity;
import com.galrarel.qianbao.im.logic.friendscircle.FriendsCircleShareGameGift;
import com.galrarel.qianbao.im.logic.friendscircle.FriendsCircleShareLink;
import com.galrarel.qianbao.im.logic.friendscircle.FriendsCircleShareTask;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 朋友圈动态适配器
 */
public final class FriendsCircleAdapter extends BaseAdapter {

	/**
	 * View type ids must stay within 0 to TYPE_COUNT-1, because getViewTypeCount returns
	 * TYPE_COUNT and BaseAdapter recycles rows by these values.
	 */
	private final int TYPE_TEXT = 0;
	private final int TYPE_ATTACHMENT = 1;
	private final int TYPE_LINK = 2;
	private final int TYPE_COMMODITY = 3;
	private final int TYPE_TASK = 4;
	private final int TYPE_COUNT = 5;
	
	private Context context;
	private List<FriendsCircle> circles = new ArrayList<FriendsCircle>();
	public ListView listView = null;
	private ShareCallback listener;
	
	public FriendsCircleAdapter(Context context, ListView lv) {
		super();
		this.context = context;
		listView = lv;
	}
	
	public void setListener(ShareCallback listener) {
		this.listener = listener;
	}

	public void setCircles(List<FriendsCircle> data) {
		circles.clear();
		circles.addAll(data);
		// Collections.sort requires FriendsCircle to be Comparable. The caller's list is copied
		// element by element, so later changes to data do not reach the adapter.
		Collections.sort(circles);
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return circles != null && !circles.isEmpty() ? circles.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return getCircle(position);
	}
	
	/**
	 * Positions at or past the end are clamped: with 4 entries, position 7 returns entry 3. An
	 * empty list yields null. With an SnsFragment listener, the result is whatever
	 * FriendsCircleCache.getById returns for that entry's feedUuid.
	 */
	public FriendsCircle getCircle(int position) {
		FriendsCircle circle = null;
		if (circles != null && !circles.isEmpty()) {
			if (position >= circles.size()) {
				position = circles.size() - 1;
			}
			
			if (listener instanceof SnsFragment) {	
				circle = FriendsCircleCache.getById(circles.get(position).feedUuid);
			} else {
				circle = circles.get(position);
			}
		}
		return circle;
	}

	@Override
	public long getItemId(int position) {
		long itemId = 0;
		if (circles != null && !circles.isEmpty()) {
			if (position >= circles.size()) {
				position = circles.size() - 1;
			}
			// The id is the entry's type field, so rows of the same type share one id. The same
			// end-clamp as getCircle applies, and an empty list gives 0.
			itemId = circles.get(position).type;
		}
		return itemId;
	}

	@Override
	public int getViewTypeCount() {
		return TYPE_COUNT;
	}

	@Override
	public int getItemViewType(int position) {
		// A null entry fails every instanceof check and falls through to TYPE_TEXT, as does any
		// unmatched subclass.
		FriendsCircle circle = getCircle(position);
		if (circle instanceof FriendsCircleShareLink) {
			return TYPE_LINK;
		} else if (circle instanceof FriendsCircleShareApp || circle instanceof FriendsCircleShareGameGift) {
			return TYPE_ATTACHMENT;
		} else if (circle instanceof FriendsCircleShareCommodity) {
			return TYPE_COMMODITY;	
		} else if (circle instanceof FriendsCircleShareTask) {
			return TYPE_TASK;
		} else {
			return TYPE_TEXT;
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FriendsCircleView view = null;
		
		if (convertView == null) {
			int type = getItemViewType(position);
			switch (type) {
			case TYPE_TEXT:
				view = new FriendsCircleView(context, listener, this);
				break;

			case TYPE_ATTACHMENT:
				view = new FriendsCircleShareAttachmentView(context, listener, this);
				break;
			
			case TYPE_LINK:
				view = new FriendsCircleShareLinkView(context, listener, this);
				break;
				
			case TYPE_COMMODITY:
				view = new FriendsCircleShareCommodityView(context, listener, this);
				break;
				
			case TYPE_TASK:
				view = new FriendsCircleShareTaskView(context, listener, this);
				break;
				
			default:
				throw new IllegalStateException("Invalid view type ID " + type);			
			}
		} else {
			// The ListView hands back only views of the same item view type, so a recycled view
			// already has the right class.
			view = (FriendsCircleView) convertView;
		}		
		
		// Both new and recycled views are bound by position, not by entry.
		view.setData(position);
		
		return view;
	}

	public long getLastItemId() {
		long feedId = 0;
		// Returns the createTime of the last entry, obtained through getCircle so the cache lookup
		// can apply. It returns 0 when there are no entries: getCount is then 0, and getCircle(-1)
		// returns null before indexing.
		FriendsCircle last = getCircle(getCount() - 1);
		if (last != null) {
			feedId = last.createTime;
		}
		return feedId;
	}

	public void clear() {
		circles.clear();
		notifyDataSetChanged();
	}
}
