/*
 * Turns a gift chosen in the present dialog into a PresentEntity. The entity takes the gift bean's
 * fields, the current user's id, the LiveState profile, and the room's vod and host ids. Gifts of
 * type 1 are sent at once as custom message 201 carrying Gson JSON. Other types get send type 1
 * and go into the combo manager's queue. The info dialog closes for type 1 gifts and for non-combo
 * gifts, so it stays open for combo gifts.
 */
package com.galrarel.qianbao.im.ui.live;

import android.util.Log;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.galrarel.qianbao.im.model.live.LivePresentBean;
import com.galrarel.qianbao.im.model.live.entity.PresentEntity;
import com.galrarel.qianbao.im.model.vcard.HomeUserInfo;
import com.galrarel.qianbao.im.ui.live.components.dialog.PresentDialog.PresentSendListener;
import com.galrarel.qianbao.im.ui.live.state.LiveState;

/**
 * 赠送礼物监听
 */
final class GiftSendListener implements PresentSendListener {
    final IMBaseViewActivity activity;

    GiftSendListener(IMBaseViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSend(LivePresentBean bean, int num) {
        Log.i("DDD", "送礼物 " + bean.getTitle() + " x" + num);
        PresentEntity present = new PresentEntity();
        present.setId(HomeUserInfo.getInstance().getUserId());
        present.setImgName(bean.getImgName());
        present.setNickname(LiveState.getNickname());
        present.setAvatar(LiveState.getAvatar());
        // The gift count is fixed at 1 and the chosen quantity goes into clickNum. For example,
        // sending 5 gives giftcount 1 and clickNum 5.
        present.setGiftcount(1);
        present.setClickNum(num);
        present.setGiftname(bean.getTitle());
        present.setGiftpic(bean.getDisplayImg());
        present.setGifttype(bean.getGifType());
        present.setNativeType(bean.getNativeType());
        present.setIcon(bean.getIcon());
        present.setIconName(bean.getIconName());
        present.setIfCombo(bean.getIfCombo());
        present.setComboId(bean.getComboId());
        present.setGiftId(bean.getGiftId());
        present.setPrice(bean.getPrice());
        // Both ids are held as strings. A null or non-numeric value makes Long.parseLong throw
        // NumberFormatException before anything is sent or queued.
        present.setVodId(Long.parseLong((this.activity).liveInfo.getVodId()));
        present.setAnchorId(Long.parseLong((this.activity).liveInfo.getHostId()));
        present.setLevel(LiveState.getLevel());
        if (present.getGifttype() == 1) {
            (this.activity).messageSender.sendCustomMessage(201,
                    NBSGsonInstrumentation.toJson(new Gson(), present));
        } else {
            present.setSendType(1);
            (this.activity).comboManager.enqueue(present);
        }
        if (present.getGifttype() == 1
                || present.getIfCombo() == 0) {
            (this.activity).infoDialog.dismiss();
        }
    }
}
