/*
 * Lists payment records for the selected date, with rows drawn by ChargeMonthItemRenderer.
 * requestData asks HomeApi.loadChargeMonth for one page, and the ChargeMonthCallback it creates
 * decides whether that page replaces or extends the adapter.
 */
package com.galrarel.qianbao.im.ui.cooya.home.charge;

import android.widget.ListView;

import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.cooya.base.fragment.DetailsBaseFragment;
import com.galrarel.qianbao.im.ui.cooya.home.adapter.ChargeMonthItemRenderer;
import com.galrarel.qianbao.im.ui.cooya.home.net.HomeApi;

/**
 * 缴费纪录
 *
 */
public final class ChargeMonthFragment extends DetailsBaseFragment {

    @Override
    public final void requestData(boolean isRefresh, int page) {
        // Sends type "1" together with the base fragment's date, page number and shared error
        // listener. The refresh flag travels inside the callback.
        HomeApi.loadChargeMonth((BaseActivity) getActivity(), "1", date.getDate(), page, errorListener,
                new ChargeMonthCallback(this, isRefresh));
    }

    @Override
    public final void initListView(ListView listView) {
        adapter = new ChargeMonthItemRenderer();
        listView.setAdapter(adapter);
    }
}
