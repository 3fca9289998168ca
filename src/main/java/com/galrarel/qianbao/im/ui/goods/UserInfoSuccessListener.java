/*
 * Handles the seller profile response for the goods detail loader. It stores the profile as
 * sellerInfo, saves a PersonInfoItem built from it to PersonInfoDao, and then calls
 * onSellerLoaded. sellerInfo is assigned before the save and the callback, so both use the new
 * profile.
 */
package com.galrarel.qianbao.im.ui.goods;

import com.galrarel.qianbao.im.logic.contact.PersonInfoDao;
import com.galrarel.qianbao.im.model.friends.UserHomePageInfo;
import com.galrarel.qianbao.im.model.vcard.PersonInfoItem;

final class UserInfoSuccessListener implements com.android.volley.Response.Listener {

    final GoodsDetailLoader loader;

    final String userId;

    UserInfoSuccessListener(GoodsDetailLoader goodsDetailLoader, String userId) {
        this.loader = goodsDetailLoader;
        this.userId = userId;
    }

    @Override
    public final void onResponse(com.android.volley.Request request, Object response) {
        UserHomePageInfo userHomePageInfo = (UserHomePageInfo) response;
        this.loader.activity.hideWaitingDialog();
        this.loader.sellerInfo = userHomePageInfo.getData();
        PersonInfoItem personInfoItem = new PersonInfoItem();
        // The user id comes from the one given to this listener, not from the response.
        personInfoItem.userId = this.userId;
        personInfoItem.nickName = this.loader.sellerInfo.getShowName();
        // The check ignores case, so "y" or "Y" marks a friend; any other value, including null,
        // gives false.
        personInfoItem.isFriend = "y".equalsIgnoreCase(this.loader.sellerInfo.getIsFriend());
        personInfoItem.selfIntroduction = this.loader.sellerInfo.getSignature();
        personInfoItem.sex = this.loader.sellerInfo.getSex();
        PersonInfoDao.getInstance().savePersonInfo(personInfoItem);
        GoodsDetailLoader.onSellerLoaded(this.loader);
    }
}
