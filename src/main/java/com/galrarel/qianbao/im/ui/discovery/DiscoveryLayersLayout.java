/*
 * Lets a horizontal swipe reach the ViewFlow it is given through setView, while other touches go
 * to the normal LinearLayout handling. The static ViewFlow.onTouch flag switches this on.
 * onInterceptTouchEvent stores the down point, and onTouchEvent measures moves against it. setView
 * must be called before touches arrive while that flag is set.
 */
package com.galrarel.qianbao.im.ui.discovery;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.galrarel.qianbao.im.views.viewflow.ViewFlow;

public class DiscoveryLayersLayout extends LinearLayout{

	boolean intercepting=false;
	float downX=0;
	float downY=0;
	private ViewFlow viewFlow;

	public DiscoveryLayersLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setView(ViewFlow viewFlow){
		this.viewFlow=viewFlow;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev){
		// Stays true on the click path, so a click's ACTION_UP is consumed here and children never
		// see it.
		boolean intercept = true;

		switch(ev.getAction()){
		case MotionEvent.ACTION_DOWN:{
			intercepting=false;
			downX=ev.getX();
			downY=ev.getY();
			break;
		}			
		case MotionEvent.ACTION_UP:{
			intercepting=false;
			break;
		}
		}

		if(!ViewFlow.onTouch){
			intercept = super.onInterceptTouchEvent(ev);
		}else{
			float dXAbs=Math.abs(ev.getX()-downX);
			float dYAbs=Math.abs(ev.getY()-downY);
			// Example: down at (100,50) and a move to (120,55) gives dx 20 and dy 5, so
			// intercepting is set and stays set until the next DOWN or UP.
			if(viewFlow.isCanScroll() && Math.abs(dYAbs) < Math.abs(dXAbs) && dXAbs>10){//移动
				intercepting=true;
			}

			if(intercepting){
				intercept =  super.onInterceptTouchEvent(ev);
			}else{
				// Example: down at (100,50) and up at (103,52) gives dx 3, so it counts as a
				// click; clearing ViewFlow.onTouch stops later events going to the ViewFlow.
				if(ev.getAction()==MotionEvent.ACTION_UP && dXAbs < 5){//判断为单击
					viewFlow.onItemClick();
					ViewFlow.onTouch=false;
				}else{
					intercept = super.onInterceptTouchEvent(ev);
				}
			}
		}

		return intercept;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		boolean intercept = true;

		float dXAbs=Math.abs(ev.getX()-downX);
		float dYAbs=Math.abs(ev.getY()-downY);

		// ACTION_UP and ACTION_CANCEL always reach the ViewFlow while the flag is set, even after
		// a vertical move, so the ViewFlow can finish its gesture.
		if(ViewFlow.onTouch && (dYAbs < dXAbs || MotionEvent.ACTION_UP == ev.getAction() || MotionEvent.ACTION_CANCEL == ev.getAction())){
			intercept = viewFlow.onTouchEvent(ev);
		}else{
			intercept = super.onTouchEvent(ev);
		}

		return intercept;
	}
}
