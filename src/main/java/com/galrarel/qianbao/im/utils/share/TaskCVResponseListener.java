package com.galrarel.qianbao.im.utils.share;

import com.android.volley.q;
import com.android.volley.u;
import com.galrarel.qianbao.im.model.task.TaskCV;
import com.galrarel.qianbao.im.ui.task.TaskShareCVActivity;

class TaskCVResponseListener implements u.b_2<TaskCV>{
	private final ShareLoginListener outer;

	TaskCVResponseListener(ShareLoginListener outer) {
		this.outer = outer;
	}

	@Override
	public void onResponse(q<?> request, TaskCV result) {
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
