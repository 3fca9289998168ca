/*
 * Handles a click on a month button by parsing the index stored in its tag and moving the pager to
 * that page; views that are not RadioButtons are ignored.
 */
package com.galrarel.qianbao.im.ui.cooya.base.activity;

import android.view.View;
import android.widget.RadioButton;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class MonthClickListener implements View.OnClickListener {

    final DetailsBaseActivity activity;

    
    MonthClickListener(DetailsBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Passes the click to the tracing hook before handling it.
        NBSEventTrace.onClickEvent(v);
        
        if (v instanceof RadioButton) {
            int position = Integer.parseInt(v.getTag().toString());
            activity.mViewPager.setCurrentItem(position);
        }
    }

}
