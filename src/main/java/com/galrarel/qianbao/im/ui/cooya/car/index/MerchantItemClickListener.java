/*
 * Opens the detail screen for the tapped search result. The list position indexes
 * activity.merchants, the same list the search adapter was built with.
 */
package com.galrarel.qianbao.im.ui.cooya.car.index;

import android.view.View;
import android.widget.AdapterView;

import com.galrarel.qianbao.im.ui.cooya.car.merchant.MerchantDetailActivity;

//商户项点击监听器
final class MerchantItemClickListener implements AdapterView.OnItemClickListener {

    SearchMerchantActivity activity;

    MerchantItemClickListener(SearchMerchantActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        MerchantDetailActivity.start(activity, activity.merchants.get(i));
    }
}
