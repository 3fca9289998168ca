/*
 * Shows one page of emoticons in a grid, eight per page, where the page index selects a slice of
 * the parallel faces and faceNames arrays. Each cell loads its image from the drawable resource
 * named after the face and shows the face name without its bracket wrapper.
 */
package com.galrarel.qianbao.im.ui.message;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrarel.qianbao.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class QbFaceAdapter extends BaseAdapter {
	/**
	 * Zero-based page index; items on page p start at index p * 8.
	 */
	private int page = 0;
	private LayoutInflater inflater;
	private Context context;
	
	public QbFaceAdapter(Context context, String[] faces, String[] faceNames) {
		inflater = LayoutInflater.from(context);
		this.context = context;
		this.faces = faces;
		this.faceNames = faceNames;
	}
	
	private String[] faces;
	private String[] faceNames;

	public void setPage(int page){
		this.page = page;
	}
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.qbface, null);
		}
		ImageView imageView = (ImageView) convertView.findViewById(R.id.image);
		TextView faceName = (TextView) convertView.findViewById(R.id.face_name);
		Drawable d = null;
		try {
			// faces hold drawable resource field names, looked up via reflection
			int id = R.drawable.class.getDeclaredField(faces[page * 8 + position].toLowerCase()).getInt(R.drawable.class);
			d = context.getResources().getDrawable(id);
		} catch (Exception e) {
			e.printStackTrace();
		}
		imageView.setImageDrawable(d);

		String showLabel = faceNames[page * 8 + position];
		Pattern p = Pattern.compile("\\[#(.+)\\]");
		Matcher m = p.matcher(showLabel);
		// A label such as "[#smile]" shows as "smile"; labels in any other form are shown whole.
		if(m.find()){
			faceName.setText(m.group(1));
		} else{
			faceName.setText(showLabel);
		}
		// The tag keeps the full label, brackets included.
		convertView.setTag(showLabel);
		return convertView;
	}
	@Override
	public int getCount() {
		// With 20 faces, pages 0 and 1 have 8 items each and page 2 has 20 - 16 = 4.
		return faces == null ? 0 : (faces.length - page * 8 > 8 ? 8 : (faces.length - page * 8));
	}
	@Override
	public Object getItem(int position) {
		return faces == null || position >= faces.length - page * 8 ? null : faces[page * 8 + position];
	}
	@Override
	public long getItemId(int position) {
		return page * 8 + position;
	}
	
}
