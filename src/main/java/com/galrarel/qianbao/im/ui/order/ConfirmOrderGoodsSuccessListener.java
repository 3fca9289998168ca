/*
 * Compares the freshly loaded goods with the chosen model before an order goes ahead. If
 * isSKUModify reports no change, the flow continues in refreshGoods. Otherwise the activity takes
 * the new goods, switches to the latest model and redraws. It then asks in a prompt whether to buy
 * at the new price and broadcasts goods_price_changed with the new goods. A missing model ends the
 * attempt with a toast and re-enables confirm.
 */
package com.galrarel.qianbao.im.ui.order;

import android.content.Intent;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.goods.GoodsInfo;
import com.galrarel.qianbao.im.model.goods.GoodsModel;
import com.galrarel.qianbao.im.utils.ShowUtils;
import com.galrarel.qianbao.im.utils.Utils;
import com.galrarel.qianbao.im.views.MyPromptDialog;

final class ConfirmOrderGoodsSuccessListener implements Response.Listener {

    final ConfirmOrderActivity activity;

    ConfirmOrderGoodsSuccessListener(ConfirmOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Request request, Object object) {
        GoodsInfo response = (GoodsInfo) object;
        GoodsInfo goods = response.getData();
        // An unchanged SKU returns right after refreshGoods. No dialog is hidden and no price
        // prompt is shown on this path.
        if (!goods.isSKUModify(activity.goodsModel)) {
            ConfirmOrderActivity.refreshGoods(activity);
            return;
        }
        activity.hideWaitingDialog();
        activity.goodsInfo = goods;
        GoodsModel latestModel = activity.goodsInfo.getLastestSKU(activity.goodsModel);
        // When no latest model is found, the toast says the product model does not exist, and
        // confirm is re-enabled so the user can choose again.
        if (latestModel == null) {
            ShowUtils.showToast("该商品型号不存在");
            activity.hideWaitingDialog();
            activity.enableConfirm();
            return;
        }
        activity.goodsModel = latestModel;
        activity.updateGoodsDisplay();
        MyPromptDialog dialog = new MyPromptDialog(activity.mContext);
        dialog.setButtonVisiableModel(3);
        dialog.setTitle("确认购买");
        dialog.SetTitleIcon(R.drawable.conform_head_icon);
        // The two message forms differ only by the 元 unit suffix, which is dropped when
        // isNegotiated holds for the price.
        String msg = Utils.isNegotiated(activity.goodsModel.getSkuPrice()) ? String.format("商品价格变更为%s，是否购买？", new Object[]{Utils.formatPriceInRMB(activity.goodsModel.getSkuPrice())}) : String.format("商品价格变更为%s元，是否购买？", new Object[]{Utils.formatPriceInRMB(activity.goodsModel.getSkuPrice())});
        dialog.setMsg(msg);
        // The dialog listener keeps this listener and reaches the activity through its activity
        // field.
        dialog.setClickListener(new ConfirmOrderPriceChangeDialogListener(this));
        dialog.showDialog();
        // The broadcast goes out right after the dialog shows, before the user answers it.
        Intent intent = new Intent("goods_price_changed");
        intent.putExtra("data", goods);
        activity.mContext.sendBroadcast(intent);
    }
}
