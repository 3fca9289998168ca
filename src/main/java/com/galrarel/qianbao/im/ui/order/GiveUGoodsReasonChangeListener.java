/*
 * Switches the return screen's labels when the goods status changes: the not-received status shows
 * the refund service and refund titles with type 0, and the received status shows the
 * refund-and-return service and return titles with type 1.
 */
package com.galrarel.qianbao.im.ui.order;

import com.galrarel.qianbao.im.views.RefundItemView;

final class GiveUGoodsReasonChangeListener implements RefundItemView.SelectedChangeInterface {
    final GiveUGoodsActivity activity;

    GiveUGoodsReasonChangeListener(GiveUGoodsActivity giveUGoodsActivity) {
        this.activity = giveUGoodsActivity;
    }

    @Override
    public final void selectedChange(String goodsStatus) {
        if (RefundItemView.goods_status_not_receive.equals(goodsStatus)) {
            this.activity.serviceItemView.setContentTxt(RefundItemView.service_content_refund);
            // Both branches call setContentDisable(false) on the service item, and the type each
            // sets is shared by the reason and comment items.
            this.activity.serviceItemView.setContentDisable(false);
            this.activity.reasonItemView.setTitleText("退款原因");
            this.activity.reasonItemView.setHintContent("请选择退款原因");
            this.activity.commentItemView.setTitleText("退款说明");
            this.activity.reasonItemView.setType(0);
            this.activity.commentItemView.setType(0);
            return;
        }
        // A status equal to neither constant leaves every view unchanged.
        if (RefundItemView.goods_status_received.equals(goodsStatus)) {
            this.activity.serviceItemView.setContentTxt(RefundItemView.service_content_refundandreturn);
            this.activity.serviceItemView.setContentDisable(false);
            this.activity.reasonItemView.setTitleText("退货原因");
            this.activity.reasonItemView.setHintContent("请选择退货原因");
            this.activity.commentItemView.setTitleText("退货说明");
            this.activity.reasonItemView.setType(1);
            this.activity.commentItemView.setType(1);
        }
    }
}
