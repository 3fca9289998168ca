/*
 * Linear layout that requires a HorizontalDragLayout with id content_body and a content_back
 * child, and draws its children shifted by deltaX. initBody hands the body its runnable, detector
 * and gesture callbacks after inflation. While the AnimationTime reports an animation, the layout
 * refuses touches. A release that was not a horizontal drag resets the animation state.
 * isHorizontalDragged and reset call the body directly, so they need inflation to have finished.
 */
package com.galrarel.qianbao.im.views.panel;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.galrarel.qianbao.R;

public class PanelContent extends LinearLayout {

	private final static String TAG = PanelContent.class.getSimpleName();

	private HorizontalDragLayout bodyView;
	private int deltaX;
	private boolean active;
	private AnimationTime animationTime;
	
	public PanelContent(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
    
    @Override
	protected void onFinishInflate() {
		super.onFinishInflate();		
		bodyView = (HorizontalDragLayout) findViewById(R.id.content_body);
		if (null == bodyView) {
		    throw new RuntimeException(
 "Your Panel must have a child View whose id attribute is 'R.id.content_body");
		}
		if (null == findViewById(R.id.content_back)) {
		    throw new RuntimeException(
 "Your Panel must have a child View whose id attribute is 'R.id.content_back");
		}
		// Being clickable makes the body consume ACTION_DOWN, so it keeps receiving the moves and
		// the release of that gesture.
		bodyView.setClickable(true);
	}
    
    
	
	public void initBody(Runnable generalAnim, GestureDetector panelDetector, PanelGestureEvent panelGestureEvent) {
		// If this is called before inflation finishes, the settings are silently dropped.
		if(bodyView != null) {
			bodyView.setGeneralAnim(generalAnim);
			bodyView.setPanelDetector(panelDetector);
			bodyView.setPanelGestureEvent(panelGestureEvent);
		}
	}
	
	public void setDeltaX(int deltaX) {
		this.deltaX = deltaX;
	}
	
	public boolean isPanelActive() {
        return active;
    }

    /**
     * Passing true does not make the view visible again; only false changes visibility, to GONE.
     */
    public void setPanelActive(boolean active) {
        this.active = active;
        if (!this.active) {
            setVisibility(View.GONE);
        } 
    }
	
	/*
	 * The view position depends on deltaX
	 */
	@Override
	protected void dispatchDraw(Canvas canvas) {
		// Only drawing moves, by deltaX pixels. The touch targets stay where layout placed them.
		if (deltaX != 0) {
		    canvas.translate(deltaX, 0f);
		}
		super.dispatchDraw(canvas);
	}
	
	
	public View getBackView() {
		return findViewById(R.id.content_back);
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if(animationTime != null && animationTime.isInAnim()) {
			// A refused ACTION_DOWN means the parent sends this view none of the rest of that
			// gesture.
			return false;
		}
		// The drag flag is read before dispatching this event, so it reflects the earlier moves of
		// the same gesture.
		if(ev.getAction() == MotionEvent.ACTION_UP && !isHorizontalDragged() && animationTime != null) {
			animationTime.resetState();
		}
		return super.dispatchTouchEvent(ev);
	}
	
	public void setAnimationTime(AnimationTime animationTime) {
		this.animationTime = animationTime;
	}
	
	public boolean isHorizontalDragged() {
		return bodyView.isHorizontalDragged();
	}
	
	public void reset() {
		bodyView.reset();
	}
}
