/*
 * Click handler for a homepage action element that first runs the inherited action handling and
 * then reports the click. It records the click event, calls the parent onClick, and builds a
 * banner event request from the floor, model, label and field tags given at construction. The
 * request goes onto the application request queue; if the builder throws its build exception, the
 * stack trace is printed and nothing is sent, but the action has already run.
 */
package com.galrarel.qianbao.im.logic.homepage;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.QianbaoApplication;
import com.galrarel.qianbao.im.logic.action.ActionClickListener;
import com.galrarel.qianbao.im.model.action.ActionElement;
import com.galrarel.qianbao.im.ui.BaseActivity;

public class ActionElementClickListener extends ActionClickListener {

	private String floorType;
	private String floorIndex;
	private String modelIndex;
	private String labelTag;
	private String fieldTag;
    public ActionElementClickListener(ActionElement element,BaseActivity activity,
    		String floorType,String floorIndex,String modelIndex,String labelTag,String fieldTag) {
    	super(element,activity);
    	this.floorType = floorType;
    	this.floorIndex = floorIndex;
    	this.modelIndex = modelIndex;
    	this.labelTag = labelTag;
    	this.fieldTag = fieldTag;
    }

    @Override
    public void onClick(View v) {
    	
    	NBSEventTrace.onClickEvent(v);

    	super.onClick(v);
		BannerEventRequest request = null;
        try {
        	BannerEventRequestBuilder builder = new BannerEventRequestBuilder();
        	builder.setFloorType(floorType).setFloorIndex(floorIndex)
        	.setModelIndex(modelIndex)
        	.setLabelTag(labelTag)
        	.setFieldTag(fieldTag);
        	request = builder.build();
        	QianbaoApplication.getInstance().getRequestQueue().add(request);
		} catch (BannerEventRequestBuilder.BannerBuildException e) {
			e.printStackTrace();
		}
    }
}
