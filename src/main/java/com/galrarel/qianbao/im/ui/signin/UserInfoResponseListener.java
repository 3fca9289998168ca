/*
 * Handles the user home page response that arrives after a chat is requested for a user. It hides
 * the waiting dialog, caches the user's name, friendship, signature and sex through PersonInfoDao,
 * and then opens a chat screen. Without goods, the stored user type picks the publisher chat or
 * the single chat. With goods, it builds an unsent preview commodity message from them and picks
 * the screen by the goods' authentication flag.
 */
package com.galrarel.qianbao.im.ui.signin;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.logic.chat.object.ChatBaoGouCommodityMsg;
import com.galrarel.qianbao.im.logic.chat.object.ChatMsgFactory;
import com.galrarel.qianbao.im.logic.contact.PersonInfoDao;
import com.galrarel.qianbao.im.model.friends.UserHomePageInfo;
import com.galrarel.qianbao.im.model.goods.BaoGouGoods;
import com.galrarel.qianbao.im.model.vcard.PersonInfoItem;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.message.PublisherChatActivity;
import com.galrarel.qianbao.im.ui.message.SingleChatActivity;
import com.galrarel.qianbao.im.utils.Utils;

final class UserInfoResponseListener implements Response.Listener {
    final BaseActivity activity;
    final String userId;
    final BaoGouGoods goods;
    final String userType;

    UserInfoResponseListener(BaseActivity baseActivity, String userId, BaoGouGoods baoGouGoods, String userType) {
        this.activity = baseActivity;
        this.userId = userId;
        this.goods = baoGouGoods;
        this.userType = userType;
    }

    @Override
    public final void onResponse(Request request, Object response) {
        // The response object must be a UserHomePageInfo, and the fields below are read from its
        // getData() result.
        UserHomePageInfo userHomePageInfo = (UserHomePageInfo) response;
        this.activity.hideWaitingDialog();
        userHomePageInfo = userHomePageInfo.getData();
        PersonInfoItem personInfoItem = new PersonInfoItem();
        personInfoItem.userId = this.userId;
        personInfoItem.nickName = userHomePageInfo.getShowName();
        // Any casing of "y" marks the user as a friend, and null or any other value gives false.
        personInfoItem.isFriend = "y".equalsIgnoreCase(userHomePageInfo.getIsFriend());
        personInfoItem.selfIntroduction = userHomePageInfo.getSignature();
        personInfoItem.sex = userHomePageInfo.getSex();
        // The profile is saved before either branch starts a chat screen.
        PersonInfoDao.getInstance().savePersonInfo(personInfoItem);
        if (this.goods == null) {
            BaseActivity baseActivity = this.activity;
            String userId = this.userId;
            String userType = this.userType;
            String showName = userHomePageInfo.getShowName();
            String avatarPic = userHomePageInfo.getAvatarPic();
            // A missing user type or type "2" opens the publisher chat
            boolean isPublisher = (userType != null && !userType.equals("2")) ? false : true;
            if (isPublisher) {
                PublisherChatActivity.startPublisherChat(baseActivity, userId, null, avatarPic, showName);
                return;
            } else {
                SingleChatActivity.startSingleChat(baseActivity, userId, null, avatarPic, showName);
                return;
            }
        }
        BaseActivity baseActivity = this.activity;
        BaoGouGoods baoGouGoods = this.goods;
        // In this branch the chat partner id comes from the goods, not from the userId passed in,
        // while the cached profile above uses the passed userId.
        String userId = baoGouGoods.getUserId();
        String mainImg = baoGouGoods.getMainImg();
        // The price is taken in fen and turned into the message's price text by
        // Utils.formatQBB2RMB.
        String formatQBB2RMB = Utils.formatQBB2RMB(baoGouGoods.getProductPriceFen(), false, false, false);
        String productName = baoGouGoods.getProductName();
        String title = baoGouGoods.getTitle();
        String desc = baoGouGoods.getDesc();
        String url = baoGouGoods.getUrl();
        ChatBaoGouCommodityMsg chatBaoGouCommodityMsg = new ChatBaoGouCommodityMsg();
        chatBaoGouCommodityMsg.contentType = 6;
        chatBaoGouCommodityMsg.subType = 901;
        chatBaoGouCommodityMsg.imageUrl = mainImg;
        chatBaoGouCommodityMsg.price = formatQBB2RMB;
        chatBaoGouCommodityMsg.productName = productName;
        chatBaoGouCommodityMsg.title = title;
        chatBaoGouCommodityMsg.desc = desc;
        chatBaoGouCommodityMsg.url = url;
        // The message is built as unsent and is flagged as a preview below before it is handed to
        // the chat screen.
        chatBaoGouCommodityMsg.sent = false;
        ChatMsgFactory.fillCommonMsgFields(chatBaoGouCommodityMsg, userId, null, null, 4, System.currentTimeMillis());
        // subType is assigned again after fillCommonMsgFields, so the chat screen receives this
        // value, not the 901 set above.
        chatBaoGouCommodityMsg.subType = -800900;
        chatBaoGouCommodityMsg.preview = true;
        String showName = userHomePageInfo.getShowName();
        String avatarPic = userHomePageInfo.getAvatarPic();
        // An authentication flag of 2 opens the publisher chat and every other value opens the
        // single chat. Both get the goods' user id plus the name and avatar from the response.
        if (baoGouGoods.getAuthenticationFlag() == 2) {
            PublisherChatActivity.startPublisherChatWithMsg(baseActivity, baoGouGoods.getUserId(), null, avatarPic, showName, chatBaoGouCommodityMsg);
        } else {
            SingleChatActivity.startSingleChatWithMsg(baseActivity, baoGouGoods.getUserId(), null, avatarPic, showName, chatBaoGouCommodityMsg);
        }
    }
}
