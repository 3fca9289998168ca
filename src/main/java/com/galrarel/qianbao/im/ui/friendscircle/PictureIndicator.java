/*
 * A centered horizontal row of dot images marking the current picture in a swiped picture list.
 * initDrawables must run before setCount, since the drawable ids stay 0 until then and setCount
 * puts the unselected one on every dot. setSelectedIndex then moves the selected drawable from one
 * dot to another.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.galrarel.qianbao.R;

/**
 * Description:图片滑动列表指示器
 */
public class PictureIndicator extends LinearLayout {

	private int selectedDrawableId;
	private int unselectedDrawableId;
	private int selectedIndex = -1;

	public PictureIndicator(Context context) {
		this(context, null);
	}

	public PictureIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_HORIZONTAL);
	}

	@Override
	public void addView(View child, int index, ViewGroup.LayoutParams params) {
		// Any child that is not an ImageView is silently dropped, including ones added from XML.
		if (child instanceof ImageView) {
			super.addView(child, index, params);
		}
	}

	/**
	 * 初始化指示器水滴图片
	 */
	public final void initDrawables() {
		selectedDrawableId = R.drawable.sns_picture_indicator_on;
		unselectedDrawableId = R.drawable.sns_picture_indicator;
	}

	/**
	 * 根据图片数量初始化指示器个数
	 */
	public void setCount(int count) {
		removeAllViews();
		selectedIndex = -1;
		// A single picture gets no dots. With zero the loop adds none, and setSelectedIndex
		// returns at once.
		if (count == 1) {
			return;
		}
		for (int i = 0; i < count; i++) {
			ImageView imageView = new ImageView(getContext());
			imageView.setImageResource(unselectedDrawableId);
			imageView.setPadding(10, 0, 10, 0);
			addView(imageView, new LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.MATCH_PARENT));
		}
		// selectedIndex is -1 here, so setSelectedIndex clamps the old index to 0 and dot 0 ends
		// up selected.
		setSelectedIndex(0);
	}

	/**
	 * 设置当前选择位置的指示器
	 */
	public void setSelectedIndex(int index) {
		if (getChildCount() == 0 || selectedIndex == index)
			return;

		// The old index is clamped into 0..childCount-1 before its dot is switched off; the new
		// index is used as given.
		if (selectedIndex > getChildCount() - 1) {
			selectedIndex = getChildCount() - 1;
		}
		if (selectedIndex < 0) {
			selectedIndex = 0;
		}

		View oldSelectedView = getChildAt(selectedIndex);
		View newSelectedView = getChildAt(index);
		((ImageView)oldSelectedView).setImageResource(unselectedDrawableId);
		((ImageView) newSelectedView).setImageResource(selectedDrawableId);
		selectedIndex = index;
	}
}
