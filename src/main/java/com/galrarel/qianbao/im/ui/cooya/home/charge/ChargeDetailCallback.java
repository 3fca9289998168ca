/*
 * Receives the result of a charge-month request sent by ChargeDetailFragment and writes it into
 * that fragment's list. The refresh flag, fixed when the request was made, decides whether the
 * rows replace the adapter's contents or are appended to them. A null or empty row list lowers the
 * fragment's pageIndex by one instead of touching the adapter.
 */
package com.galrarel.qianbao.im.ui.cooya.home.charge;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.cooya.home.net.HomeApi;
import com.galrarel.qianbao.im.ui.cooya.model.MyHomeChargeMonthModel;
import com.galrarel.qianbao.im.utils.ShowUtils;

import java.util.List;

final class ChargeDetailCallback implements HomeApi.ChargeMonthCallback {

    final boolean refresh;
    final ChargeDetailFragment fragment;

    ChargeDetailCallback(ChargeDetailFragment fragment, boolean refresh) {
        this.fragment = fragment;
        this.refresh = refresh;
    }

    @Override
    public final void onChargeMonthLoaded(MyHomeChargeMonthModel model) {
        List<MyHomeChargeMonthModel.Data> data = model.getData();
        // On a refresh, a page with no rows switches the empty view on. For a later page, no rows
        // only shows a toast and leaves the rows already listed.
        if (refresh) {
            if (data == null || data.size() == 0) {
                fragment.pageIndex -= 1;
                fragment.emptyView.setState(2, R.drawable.icon_nolist, "暂无数据");
            } else {
                fragment.adapter.setData(data);
            }
        } else {
            if (data == null || data.size() == 0) {
                fragment.pageIndex -= 1;
                ShowUtils.showToast("暂无更多数据");
            } else {
                fragment.adapter.addData(data);
            }
        }
    }
}
