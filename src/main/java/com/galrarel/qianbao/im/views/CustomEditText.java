/*
 * Shows a right-side compound drawable only while the text is non-empty, and treats a tap released
 * over that drawable as a click on it. The setCompoundDrawables override remembers the drawables,
 * and the text watcher re-applies them with or without the right one. The watcher is registered
 * only by setDrawableRightListener, so the show/hide behaviour starts with that call. onTouchEvent
 * hit-tests each ACTION_UP against the right edge of the view.
 */
package com.galrarel.qianbao.im.views;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

public class CustomEditText extends EditText {

	/**
	 * Last non-null right drawable. It is kept while hidden so the watcher can restore it.
	 */
	Drawable dRight;
	Drawable left;
	Drawable top;
	Drawable bottom;
	private Rect rBounds;
	private OnClickListener drawableRightListener;

	public OnClickListener getDrawableRightListener() {
		return drawableRightListener;
	}

	public void setDrawableRightListener(
			OnClickListener drawableRightListener) {
		this.drawableRightListener = drawableRightListener;
		// Registering the watcher here is what ties the right drawable's visibility to the text.
		addTextChangedListener(watcher);
	}

	public CustomEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public CustomEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CustomEditText(Context context) {
		super(context);
	}

	private TextWatcher watcher = new TextWatcher() {
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			if (TextUtils.isEmpty(s)) {
				// Passing null hides the icon. The override below leaves dRight unchanged when
				// right is null.
				setCompoundDrawables(left, top, null, bottom);
			} else {
				setCompoundDrawables(left, top, dRight, bottom);
			}
		}

		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		public void afterTextChanged(Editable s) {
		}

	};

	public void setCompoundDrawables(Drawable left, Drawable top,
			Drawable right, Drawable bottom) {
		this.left = left;
		this.top = top;
		this.bottom = bottom;

		// A null right drawable does not clear dRight, so the hidden icon can come back.
		if (right != null) {
			dRight = right;
		}

		super.setCompoundDrawables(left, top, right, bottom);
	}

	public boolean onTouchEvent(MotionEvent event) {

		if ((event.getAction() == MotionEvent.ACTION_UP)
				&& (this.dRight != null)) {
			this.rBounds = this.dRight.getBounds();
			final int x = (int) event.getX();
			final int y = (int) event.getY();
			// The hit area runs from width minus drawable width minus compound padding to width
			// minus right padding. For example, width 300, drawable 40, padding 8 and right
			// padding 10 accept x from 252 to 290, between the top and bottom paddings.
			if ((x >= getWidth() - this.rBounds.width()
					- this.getCompoundDrawablePadding())
					&& (x <= getWidth() - getPaddingRight())
					&& (y >= getPaddingTop())
					&& (y <= getHeight() - getPaddingBottom())) {
				if (this.drawableRightListener != null) {
					this.drawableRightListener.onClick(this);
				}
				// Rewriting the action to a cancel lets the super call end the gesture without
				// handling it as a normal release.
				event.setAction(MotionEvent.ACTION_CANCEL);

			}
		}

		return super.onTouchEvent(event);
	}

	@Override
	protected void finalize() throws Throwable {
		dRight = null;
		rBounds = null;
		super.finalize();
	}

}
