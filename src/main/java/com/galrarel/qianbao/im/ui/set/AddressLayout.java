/*
 * Measures a row that shrinks to fit its content: after the normal RelativeLayout pass, it narrows
 * its own width to the sum of the name view's and the right-hand block's widths when that sum is
 * less than the width it was given.
 */
package com.galrarel.qianbao.im.ui.set;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.galrarel.qianbao.R;

public class AddressLayout extends RelativeLayout {
	
	
	public AddressLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int availableWidth = getMeasuredWidth();
		int h = getMeasuredHeight();
		View mView = findViewById(R.id.item_address_name);
		View mLayout = findViewById(R.id.layout_right);
		// Both children must exist in the inflated layout, or findViewById returns null here.
		// Example: a 120px name plus an 80px right block in a 300px row gives a 200px row; a sum
		// of 300 or more keeps the measured width. Height is never changed.
		if(mView.getMeasuredWidth()+mLayout.getMeasuredWidth() < availableWidth) {
			//计算出来的宽度小于布局宽度时, 将布局宽度修改为计算出来的宽度.
			int w = mView.getMeasuredWidth()+mLayout.getMeasuredWidth();
			setMeasuredDimension(w, h);
		} 
	}

}
