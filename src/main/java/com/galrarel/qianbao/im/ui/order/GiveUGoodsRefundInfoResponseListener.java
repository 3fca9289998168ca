/*
 * Fills the return form from a RefundGoodsInfo response: it stores the info on the activity, then
 * sets the amount, the shopping card field, the note with an icon sized to the note, the goods
 * status and service, the comment, existing pictures, the status-dependent titles and types, and
 * finally the chosen reason.
 */
package com.galrarel.qianbao.im.ui.order;

import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.logic.chat.ChatUtil;
import com.galrarel.qianbao.im.logic.friendscircle.SharePicEntry;
import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.model.goods.CancelReasonItem;
import com.galrarel.qianbao.im.model.refund.RefundGoodsInfo;
import com.galrarel.qianbao.im.utils.Utils;
import com.galrarel.qianbao.im.views.RefundItemView;

import java.util.ArrayList;
import java.util.List;

/**
 * Prefills the return form from an existing application; a null payload leaves it empty for a first
 * application.
 */
final class GiveUGoodsRefundInfoResponseListener implements com.android.volley.Response.Listener {
    final GiveUGoodsActivity activity;

    GiveUGoodsRefundInfoResponseListener(GiveUGoodsActivity giveUGoodsActivity) {
        this.activity = giveUGoodsActivity;
    }

    @Override
    public final void onResponse(com.android.volley.Request request, Object obj) {
        QBDataResponse response = (QBDataResponse) obj;
        this.activity.hideWaitingDialog();
        // The value is stored even when null, replacing any earlier value on the activity.
        this.activity.refundGoodsInfo = (RefundGoodsInfo) response.getData();
        if (this.activity.refundGoodsInfo != null) {
            CancelReasonItem cancelReasonItem = new CancelReasonItem();
            // The numeric reason id becomes a string, for example 7 gives "7"; the item is applied
            // to the reason view only at the end.
            cancelReasonItem.setId(String.valueOf(this.activity.refundGoodsInfo.getReasonId()));
            cancelReasonItem.setName(this.activity.refundGoodsInfo.getReturnReason());
            // The refund total is formatted with Utils.formatQBB2RMB, with all three flags false,
            // and put into the editable amount field.
            this.activity.refundAmountEdit.setText(Utils.formatQBB2RMB(String.valueOf(this.activity.refundGoodsInfo.getRefundTotal()), false, false, false));
            this.activity.refundNoteText.setVisibility(View.VISIBLE);
            if (this.activity.refundGoodsInfo.getShoppingCardAmount() > 0) {
                // With a shopping card share the amount field gets input type TYPE_NULL, so the keyboard
                // cannot edit it.
                this.activity.refundAmountEdit.setInputType(InputType.TYPE_NULL);
                this.activity.shoppingCardText.setVisibility(View.VISIBLE);
                this.activity.shoppingCardText.setText(String.valueOf(this.activity.refundGoodsInfo.getShoppingCardAmount()));
                this.activity.refundNoteText.setText("成功退款，将退还订单交易服务费\r\n宝购卡退款请到“我的宝购卡”中查看");
            } else {
                // With no shopping card amount (zero or less), the default note comes from the
                // activity and the amount field keeps its input type.
                GiveUGoodsActivity.showDefaultRefundNote(this.activity);
            }
            // Mode 0 is MeasureSpec.UNSPECIFIED, so the note is measured at its natural size
            // before layout, and its height covers one or two lines depending on the note chosen
            // above.
            int widthSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
            int heightSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
            this.activity.refundNoteText.measure(widthSpec, heightSpec);
            Drawable drawable = this.activity.getResources().getDrawable(R.drawable.refund_note_exclamatory_mark);
            int measuredHeight = this.activity.refundNoteText.getMeasuredHeight();
            // setCompoundDrawables draws with the bounds as set, so the icon keeps its intrinsic
            // width and is stretched to the note's measured height.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), measuredHeight);
            this.activity.refundNoteText.setCompoundDrawables(drawable, null, null, null);
            int receiveStatus = this.activity.refundGoodsInfo.getReceiveStatus();
            // Only 0 counts as not received; every other value shows the received status and the
            // refund-and-return service.
            if (receiveStatus == 0) {
                this.activity.goodsStatusItemView.setContentTxt(RefundItemView.goods_status_not_receive);
                this.activity.serviceItemView.setContentTxt(RefundItemView.service_content_refund);
            } else {
                this.activity.goodsStatusItemView.setContentTxt(RefundItemView.goods_status_received);
                this.activity.serviceItemView.setContentTxt(RefundItemView.service_content_refundandreturn);
            }
            // A null comment is shown as an empty field (setText(null)).
            this.activity.commentItemView.setContentTxt(this.activity.refundGoodsInfo.getReturnComment());
            String picUrls = this.activity.refundGoodsInfo.getPicUrls();
            if (!TextUtils.isEmpty(picUrls)) {
                // Each comma-separated URL gets one inflated picture view and one SharePicEntry,
                // for example "a.jpg,b.jpg" gives two of each; entries are appended to picEntries,
                // which is not cleared first.
                String[] split = picUrls.split(",");
                List arrayList = new ArrayList();
                for (int i = 0; i < split.length; i++) {
                    arrayList.add(this.activity.inflater.inflate(R.layout.goods_add_pic, null));
                    SharePicEntry sharePicEntry = new SharePicEntry(split[i], ChatUtil.toAvatarUrlOrNull(split[i]), split[i]);
                    this.activity.picEntries.add(sharePicEntry);
                }
                this.activity.picContainer.setPicViews(arrayList);
                this.activity.picContainer.setVisibility(View.VISIBLE);
                // With the existing pictures shown, the add-picture view is hidden.
                this.activity.addPicView.setVisibility(View.GONE);
            }
            // Unlike the status check above, this block matches 0 and 1 only, so any other
            // receiveStatus keeps whatever titles, hint and types the views already had.
            if (receiveStatus == 0) {
                this.activity.serviceItemView.setContentTxt(RefundItemView.service_content_refund);
                this.activity.serviceItemView.setContentDisable(false);
                this.activity.reasonItemView.setTitleText("退款原因");
                this.activity.reasonItemView.setHintContent("请选择退款原因");
                this.activity.commentItemView.setTitleText("退款说明");
                this.activity.reasonItemView.setType(0);
                this.activity.commentItemView.setType(0);
            } else if (receiveStatus == 1) {
                this.activity.serviceItemView.setContentTxt(RefundItemView.service_content_refundandreturn);
                this.activity.serviceItemView.setContentDisable(false);
                this.activity.reasonItemView.setTitleText("退货原因");
                this.activity.reasonItemView.setHintContent("请选择退货原因");
                this.activity.reasonItemView.setType(1);
                this.activity.commentItemView.setTitleText("退货说明");
                this.activity.commentItemView.setType(1);
            }
            // The saved reason is applied after the setType calls, so it is set on the reason view
            // in its final refund or return mode.
            this.activity.reasonItemView.setSelectedReasonItem(cancelReasonItem);
            this.activity.reasonItemView.setContentTxt(this.activity.refundGoodsInfo.getReturnReason());
        }
        // No refund info: no application yet, so the form stays empty and submit applies anew.
    }
}
