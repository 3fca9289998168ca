/*
 * An ImageButton subclass with the two standard constructors. Its layoutParams field starts null,
 * and no code here sets or reads it.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageButton;

public class DragableImageView extends ImageButton {
	
	FrameLayout.LayoutParams layoutParams = null;

	public DragableImageView(Context context) {
		super(context);
	}

	public DragableImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

}
