/*
 * Takes the user's asset balances from a TourismIndexApi result, stores the bq and RMB balances on
 * the order activity, and shows both in its remaining-amount text.
 */
package com.galrarel.qianbao.im.ui.cooya.tourism.order;

import com.galrarel.qianbao.im.ui.cooya.model.AssetsModel;
import com.galrarel.qianbao.im.ui.cooya.tourism.index.TourismIndexApi;
import com.galrarel.qianbao.im.utils.Utils;

final class AssetsLoadCallback implements TourismIndexApi.ResultCallback {

    final CommitOrderActivity activity;

    AssetsLoadCallback(CommitOrderActivity commitorderactivity) {
        activity = commitorderactivity;
    }

    @Override
    public final void onResult(Object obj) {
        // The result must be an AssetsModel: any other type throws ClassCastException here, and a
        // null result passes the cast but fails on getBq below.
        AssetsModel assetsmodel = (AssetsModel)obj;
        activity.bqBalance = assetsmodel.getBq();
        activity.rmbBalance = assetsmodel.getRmb();
        // The RMB balance is turned into a string and formatted by Utils.formatQBB2RMB for the %s
        // slot, while the bq balance fills %d as an Integer.
        activity.leftAmountTv.setText(String.format("\u60a8\u5f53\u524d\u53ef\u7528\u4f59\u989d\u4e3a%s\u5143\uff0c\u5b9d\u5238\u53ef\u7528\u4f59\u989d\u4e3a%d\u5b9d\u5238", new Object[] {
            Utils.formatQBB2RMB((new StringBuilder()).append(assetsmodel.getRmb()).toString(), false, false, false), Integer.valueOf(assetsmodel.getBq())
        }));
    }
}
