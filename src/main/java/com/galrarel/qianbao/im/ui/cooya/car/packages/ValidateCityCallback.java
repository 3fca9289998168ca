/*
 * Handles the purchase check started by BuyClickListener. It always hides the waiting dialog
 * first. A returned ValidateCity opens the city-validation dialog, and a null result shows an
 * alert that the package cannot be bought.
 */
package com.galrarel.qianbao.im.ui.cooya.car.packages;

import com.galrarel.qianbao.im.model.car.ValidateCity;
import com.galrarel.qianbao.im.utils.AlertDialogUtil;
import com.galrarel.qianbao.im.ui.cooya.car.CarWashApi;

final class ValidateCityCallback implements CarWashApi.ResultCallback {
    final BuyClickListener handler;

    ValidateCityCallback(BuyClickListener handler) {
        this.handler = handler;
    }

    @Override
    public final void onResult(Object object) {
        ValidateCity city = (ValidateCity) object;
        this.handler.activity.hideWaitingDialog();
        // A null result is the only case treated as not purchasable. Any non-null ValidateCity
        // goes to showValidateCityDialog.
        if (city != null) {
            CarPackageDetailActivity.showValidateCityDialog(this.handler.activity, city);
            return;
        }
        AlertDialogUtil.getInstance().SimpleAlertDialog(this.handler.activity.mContext, "非常抱歉，当前套餐暂不支持购买！\n您可以更换其他套餐");
    }
}
