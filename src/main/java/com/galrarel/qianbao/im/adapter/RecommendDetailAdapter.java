/*
 * Backs an expandable list of referral earnings grouped by month. Each parent is a group, and its
 * children come from childMap under that parent's month. Group rows show the month with a 月 suffix
 * and a plus-signed total. Child rows show the detail text, the time and a plus-signed amount.
 * setChildMap swaps the map, and later counts and child lookups read from the new one.
 */
package com.galrarel.qianbao.im.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.recommend.MyRecommendDetailChild;
import com.galrarel.qianbao.im.model.recommend.MyRecommendDetailParent;
import com.galrarel.qianbao.im.utils.Utils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 我的好友推荐详情adapter
 */
public final class RecommendDetailAdapter extends BaseExpandableListAdapter{
	
	private LayoutInflater inflater;
	
	private Context context;
	
	private ArrayList<MyRecommendDetailParent> parents;
	
	/**
	 * Keyed by each parent's getMonth() value. Every parent month needs an entry, because the
	 * count and child lookups call methods on the list they find here.
	 */
	private HashMap<String, ArrayList<MyRecommendDetailChild>> childMap;
	
	public RecommendDetailAdapter(Context context, ArrayList<MyRecommendDetailParent> parents, HashMap<String, ArrayList<MyRecommendDetailChild>> childMap){
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.parents = parents;
		this.childMap = childMap;
	}
	
	/**
	 * Only the map is replaced; the parent list stays the same.
	 */
	public void setChildMap(HashMap<String, ArrayList<MyRecommendDetailChild>> map){
		this.childMap = map;
	}

	@Override
	public int getGroupCount() {
		return parents.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Goes from the group position to the parent's month, then to that month's list, and
		// returns its size.
		return childMap.get(parents.get(groupPosition).getMonth()).size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return parents.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return childMap.get(parents.get(groupPosition).getMonth()).get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Child ids repeat across groups; hasStableIds returns false.
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		// Inflates a fresh row on every call and ignores convertView, so nothing from an earlier
		// row carries over.
		View view = inflater.inflate(R.layout.my_recommend_friend_detail_parent, null);
		TextView tv_month = (TextView)view.findViewById(R.id.tv_my_recommend_detail_parent_month);
		TextView tv_money= (TextView)view.findViewById(R.id.tv_my_recommend_detail_parent_money);
		tv_month.setText(parents.get(groupPosition).getMonth() + "月");
		// The total is wrapped in a BigDecimal before Utils.format and shown with a leading plus
		// sign.
		tv_money.setText("+" + Utils.format(new BigDecimal(parents.get(groupPosition).getTotleCount())));
		return view;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		View view = inflater.inflate(R.layout.my_recommend_friend_detail_child, null);
		ArrayList<MyRecommendDetailChild> list = childMap.get(parents.get(groupPosition).getMonth());
		TextView tv_detail = (TextView)view.findViewById(R.id.tv_my_recommend_detail_child_task_name);
		TextView tv_time = (TextView)view.findViewById(R.id.tv_my_recommend_detail_child_task_time);
		// Inside the child layout, the amount view is looked up by the parent layout's money id.
		TextView tv_money= (TextView)view.findViewById(R.id.tv_my_recommend_detail_parent_money);
		tv_detail.setText(list.get(childPosition).getRecomendDetail());
		tv_time.setText(list.get(childPosition).getCreateTime());
		tv_money.setText("+" + Utils.format(new BigDecimal(list.get(childPosition).getAmount())));
		return view;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Child rows cannot be selected.
		return false;
	}

}
