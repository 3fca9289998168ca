/*
 * Shows charge records for the date held by the base fragment and draws each row with
 * SdmItemRenderer. Each page is requested through HomeApi.loadChargeMonth with a fresh
 * ChargeDetailCallback, which fills or extends this fragment's adapter.
 */
package com.galrarel.qianbao.im.ui.cooya.home.charge;

import android.widget.ListView;

import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.cooya.base.fragment.DetailsBaseFragment;
import com.galrarel.qianbao.im.ui.cooya.home.adapter.SdmItemRenderer;
import com.galrarel.qianbao.im.ui.cooya.home.net.HomeApi;

public final class ChargeDetailFragment extends DetailsBaseFragment {

    @Override
    public final void requestData(boolean isRefresh, int page) {

        // The type argument "2" is the only difference from ChargeMonthFragment's request, which
        // sends "1".
        HomeApi.loadChargeMonth((BaseActivity) getActivity(), "2", date.getDate(), page, errorListener,
                new ChargeDetailCallback(this, isRefresh));

    }

    @Override
    public final void initListView(ListView listView) {
        adapter = new SdmItemRenderer();
        listView.setAdapter(adapter);
    }

}
