/*
 * Turns a fetched gene order detail into the detail screen by writing straight into view fields
 * and the detailData field of the owning GeneDetailActivity. GeneOrderApi invokes onResult with
 * the response object, which is cast to GeneDetailModel. The order's numeric status picks the
 * header background, which timestamp rows are shown and whether the auto-receive countdown and
 * delivery button appear. The receipt, price, payment, express and distribution-person sections
 * are then filled in a fixed sequence from the same data object and its OrderReceiptBean.
 */
package com.galrarel.qianbao.im.ui.cooya.gene;

import android.text.TextUtils;
import android.view.View;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.cooya.model.GeneDetailModel;
import com.galrarel.qianbao.im.utils.Utils;
import com.galrarel.qianbao.im.views.FrescoImageControllerFactory;

import java.util.List;

final class GeneDetailDataCallback implements GeneOrderApi.ResultCallback {

    final GeneDetailActivity activity;

    GeneDetailDataCallback(GeneDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object dataObject) {
        // The cast assumes GeneOrderApi hands this callback a GeneDetailModel; any other type
        // throws ClassCastException.
        GeneDetailModel detailModel = (GeneDetailModel) dataObject;
        // Assigned before the null check, so a response with no data still replaces whatever
        // detail the activity held before, and the views are then left untouched.
        activity.detailData = detailModel.getData();
        if (activity.detailData != null) {
            // Fetched once and reused by the status 2 and 5 shipping-time rows, the consignee rows
            // and the express section.
            GeneDetailModel.Data.OrderReceiptBean orderReceipt = activity.detailData.getOrderReceipt();
            // The countdown and delivery button appear only for status 2 with a positive remaining
            // time; zero or negative seconds, or any other status, hides both.
            if (activity.detailData.getStatus() == 2 && activity.detailData.getDiffSecs() > 0) {
                activity.mDeliveryDateText.setVisibility(View.VISIBLE);
                // The remaining seconds are turned into text by Utils.formatTime, and a fixed
                // suffix is appended to that text.
                activity.mDeliveryDateText.setText(Utils.formatTime(activity.detailData.getDiffSecs()) + "后将自动收货");
                activity.mDeliveryButton.setVisibility(View.VISIBLE);
            } else {
                activity.mDeliveryDateText.setVisibility(View.GONE);
                activity.mDeliveryButton.setVisibility(View.GONE);
            }
            activity.mStateText.setText(activity.detailData.getStatusName());
            activity.mOrderNoText.setText("订单编号 " + activity.detailData.getDisplayOrderNo());

            // Each case sets the header background and turns on the timestamp rows for that
            // status. The switch only sets rows VISIBLE and never hides them, so a status outside
            // 1 to 6 changes neither the background nor any row.
            switch (activity.detailData.getStatus()) {
                case 1:

                    activity.mOrderStateLinear.setBackgroundResource(R.drawable.cooya_gene_order_state_1);
                    activity.mOrderDateText.setText("下单时间：" + activity.detailData.getCreateTime());
                    activity.mOrderDateText.setVisibility(View.VISIBLE);
                    activity.mPayDateText.setText("支付时间：" + activity.detailData.getPayTradeTime());
                    activity.mPayDateText.setVisibility(View.VISIBLE);
                    break;
                case 4:

                    activity.mOrderStateLinear.setBackgroundResource(R.drawable.cooya_gene_order_state_4);
                    activity.mOrderDateText.setText("下单时间：" + activity.detailData.getCreateTime());
                    activity.mOrderDateText.setVisibility(View.VISIBLE);
                    activity.mPayDateText.setText("支付时间：" + activity.detailData.getPayTradeTime());
                    activity.mPayDateText.setVisibility(View.VISIBLE);
                    break;
                case 5:

                    activity.mOrderStateLinear.setBackgroundResource(R.drawable.cooya_gene_order_state_5);
                    activity.mOrderStateLinear.setBackgroundResource(R.drawable.cooya_gene_order_state_2);
                    activity.mOrderDateText.setText("下单时间：" + activity.detailData.getCreateTime());
                    activity.mOrderDateText.setVisibility(View.VISIBLE);
                    activity.mPayDateText.setText("支付时间：" + activity.detailData.getPayTradeTime());
                    activity.mPayDateText.setVisibility(View.VISIBLE);
                    // Status 5 shows the shipping time from the receipt and the confirm time in
                    // the completion row.
                    activity.mSendDateText.setText("发货时间：" + orderReceipt.getExpressTime());
                    activity.mSendDateText.setVisibility(View.VISIBLE);
                    activity.mCompleteDateText.setText("完成时间：" + activity.detailData.getConfirmTime());
                    activity.mCompleteDateText.setVisibility(View.VISIBLE);
                    break;
                case 6:

                    activity.mOrderStateLinear.setBackgroundResource(R.drawable.cooya_gene_order_state_6);
                    activity.mOrderStateLinear.setBackgroundResource(R.drawable.cooya_gene_order_state_2);
                    activity.mOrderDateText.setText("下单时间：" + activity.detailData.getCreateTime());
                    activity.mOrderDateText.setVisibility(View.VISIBLE);
                    activity.mPayDateText.setText("支付时间：" + activity.detailData.getPayTradeTime());
                    activity.mPayDateText.setVisibility(View.VISIBLE);
                    // Status 6 reuses the completion row but gives it a refund label and the
                    // refund trade time instead of the confirm time.
                    activity.mCompleteDateText.setText("退款时间：" + activity.detailData.getRefundTradeTime());
                    activity.mCompleteDateText.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    activity.mOrderStateLinear.setBackgroundResource(R.drawable.cooya_gene_order_state_2);
                    activity.mOrderDateText.setText("下单时间：" + activity.detailData.getCreateTime());
                    activity.mOrderDateText.setVisibility(View.VISIBLE);
                    activity.mPayDateText.setText("支付时间：" + activity.detailData.getPayTradeTime());
                    activity.mPayDateText.setVisibility(View.VISIBLE);
                    // Status 2 shows the shipping time but no completion row.
                    activity.mSendDateText.setText("发货时间：" + orderReceipt.getExpressTime());
                    activity.mSendDateText.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    activity.mOrderStateLinear.setBackgroundResource(R.drawable.cooya_gene_order_state_3);
                    activity.mOrderDateText.setText("下单时间：" + activity.detailData.getCreateTime());
                    activity.mOrderDateText.setVisibility(View.VISIBLE);
                    activity.mPayDateText.setText("支付时间：" + activity.detailData.getPayTradeTime());
                    activity.mPayDateText.setVisibility(View.VISIBLE);
                    break;

            }

            // The consignee rows are filled for every status from the receipt object fetched
            // above.
            activity.mConsigneeNameText.setText("收货人：" + orderReceipt.getName());
            activity.mConsigneePhoneText.setText(orderReceipt.getMobile());
            activity.mConsigneeAddText.setText("收货地址：" + orderReceipt.getAllAddress());

            activity.mProductIconImage.setController(FrescoImageControllerFactory.staticInstance(activity.detailData.getImgUrl()));
            activity.mProductNameText.setText(activity.detailData.getSpuName());
            activity.mSpecificationText.setText(activity.detailData.getSpecDimName() + "：" + activity.detailData.getSkuName());
            // Each price is turned into a String by concatenation before it is passed to
            // Utils.formatQBB2RMB, and every price here uses the same three flags.
            activity.mRealityPriceText.setText(Utils.formatQBB2RMB("" + activity.detailData.getPromotionPrice(), true, true, false));
            activity.mOriginalPriceText.setText(Utils.formatQBB2RMB("" + activity.detailData.getOrigPrice(), true, true, false));
            activity.mCountText.setText("X" + activity.detailData.getQuantity());
            // Multiplication binds tighter than concatenation, so the product is computed first.
            // For example, a sale price of 1500 and a quantity of 2 pass "3000" to the formatter.
            activity.mSumPriceText.setText(Utils.formatQBB2RMB("" + activity.detailData.getSalePrice() * activity.detailData.getQuantity(), true, true, false));

            activity.mFavorableText.setText(Utils.formatQBB2RMB("" + activity.detailData.getDiscount(), true, true, false));
            activity.mOrderSumPriceText.setText(Utils.formatQBB2RMB("" + activity.detailData.getTotalAmount(), true, true, false));

            int actual_payment_rmb = activity.detailData.getRmbAmount();
            int actual_payment_qb = activity.detailData.getBqAmount();
            // The paid text depends on which parts are positive. For example, rmb 1200 with 50 of
            // the second amount gives the formatted rmb text, then " + 50" and the unit. rmb 0
            // with 50 gives only "50" plus the unit. When both are zero or below the text is "0".
            if (actual_payment_rmb > 0 && actual_payment_qb > 0) {
                activity.mActualPaymentText.setText(Utils.formatQBB2RMB("" + actual_payment_rmb, true, true, false) + " + " + actual_payment_qb + "宝券");
            } else if (actual_payment_rmb > 0) {
                activity.mActualPaymentText.setText(Utils.formatQBB2RMB(String.valueOf(actual_payment_rmb), true, true, false));
            } else if (actual_payment_qb > 0) {
                activity.mActualPaymentText.setText(actual_payment_qb + "宝券");
            } else {
                activity.mActualPaymentText.setText("0");
            }

            String express_company = orderReceipt.getExpressCompany();
            String express_no = orderReceipt.getExpressNo();

            // When both the express company and number are empty, the whole express block and its
            // spacers are hidden. Otherwise only the empty half is hidden, and the copy button
            // goes with the number.
            if (TextUtils.isEmpty(express_company) && TextUtils.isEmpty(express_no)) {
                activity.mExpressRelative.setVisibility(View.GONE);
                activity.mExpressSpace1.setVisibility(View.GONE);
                activity.mExpressSpace2.setVisibility(View.GONE);
                activity.mExpressView.setVisibility(View.GONE);
            } else {
                if (TextUtils.isEmpty(express_company)) {
                    activity.mExpressTagText.setVisibility(View.GONE);
                    activity.mExpressText.setVisibility(View.GONE);
                } else {
                    activity.mExpressText.setText(express_company);
                }
                if (TextUtils.isEmpty(express_no)) {
                    activity.mExpressNoTagText.setVisibility(View.GONE);
                    activity.mExpressNoText.setVisibility(View.GONE);
                    activity.mCopyExpressNoButton.setVisibility(View.GONE);
                } else {
                    activity.mExpressNoText.setText(express_no);
                }
            }

            // The text is cleared and then each name is appended followed by four spaces. For
            // example, the names A and B give "A    B    ", with a trailing gap.
            List<GeneDetailModel.Data.PersonListBean> distributionPeopleList = activity.detailData.getPersonList();
            activity.mDistributionPeopleText.setText("");
            for (int i = 0; i < distributionPeopleList.size(); i++) {
                activity.mDistributionPeopleText.append(distributionPeopleList.get(i).getName());
                activity.mDistributionPeopleText.append("    ");
            }
        }
    }
}
