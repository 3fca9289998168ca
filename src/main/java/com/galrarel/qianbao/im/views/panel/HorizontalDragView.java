/*
 * Image view that sorts each touch sequence into a horizontal or vertical drag by measuring
 * movement from the ACTION_DOWN point against the touch slop. It consumes nothing itself, since
 * every event still goes to ImageView's dispatch. The horizontal check wins, and when it fires the
 * parent is told to stop intercepting, so the rest of the gesture stays here. Callers read the
 * flags through the getters and clear them with reset.
 */
package com.galrarel.qianbao.im.views.panel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.ImageView;

public class HorizontalDragView extends ImageView{

	private final static String TAG = HorizontalDragView.class.getSimpleName();
	
	private boolean isHorizontalDragged;
	private boolean isVerticalDragged;
	
	private int mTouchSlop;
	private int mLastMotionX;
	private int mLastMotionY;
	
	public HorizontalDragView(Context context, AttributeSet attrs) {
		super(context, attrs);
		ViewConfiguration conf = ViewConfiguration.get(getContext());
		mTouchSlop = conf.getScaledTouchSlop();	
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		final int action = ev.getAction();
		// The flags outlive ACTION_UP and are cleared only by the next ACTION_DOWN or reset.
		if(action != MotionEvent.ACTION_MOVE || !isHorizontalDragged) {
			switch(action & MotionEvent.ACTION_MASK) {
		        case MotionEvent.ACTION_MOVE: {
		            final int x = (int) ev.getX();
		            if (Math.abs(x - mLastMotionX) > mTouchSlop) {
		                isHorizontalDragged = true;
		                
		                ViewParent parent = getParent();
		                if (parent != null) {
		                    // This keeps ancestors from stealing the rest of the gesture once it
		                    // is horizontal.
		                    parent.requestDisallowInterceptTouchEvent(true);
		                }
		            } else {
		            	// The vertical flag is set only while horizontal motion stays within the
		            	// slop. A sequence that moves vertically first can end with both flags
		            	// true.
		            	if(!isVerticalDragged) {
		            		final int y = (int) ev.getY();
		            		if (Math.abs(y - mLastMotionY) > mTouchSlop) {
		            			isVerticalDragged = true;		            		
		            		}     
		            	}
		                
		            }
                	
		            break;
		        }
		        case MotionEvent.ACTION_DOWN: {
		        	isHorizontalDragged = false;
		        	isVerticalDragged = false;
		            mLastMotionX = (int) ev.getX();
		            mLastMotionY = (int) ev.getY();
		            break;
		        }
			}
		}
		
		return super.dispatchTouchEvent(ev);
	}
	
	
	public boolean isHorizontalDragged() {
		return isHorizontalDragged;
	}
	
	public boolean isVerticalDragged() {
		return isVerticalDragged;
	}
	
	public void reset() {
		isHorizontalDragged = false;
		isVerticalDragged = false;
	}
	
}
