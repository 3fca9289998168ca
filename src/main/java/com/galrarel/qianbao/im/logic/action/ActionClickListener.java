/*
 * Click listener that runs the jump an ActionElement describes: each click is first passed to the
 * NBSEventTrace hook, then handed to ActionNavigator.
 */
package com.galrarel.qianbao.im.logic.action;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.model.action.ActionElement;
import com.galrarel.qianbao.im.ui.BaseActivity;

public class ActionClickListener implements View.OnClickListener {
   
	private ActionNavigator jumper;
	
	public ActionClickListener(ActionElement element, BaseActivity activity) {
		// The navigator is built once, so every click reuses the same element and activity.
		this.jumper = new ActionNavigator(activity, element);
	}

	@Override
	public void onClick(View view) {
	    NBSEventTrace.onClickEvent(view);
		this.jumper.navigate();
	}
}
