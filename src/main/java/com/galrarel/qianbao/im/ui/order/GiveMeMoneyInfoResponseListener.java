/*
 * Handles the refund-info response for the refund-only screen: it stores the RefundGoodsInfo on
 * the activity, then rebuilds the reason, amount, shopping card text, the note with an icon sized
 * to the note's height, the comment and the picture grid.
 */
package com.galrarel.qianbao.im.ui.order;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.logic.chat.ChatUtil;
import com.galrarel.qianbao.im.logic.friendscircle.SharePicEntry;
import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.model.goods.CancelReasonItem;
import com.galrarel.qianbao.im.model.refund.RefundGoodsInfo;
import com.galrarel.qianbao.im.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Fills the refund form from the stored refund info when an existing application is loaded; a null
 * payload leaves it empty for a first application.
 */
final class GiveMeMoneyInfoResponseListener implements com.android.volley.Response.Listener {
    final GiveMeMoneyActivity activity;

    GiveMeMoneyInfoResponseListener(GiveMeMoneyActivity giveMeMoneyActivity) {
        this.activity = giveMeMoneyActivity;
    }

    @Override
    public final void onResponse(com.android.volley.Request request, Object obj) {
        QBDataResponse response = (QBDataResponse) obj;
        activity.hideWaitingDialog();
        // The value is stored even when null, replacing any earlier value on the activity.
        activity.refundGoodsInfo = (RefundGoodsInfo) response.getData();
        if (activity.refundGoodsInfo != null) {
            CancelReasonItem cancelReasonItem = new CancelReasonItem();
            // The numeric reason id becomes a string, for example 7 gives "7"; id and name
            // together form the item the reason view marks as selected.
            cancelReasonItem.setId(String.valueOf(activity.refundGoodsInfo.getReasonId()));
            cancelReasonItem.setName(activity.refundGoodsInfo.getRefundReason());
            activity.reasonItemView.setSelectedReasonItem(cancelReasonItem);
            activity.reasonItemView.setContentTxt(activity.refundGoodsInfo.getRefundReason());
            // The refund total is turned into a string and formatted with Utils.formatQBB2RMB,
            // with all three flags false, for the read-only amount text.
            activity.refundAmountText.setText(Utils.formatQBB2RMB(String.valueOf(activity.refundGoodsInfo.getRefundTotal()), false, false, false));
            activity.refundNoteText.setVisibility(View.VISIBLE);
            // Only a positive card amount shows the card field and the two-line note joined by
            // \r\n; zero or less gives the one-line note and leaves the card field untouched.
            if (activity.refundGoodsInfo.getShoppingCardAmount() > 0) {
                activity.shoppingCardText.setVisibility(View.VISIBLE);
                activity.shoppingCardText.setText(String.valueOf(activity.refundGoodsInfo.getShoppingCardAmount()));
                activity.refundNoteText.setText("成功退款，将退还订单交易服务费\r\n宝购卡退款请到“我的宝购卡”中查看");
            } else {
                activity.refundNoteText.setText("成功退款，将退还订单交易服务费");
            }
            // Mode 0 is MeasureSpec.UNSPECIFIED, so the note is measured at its natural size
            // before layout, and its height covers the one or two lines chosen above.
            int widthSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
            int heightSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
            activity.refundNoteText.measure(widthSpec, heightSpec);
            Drawable drawable = activity.getResources().getDrawable(R.drawable.refund_note_exclamatory_mark);
            int measuredHeight = activity.refundNoteText.getMeasuredHeight();
            // setCompoundDrawables draws with the bounds as set, so the icon keeps its intrinsic
            // width and is stretched to the note's measured height; without setBounds it would
            // have no usable size.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), measuredHeight);
            activity.refundNoteText.setCompoundDrawables(drawable, null, null, null);
            // A null comment leaves the field empty (setText(null)) instead of showing the text "null".
            activity.commentItemView.setContentTxt(activity.refundGoodsInfo.getRefundComment());
            String picUrls = activity.refundGoodsInfo.getPicUrls();
            if (!TextUtils.isEmpty(picUrls)) {
                // Each comma-separated URL gets one inflated picture view and one SharePicEntry,
                // for example "a.jpg,b.jpg" gives two of each; entries are appended to picEntries,
                // which is not cleared first.
                String[] split = picUrls.split(",");
                List arrayList = new ArrayList();
                for (int i = 0; i < split.length; i++) {
                    arrayList.add(activity.inflater.inflate(R.layout.goods_add_pic, null));
                    activity.picEntries.add(new SharePicEntry(split[i], ChatUtil.toAvatarUrlOrNull(split[i]), split[i]));
                }
                activity.picContainer.setPicViews(arrayList);
                activity.picContainer.setVisibility(View.VISIBLE);
                // With the existing pictures shown, the add-picture view is hidden.
                activity.addPicView.setVisibility(View.GONE);
            }
        }
        // No refund info: no application yet, so the form stays empty and submit applies anew.
    }
}
