/*
 * Backs a list of keywords, each row showing the text and a delete button. The constructor's
 * delete listener is attached once per inflated row. Each bind stores the row's keyword in the
 * button's tag so the listener can tell which keyword was clicked. removeKeyword drops the first
 * equal entry and refreshes only if one was found.
 */
package com.galrarel.qianbao.im.ui.medical.patient.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrarel.qianbao.R;

import java.util.ArrayList;
import java.util.List;

public final class KeywordAdapter extends BaseAdapter {

	/**
	 * Package-private and returned as is by getKeywords, so changes made through that reference
	 * alter the rows without a refresh.
	 */
	List<String> keywords = new ArrayList<String>();
	private View.OnClickListener deleteListener = null;
	
	public KeywordAdapter(View.OnClickListener deleteListener) {
		this.deleteListener = deleteListener;
	}
	
	public void setKeywords(List<String> modelList) {
		keywords.clear();
		// modelList must not be null, since size() is called on it directly after the clear has
		// already emptied the rows.
		if(modelList.size() > 0) {
			keywords.addAll(modelList);
		}
		notifyDataSetChanged();
	}
	
	public void removeKeyword(String tag) {
		if(keywords.remove(tag)) {
			notifyDataSetChanged();
		}
	}
	
	public List<String> getKeywords() {
		return keywords;
	}

	@Override
	public int getCount() {
		return keywords.size();
	}

	@Override
	public Object getItem(int position) {
		return getKeyword(position);
	}

	public String getKeyword(int position) {
		return keywords.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if(convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.medical_patient_keyword_list_item, parent, false);
			holder = new ViewHolder();
			holder.contentText = (TextView) convertView.findViewById(R.id.content_text);
			holder.deleteButton = (ImageView) convertView.findViewById(R.id.delete_button);
			if(deleteListener != null) {
				holder.deleteButton.setOnClickListener(deleteListener);
			}
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		String k = keywords.get(position);
		holder.contentText.setText(k);
		holder.deleteButton.setTag(k);
		return convertView;
	}

	static final class ViewHolder {
		TextView contentText;
		ImageView deleteButton;
	}
	
}
