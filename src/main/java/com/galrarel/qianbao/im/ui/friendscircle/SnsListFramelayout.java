/*
 * Lets the user drag the floating share image (the btn_share_entry child) anywhere inside this
 * layout, and treats a touch that never moves past the touch slop as a click. On ACTION_DOWN,
 * onInterceptTouchEvent checks whether the touch began on the image and, if so, claims the later
 * move events. onTouchEvent then moves the image by rewriting its margins, clamped to this layout,
 * and on up or cancel calls the click listener if no drag took place. touchOnImage, dragging,
 * downX and downY carry state from one method to the other across a single gesture.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.galrarel.qianbao.R;

public class SnsListFramelayout extends FrameLayout {
	
	private SnsFragment snsFragment = null;
	private DragableImageView dragImage = null;
	private boolean touchOnImage = false;
	private boolean dragging = false;
	private OnDragableViewClickListener dragableClickListener = null;
	
	private int downX;
	private int downY;
	/**
	 * Platform minimum distance in pixels that a touch must travel before it counts as a drag.
	 */
	private int touchSlop;
	
	
	public SnsListFramelayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		ViewConfiguration viewConfiguration = ViewConfiguration.get(context);
		touchSlop = viewConfiguration.getScaledTouchSlop();				
	}
	
	public static interface OnDragableViewClickListener{
		public void onDragClick();
	}
	
	public void setOnDragableViewClickListener(OnDragableViewClickListener listener){
		dragableClickListener = listener;
	}
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// onInterceptTouchEvent reads this view on every ACTION_DOWN, so the inflated layout must
		// contain it.
		dragImage = (DragableImageView) findViewById(R.id.btn_share_entry);
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		boolean ret = false;
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			final int x = (int) ev.getX();
			final int y = (int) ev.getY();
			downX = x;
			downY = y;
			
			final DragableImageView img= dragImage;
			final int left = img.getLeft();
			final int top = img.getTop();
			final Rect r = new Rect(left, top, left + img.getWidth(), top + img.getHeight());			
			// Hit test in this layout's coordinates against the image's current bounds.
			touchOnImage = r.contains(x, y);
			if(touchOnImage){
				// Stops ancestors such as a pager from taking over the gesture while the image is
				// being touched.
				getParent().requestDisallowInterceptTouchEvent(true);
			}
			ret = super.onInterceptTouchEvent(ev);
			break;
		case MotionEvent.ACTION_MOVE:
			if (touchOnImage) {
				// Returning true takes the move events away from the children so that onTouchEvent
				// receives them.
				ret = true;
			}
			break;
		default:
			ret = super.onInterceptTouchEvent(ev);
			break;
		}
		return ret;
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {		
		int x = (int) event.getX();
		int y = (int) event.getY();		
		boolean ret = false;
		switch(event.getAction()){
		case MotionEvent.ACTION_MOVE:
			if(touchOnImage){
				if (!dragging) {
					// Dragging starts only once the finger has moved beyond the touch slop from
					// the down point; smaller moves are ignored.
					final boolean pointerOutSide = isPointOutsideView(x, y, downX, downY);
					if(!pointerOutSide){
						break;
					}
					dragging = true;					
				}
				
				final DragableImageView view = dragImage;
				final int parentWidth = getWidth();		
				final int parentHeight = getHeight();		
				final FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
						ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.WRAP_CONTENT);
				lp.gravity = Gravity.LEFT | Gravity.TOP;
				// Centres the image on the finger, then clamps it inside this layout; for example,
				// width 1080, image 200 and x 1050 give 950, which is clamped to 880.
				int l = x - view.getWidth()/2;
				int top = y - view.getHeight()/2;
				if(l < 0){
					l= 0;
				}
				if(top < 0){
					top= 0;
				}
				
				if(l+view.getWidth() > parentWidth){
					l= parentWidth-view.getWidth();
				}
				if(top+view.getHeight() > parentHeight){
					top= parentHeight-view.getHeight();
				}
				
				lp.leftMargin = l;
				lp.topMargin = top;
				view.setLayoutParams(lp);				
				ret = true;
			}
			
			
			break;
		case MotionEvent.ACTION_CANCEL:		
		case MotionEvent.ACTION_UP:	
			if(touchOnImage){
				// Gives interception back to the ancestors and resets the gesture state for the
				// next touch.
				getParent().requestDisallowInterceptTouchEvent(false);
				if(!dragging){
					if(dragableClickListener != null){
						dragableClickListener.onDragClick();
					}					
				}
				dragging = false;
				touchOnImage = false;				
				ret = true;
			}			
			break;
		
		case MotionEvent.ACTION_DOWN:
			break;		
		default:
			break;			
		}
		
		return ret || super.onTouchEvent(event);
	}
	
	
	private boolean isPointOutsideView(int curX,int curY ,int downX,int downY){
		// Euclidean distance truncated to an int; for example, offsets of 3 and 4 give 5, which is
		// compared with touchSlop.
		int tempMinOffset = (int) Math.sqrt((curX - downX) * (curX - downX) + (curY - downY) * (curY - downY));
		return tempMinOffset > touchSlop;
	}
	
}
