/*
 * Row click handler that ServiceAdapter's constructor registers; it opens SubscribeColumnActivity
 * for the tapped service.
 */
package com.galrarel.qianbao.im.ui.subscribe.adapter;

import android.view.View;

import com.galrarel.qianbao.im.model.subscriber.ServiceinfoBean;
import com.galrarel.qianbao.im.ui.subscribe.activity.SubscribeColumnActivity;

final class ItemClickListener implements ItemListAdapter.OnItemClickListener {
    final ServiceAdapter adapter;

    ItemClickListener(ServiceAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * The object is cast to ServiceinfoBean, so an item of any other type throws a
     * ClassCastException.
     */
    @Override
    public void onItemClick(View view, Object object, int position) {
        ServiceinfoBean serviceinfoBean = (ServiceinfoBean) object;
        SubscribeColumnActivity.start(adapter.cxt,serviceinfoBean);
    }
}
