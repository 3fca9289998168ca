/*
 * Copies the bq and rmb amounts from an AssetsModel result into CarPackageCommitActivity's
 * leftAmount and rmbAmount fields, then shows both amounts in mLeftAmountTv.
 */
package com.galrarel.qianbao.im.ui.cooya.car.packages;

import com.galrarel.qianbao.im.ui.cooya.model.AssetsModel;
import com.galrarel.qianbao.im.ui.cooya.tourism.index.TourismIndexApi;
import com.galrarel.qianbao.im.utils.Utils;

final class BalanceCallback implements TourismIndexApi.ResultCallback {

    final CarPackageCommitActivity carPackageCommitActivity;

    BalanceCallback(CarPackageCommitActivity carPackageCommitActivity) {
        this.carPackageCommitActivity = carPackageCommitActivity;
    }

    @Override
    public final void onResult(Object obj) {
        AssetsModel assetsModel = (AssetsModel) obj;
        carPackageCommitActivity.leftAmount = assetsModel.getBq();
        carPackageCommitActivity.rmbAmount = assetsModel.getRmb();
        // The rmb value goes through Utils.formatQBB2RMB, with all three flags false, before
        // filling %s. The bq value fills %d, so getBq must return an integer type, or
        // String.format throws.
        carPackageCommitActivity.mLeftAmountTv.setText(String.format("您当前可用余额为%s元，宝券可用余额为%d宝券",
                Utils.formatQBB2RMB("" + assetsModel.getRmb(), false, false, false),
                assetsModel.getBq()));
    }
}
