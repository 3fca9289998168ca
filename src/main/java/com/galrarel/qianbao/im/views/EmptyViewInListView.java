/*
 * A centred empty-state layout that stretches its measured height to span from an anchor view's
 * bottom to a list's bottom. setListAndAnchor must be called before the first measure, because
 * onMeasure reads both views.
 */
package com.galrarel.qianbao.im.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ListView;

public class EmptyViewInListView extends EmptyViewLayout {
	private ListView listView;
	private View anchor;
	public EmptyViewInListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setGravity(Gravity.CENTER);
	}
	
	public EmptyViewInListView(Context context) {
		super(context);
		setGravity(Gravity.CENTER);
	}

	public void setListAndAnchor(ListView listView,View anchor){
		this.listView = listView;
		this.anchor = anchor;
	}
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int w = getMeasuredWidth();
		int h = getMeasuredHeight();
		int listBottom = listView.getBottom();
		int anchorBottom = anchor.getBottom();
		// Uses positions from the last layout pass. For example, a list bottom of 1200 and an
		// anchor bottom of 400 give 800. The height is only raised above the measured value, never
		// reduced.
		int newH = listBottom-anchorBottom;
		if(newH>h){
			setMeasuredDimension(w, newH);
		}
		
		
	}
}
