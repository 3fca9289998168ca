/*
 * Click handler that TaskBannerAdapter attaches to each page's checklist image: it records the
 * click with the NBS event tracer and opens a fixed H5 home page, using the adapter's context.
 */
package com.galrarel.qianbao.im.ui.task.helper;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.ui.BaseHtmlActivity;

final class BannerClickListener implements View.OnClickListener {
    
    final TaskBannerAdapter adapter;
    
    BannerClickListener(TaskBannerAdapter adapter){
        this.adapter = adapter;
    }
    
    /**
     * 打开H5页面
     */
    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        BaseHtmlActivity.start(adapter.context, "https://h5.partner.example/h5/#/home");
    }

}
