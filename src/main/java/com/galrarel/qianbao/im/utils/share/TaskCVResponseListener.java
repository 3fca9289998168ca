package com.galrarel.qianbao.im.utils.share;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.model.task.TaskCV;
import com.galrarel.qianbao.im.ui.task.TaskShareCVActivity;

class TaskCVResponseListener implements Response.Listener<TaskCV>{
	private final ShareLoginListener outer;

	TaskCVResponseListener(ShareLoginListener outer) {
		this.outer = outer;
	}

	@Override
	public void onResponse(Request<?> request, TaskCV result) {
		// getData() of the result is checked for null before promoter and sourceType are
		// copied onto it.
		if(result != null && result.getData() != null){
			TaskCV bean = result.getData();
			bean.setPromoter((String)outer.params.get("promoter"));
			bean.setSourceType((String)outer.params.get("sourceType"));
			TaskShareCVActivity.start(outer.activity, bean);
		}
	}
}
