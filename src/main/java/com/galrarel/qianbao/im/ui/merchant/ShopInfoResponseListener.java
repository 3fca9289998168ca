/*
 * Fills the merchant header from the shop-info reply. With data present it shows the scroll view,
 * sets shopInfoGetted and the shop name, then reads single-character flags from the tags string to
 * pick the account mark and the self-employed or distribution label. It then runs the once-only
 * agreement and block checks and requests order counts if none are loaded yet.
 */
package com.galrarel.qianbao.im.ui.merchant;

import android.text.TextUtils;
import android.view.View;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.model.merchant.MerchantInfo;

final class ShopInfoResponseListener implements Response.Listener {
    final MerchantActivity activity;

    ShopInfoResponseListener(MerchantActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Request request, Object response) {
        QBDataResponse<MerchantInfo> respones = (QBDataResponse<MerchantInfo>) response;
        if (respones != null) {
            MerchantInfo shopInfo = respones.getData();
            if (shopInfo != null) {
                activity.scrollView.setVisibility(View.VISIBLE);
                activity.shopInfoGetted = true;
                String shopName = shopInfo.getShopName();
                String tag = shopInfo.getTags();
                activity.merchantNameView.setText(shopName);
                if (!TextUtils.isEmpty(tag)) {
                    // Tags shorter than 5 characters change neither mark nor labels. Flags come
                    // from positions 0 to 3 plus the last character, so for "010001" the fifth
                    // flag is the final '1' and index 4 is ignored.
                    if (tag.length() >= 5) {
                        String subTag1 = tag.substring(0, 1);
                        String subTag2 = tag.substring(1, 2);
                        String subTag3 = tag.substring(2, 3);
                        String subTag4 = tag.substring(3, 4);
                        String subTag5 = tag.substring(tag.length() - 1, tag.length());
                        if (subTag2.equals("1")) {
                            activity.markView.setVisibility(View.VISIBLE);
                            // Example "01101": a second char of '1' shows the mark, and a first
                            // and fourth of '0' pick type2; a first '0' with a fourth other than
                            // '0' or '1' leaves the mark visible with its previous image.
                            if (subTag1.equals("0") && subTag4.equals("0")) {
                                activity.markView.setImageResource(R.drawable.ic_account_type2);
                            } else if (subTag1.equals("0") && subTag4.equals("1")) {
                                activity.markView.setImageResource(R.drawable.ic_account_type1);
                            } else if (subTag1.equals("1")) {
                                activity.markView.setImageResource(R.drawable.ic_account_type3);
                            }
                        }
                        // 商家标签
                        if (subTag3.equals("1")) {
                            //自营
                            activity.selfEmployedView.setVisibility(View.VISIBLE);
                        } else {
                            // Distribution is checked only when the third flag is not '1', so one
                            // reply makes at most one label visible; neither label is hidden again
                            // here.
                            if (subTag5.equals("1")) {
                                //铺货
                                activity.distributionView.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }

                // 已获取店铺信息时检查商家协议和封店状态，仅出现一次。
                if (activity.shopInfoGetted) {
                    // The flag was set above, so both checks run on every reply with data, and
                    // since both are called the agreement page and block dialog can appear
                    // together.
                    activity.checkSellerAgreement(true);
                    activity.showBlockDialogIfBlocked(true);
                }
                if (activity.shopInfoGetted && activity.orderNums == null) {
                    activity.loadOrderNums();
                }
            }
            activity.hideWaitingDialog();
        }
    }
}
