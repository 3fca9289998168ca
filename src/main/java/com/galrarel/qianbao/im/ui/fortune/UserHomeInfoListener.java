/*
 * Applies the signed-in user's home page data to the merchant fragment's header. It picks the tag
 * icon shown after the nickname from the certification type. It then rebuilds the fragment's
 * shared spannable into one line giving the goods count and like total in two alternating colors,
 * and reveals the stats view. A null response changes nothing.
 */
package com.galrarel.qianbao.im.ui.fortune;

import android.view.View;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.friends.UserHomePageInfo;

final class UserHomeInfoListener implements Response.Listener {
    /**
     * Used only to reach the fragment that the riches listener holds.
     */
    final MerchantRichesListener owner;

    UserHomeInfoListener(MerchantRichesListener merchantRichesListener) {
        this.owner = merchantRichesListener;
    }

    @Override
    public final void onResponse(Request request, Object response) {
        UserHomePageInfo userHomePageInfo = (UserHomePageInfo) response;
        if (userHomePageInfo != null) {
            UserHomePageInfo data = userHomePageInfo.getData();
            // Type 2 shows the yellow tag and 1 the blue one. Any other value removes all compound
            // drawables, and only the end slot is ever set.
            if (data.getCertificationType() == 2) {
                this.owner.fragment.nicknameText.setCompoundDrawablesWithIntrinsicBounds(null, null, this.owner.fragment.getResources().getDrawable(R.drawable.icon_tag_yellow), null);
            } else if (data.getCertificationType() == 1) {
                this.owner.fragment.nicknameText.setCompoundDrawablesWithIntrinsicBounds(null, null, this.owner.fragment.getResources().getDrawable(R.drawable.icon_tag_blue), null);
            } else {
                this.owner.fragment.nicknameText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
            // The builder is kept on the fragment and reused, and it is cleared before rebuilding,
            // so repeated refreshes replace the text instead of appending to it.
            if (this.owner.fragment.descSpannable == null) {
                this.owner.fragment.descSpannable = new SpannableStringBuilder();
            } else {
                this.owner.fragment.descSpannable.clear();
            }
            // appends the colored parts: goods on sale count and total likes
            MerchantFragment.appendSpan(MerchantFragment.appendSpan(MerchantFragment.appendSpan(MerchantFragment.appendSpan(MerchantFragment.appendSpan(0, this.owner.fragment.descSpannable, new ForegroundColorSpan(-7829368), "在售商品"), this.owner.fragment.descSpannable, new ForegroundColorSpan(-51668), String.valueOf(data.getTotalCount())), this.owner.fragment.descSpannable, new ForegroundColorSpan(-7829368), "件  |  共"), this.owner.fragment.descSpannable, new ForegroundColorSpan(-51668), TextUtils.isEmpty(data.getShopThumbTotal()) ? "0" : data.getShopThumbTotal()), this.owner.fragment.descSpannable, new ForegroundColorSpan(-7829368), "个赞");
            // The stats view is only shown once data has arrived.
            this.owner.fragment.descText.setVisibility(View.VISIBLE);
            // Each appendSpan call returns the value that becomes the next call's first argument,
            // starting from 0. For 12 goods on sale and an empty like total, the text set here
            // reads 在售商品12件  |  共0个赞: the empty total becomes 0, and both numbers carry the other
            // color.
            this.owner.fragment.descText.setText(this.owner.fragment.descSpannable);
        }
    }
}
