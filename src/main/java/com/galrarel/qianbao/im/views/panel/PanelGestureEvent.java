/*
 * Callbacks the drag layout uses to clear gesture state on each press and to cancel it on a tap.
 */
package com.galrarel.qianbao.im.views.panel;

public interface PanelGestureEvent {

	public void cancelRawGesture();
	public void reset();
	
}
