/*
 * Success handler for the publisher's home-page request. It hides the waiting dialog and stores
 * the data as the activity's publisherInfo. It then fills the name, signature, avatar, on-sale
 * count and thumbs-up count views and picks the certification badge. Finally it saves a
 * PersonInfoItem for userId through PersonInfoDao.
 */
package com.galrarel.qianbao.im.ui.goods;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.logic.contact.PersonInfoDao;
import com.galrarel.qianbao.im.model.friends.UserHomePageInfo;
import com.galrarel.qianbao.im.model.vcard.PersonInfoItem;
import com.galrarel.qianbao.im.utils.BitmapUtil;

final class UserInfoResponseListener implements com.android.volley.Response.Listener {
    final GoodsDetailActivity activity;
    final String userId;

    UserInfoResponseListener(GoodsDetailActivity activity, String userId) {
        this.activity = activity;
        this.userId = userId;
    }

    @Override
    public final void onResponse(com.android.volley.Request request, Object response) {
        UserHomePageInfo userHomePageInfo = (UserHomePageInfo)response;
        this.activity.hideWaitingDialog();
        this.activity.publisherInfo = userHomePageInfo.getData();
        this.activity.personNameText.setText(this.activity.publisherInfo.getShowName());
        this.activity.shopDesText.setText(this.activity.publisherInfo.getSignature());
        this.activity.mImageFetcher.loadImage(this.activity.publisherInfo.getAvatarPic(), this.activity.headImage, BitmapUtil.getDefaultHeadBitmap());
        // For a count of 12 the text is "在售商品12件", 7 characters long. Characters 0 to 4 get
        // grayStyle, 4 to 7 get orangeStyle, and 6 to 7 also get greyStyleEnd, so the last
        // character carries two overlapping color spans.
        String saleItemStr = "在售商品" + this.activity.publisherInfo.getTotalCount() + "件";
        SpannableStringBuilder style = new SpannableStringBuilder(saleItemStr);
        ForegroundColorSpan grayStyle = new ForegroundColorSpan(-7829368);
        ForegroundColorSpan orangeStyle = new ForegroundColorSpan(-51668);
        ForegroundColorSpan greyStyleEnd = new ForegroundColorSpan(-7829368);
        style.setSpan(grayStyle, 0, 4, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        style.setSpan(orangeStyle, 4, saleItemStr.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        style.setSpan(greyStyleEnd, saleItemStr.length() - 1, saleItemStr.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        this.activity.saleNumText.setText(style);
        // The badge is made visible first, so only certification type 0 hides it. Types 1 and 2
        // set a drawable, and any other type keeps whatever background the badge already had.
        this.activity.certificateImage.setVisibility(View.VISIBLE);
        switch (this.activity.publisherInfo.getCertificationType()) {
            case 0:
                this.activity.certificateImage.setVisibility(View.GONE);
                break;
            case 1:
                this.activity.certificateImage.setBackgroundResource(R.drawable.icon_tag_blue);
                break;
            case 2:
                this.activity.certificateImage.setBackgroundResource(R.drawable.icon_tag_yellow);
                break;
            default:
                break;
        }

        // An empty thumb total is shown as "共0个赞". For "15" the text is "共15个赞": grayStyle covers
        // character 0, orangeStyle covers 1 to 3 (the number) and greyStyleEnd covers the last two
        // characters.
        String thumsup = "共" + (TextUtils.isEmpty(this.activity.publisherInfo.getShopThumbTotal()) ? "0" : this.activity.publisherInfo.getShopThumbTotal()) + "个赞";
        SpannableStringBuilder style2 = new SpannableStringBuilder(thumsup);
        style2.setSpan(grayStyle, 0, 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        style2.setSpan(orangeStyle, 1, thumsup.length() - 2, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        style2.setSpan(greyStyleEnd, thumsup.length() - 2, thumsup.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        this.activity.merchantThumbNum.setText(style2);
        // The publisher is saved through PersonInfoDao, with isFriend true only when getIsFriend()
        // equals "y" ignoring case.
        PersonInfoItem item = new PersonInfoItem();
        item.userId = this.userId;
        item.nickName = this.activity.publisherInfo.getShowName();
        item.isFriend = "y".equalsIgnoreCase(this.activity.publisherInfo.getIsFriend());
        item.selfIntroduction = this.activity.publisherInfo.getSignature();
        item.sex = this.activity.publisherInfo.getSex();
        PersonInfoDao.getInstance().savePersonInfo(item);
    }
}
