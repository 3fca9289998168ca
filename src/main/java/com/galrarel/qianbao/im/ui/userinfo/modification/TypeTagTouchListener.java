/*
 * Handles touches on a tag in ModifyTypeActivity. When a finger lifts within the rightmost 48dp of
 * the tag, it removes the tag's text from the activity's types list and the tag view from the flow
 * layout. It returns true for every event, so the tag consumes all of its touches.
 */
package com.galrarel.qianbao.im.ui.userinfo.modification;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.utils.DisplayMetricsUtils;

final class TypeTagTouchListener implements View.OnTouchListener {
	final ModifyTypeActivity activity;
	final TextView view;
	
	TypeTagTouchListener(ModifyTypeActivity activity, TextView view)
	{
		this.activity = activity;
		this.view = view;
	}
	@Override
	public final boolean onTouch(View touchedView, MotionEvent event) {
		NBSEventTrace.onTouchEvent(touchedView, event);
		switch (event.getAction())
		{
		// Action 1 is MotionEvent.ACTION_UP. Because this listener consumes the touches,
		// performClick() is called here explicitly, whether or not the tag was removed.
		case 1:
			// a tap on the right 48dp of the tag removes it
			if(event.getX() >
					touchedView.getWidth() - DisplayMetricsUtils.dp2px(48.0F)) {
				String type = view.getText().toString();
				// remove(Object) drops the first equal string, which is the only one because
				// onClick() blocks duplicates.
				activity.types.remove(type);
				activity.flowLayout.removeView(view);
			}
			touchedView.performClick();
			break;
		default:
			break;
		}
		return true;
	}
}
