/*
 * Frame layout that watches for a horizontal drag past the touch slop and, once it sees one, takes
 * over the touch stream from its children. Every event it sees is passed through handleTouch to an
 * optional GestureDetector, whether it arrives by interception or in its own onTouchEvent. When
 * the detector does not consume an ACTION_UP, a finished drag posts the general animation runnable
 * and a tap calls cancelRawGesture. setPanelGestureEvent must be called before the first
 * ACTION_DOWN, which calls reset on it without a null check.
 */
package com.galrarel.qianbao.im.views.panel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class HorizontalDragLayout extends FrameLayout {

	private final static String TAG = HorizontalDragLayout.class.getSimpleName();

	private boolean isHorizontalDragged;
	
	private int mTouchSlop;
	private int mLastMotionX;
	private boolean mBringToFront;
	
	private Runnable generalAnim;
	private GestureDetector panelDetector;
	private PanelGestureEvent panelGestureEvent;
	
	public HorizontalDragLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		ViewConfiguration conf = ViewConfiguration.get(context);
	    mTouchSlop = conf.getScaledTouchSlop();
	}
	
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (getParent() != null) {
            mBringToFront = true;
        }
    }
    
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		final int action = ev.getAction();
		// Once a drag is detected, later moves skip the switch. Only x is compared, so purely
		// vertical motion never sets the flag.
		if(action != MotionEvent.ACTION_MOVE || !isHorizontalDragged) {
			switch(action & MotionEvent.ACTION_MASK) {
		        case MotionEvent.ACTION_MOVE: {
		            final int x = (int) ev.getX();
		            // With a slop of 8 and a press at x=100, a move to 109 gives 9 > 8 and starts
		            // the drag, while 108 does not.
		            if (Math.abs(x - mLastMotionX) > mTouchSlop) {
		                isHorizontalDragged = true;
		            }
		            break;
		        }
		        case MotionEvent.ACTION_DOWN: {
		        	isHorizontalDragged = false;
		        	panelGestureEvent.reset();
		            mLastMotionX = (int) ev.getX();
		            break;
		        }
			}
		}
		
		// Returning true once dragged makes the children receive ACTION_CANCEL and routes later
		// events to onTouchEvent. The non-short-circuit | makes handleTouch run even when super
		// would decide alone.
		return isHorizontalDragged ? true : (handleTouch(ev) | super.onInterceptTouchEvent(ev));
	}
	
	public boolean isHorizontalDragged() {
		return isHorizontalDragged;
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The | lets the detector see every event while super still decides consumption.
		return handleTouch(event) | super.onTouchEvent(event);
	}
	
	private boolean handleTouch(MotionEvent event) {
		final int action = event.getAction();
		boolean panelGesture = false;
		if(panelDetector != null) {
			panelGesture = panelDetector.onTouchEvent(event);
		}
		if(panelDetector != null && !panelGesture) {
			if(action == MotionEvent.ACTION_UP) {
				if(isHorizontalDragged) {
					if(generalAnim != null) {
						post(generalAnim);
					}
				} else {
					if(panelGestureEvent != null) {
						panelGestureEvent.cancelRawGesture();;
					}
				}
			}
		} 
		// Always false, so it never affects interception or consumption.
		return false;
	}
	
	public void setGeneralAnim(Runnable generalAnim) {
		this.generalAnim = generalAnim;
	}
	
	public void setPanelDetector(GestureDetector detector) {
		this.panelDetector = detector;
	}
	public void setPanelGestureEvent(PanelGestureEvent gestureEvent) {
		this.panelGestureEvent = gestureEvent;
	}
	
	public void reset() {
		isHorizontalDragged = false;
	}
}
