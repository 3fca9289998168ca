/*
 * A LinearLayout that inflates one nearby-person item layout into itself and keeps public
 * references to its picture, name, age and gender, distance and meili views. Callers fill these
 * fields directly.
 */
package com.galrarel.qianbao.im.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrarel.qianbao.R;

public class NearPeopleView extends LinearLayout {

	public View root;
	
	public SquareImageView image;
	
	public TextView name;
	
	public AgeGenderView ageGender;
	
	public TextView distance;
	
	public TextView meili;
	
	public NearPeopleView(Context context) {
		super(context);
		initViews(context);
	}

	public NearPeopleView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews(context);
	}

	public NearPeopleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}
	
	public void initViews(Context context) {
		// Outside the layout editor's edit mode only; in edit mode the public fields stay null.
		if (!isInEditMode()) {
			root = LayoutInflater.from(context).inflate(R.layout.near_people_item_v2, null, false);
			addView(root);
			image = (SquareImageView) root.findViewById(R.id.imageView);
			name = (TextView) root.findViewById(R.id.name);
			ageGender = (AgeGenderView) root.findViewById(R.id.ageGender);
			distance = (TextView) root.findViewById(R.id.distance);
			meili = (TextView) root.findViewById(R.id.meili);
		}
	}

}
