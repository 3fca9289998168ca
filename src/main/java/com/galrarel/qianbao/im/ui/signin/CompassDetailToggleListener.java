/*
 * Click handler for a step header that shows or hides the row's detail panel. On the last row it
 * also moves the bottom-corner background to whichever part is now lowest, matching what
 * CompassDetailAdapter.getView sets when binding.
 */
package com.galrarel.qianbao.im.ui.signin;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;

final class CompassDetailToggleListener implements View.OnClickListener{
	final CompassDetailAdapter.CompassDetailViewHolder holder;
	final int position;
	final CompassDetailAdapter adapter;
	CompassDetailToggleListener(CompassDetailAdapter adapter, CompassDetailAdapter.CompassDetailViewHolder holder, int position){
		this.adapter = adapter;
		this.holder = holder;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {
	    NBSEventTrace.onClickEvent(v);
		if(holder.rlStepDetail.getVisibility() == View.VISIBLE){
			int height = holder.rlStepDetail.getHeight();
			holder.rlStepDetail.setVisibility(View.GONE);
			// The last position is read from the adapter's list at click time, not at bind time.
			if(position == adapter.items.size() -1){
				holder.rlStepBrief.setBackgroundResource(R.drawable.compass_bottom_conner_bg);
				holder.rlStepDetail.setBackgroundResource(R.color.white);
			}
		}else{
			holder.rlStepDetail.setVisibility(View.VISIBLE);
			int height = holder.rlStepDetail.getHeight();
			if(position == adapter.items.size() -1){
				holder.rlStepBrief.setBackgroundResource(R.color.white);
				holder.rlStepDetail.setBackgroundResource(R.drawable.compass_bottom_conner_bg);
			}
			
		}
	}
}
