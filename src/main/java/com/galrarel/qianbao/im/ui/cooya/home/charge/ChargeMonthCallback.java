/*
 * Handles a loaded charge-month page for ChargeMonthFragment and pushes its rows into that
 * fragment's adapter. A refresh replaces the list and a non-refresh load appends to it. When the
 * server returns no rows, pageIndex is decremented, and the user sees either the empty view or a
 * "no more data" toast.
 */
package com.galrarel.qianbao.im.ui.cooya.home.charge;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.cooya.home.net.HomeApi;
import com.galrarel.qianbao.im.ui.cooya.model.MyHomeChargeMonthModel;
import com.galrarel.qianbao.im.utils.ShowUtils;

import java.util.List;

final class ChargeMonthCallback implements HomeApi.ChargeMonthCallback {
    final boolean refresh;
    final ChargeMonthFragment fragment;

    ChargeMonthCallback(ChargeMonthFragment fragment, boolean refresh) {
        this.fragment = fragment;
        this.refresh = refresh;
    }

    @Override
    public final void onChargeMonthLoaded(MyHomeChargeMonthModel model) {

        List<MyHomeChargeMonthModel.Data> data = model.getData();
        if (refresh) {

            // An empty refresh shows the empty view, because nothing was loaded at all.
            if (data == null || data.size() == 0) {

                fragment.pageIndex -= 1;
                fragment.emptyView.setState(2, R.drawable.icon_nolist, "暂无数据");

            } else {

                fragment.adapter.setData(data);

            }

        } else {

            // An empty later page keeps the existing rows and only tells the user that nothing
            // more is available.
            if (data == null || data.size() == 0) {

                fragment.pageIndex -= 1;
                ShowUtils.showToast("暂无更多数据");

            } else {

                fragment.adapter.addData(data);
            }
    	}
    }
}
