package com.galrarel.qianbao.im.ui.bankcard;

import com.galrarel.qianbao.im.model.recharge.SupportBankList;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.model.vcard.HomeUserInfo;

import java.util.HashMap;

/**
 * Base of the two-step card binding (card type and number, then the reserved phone): holds the
 * chosen bank and sends the bind request. The answer codes 14007/14008/14009 ask the user to upload
 * clearer pictures of the card or the id card.
 */
public abstract class AddBackCardBaseActivity extends BaseActivity {

    SupportBankList.SupportBank bankInfo;

    /**
     * Binds bankInfo; preMobile and verifyCode are null for banks without online banking.
     */
    void addBindCard(String preMobile, String verifyCode) {
        if (bankInfo == null) {
            return;
        }
        showWaitingDialog();
        HashMap<String, String> params = new HashMap<>();
        params.put("bankId", bankInfo.getId());
        params.put("bankCardNum", bankInfo.getBankNum());
        params.put("realName", bankInfo.getRealName());
        params.put("idCardNum", bankInfo.getIdCardNum());
        params.put("mobile", HomeUserInfo.getInstance().getBindingMobile());
        params.put("cardType", bankInfo.isDebitCard() ? "1" : "2");
        if (preMobile != null) {
            params.put("preMobile", preMobile);
        }
        if (verifyCode != null) {
            params.put("checkCode", verifyCode);
        }
        getDataFromServer(1, ServerUrl.URL_ADD_CARD, params, new BindCardSuccessListener(this),
                new AddCardResponseListener(this), new AddBackCardErrorListener(this));
    }

    private void showUploadNotice(String message, NoticeDialog.OnOkListener listener) {
        NoticeDialog dialog = new NoticeDialog(this);
        dialog.setMessage(message);
        dialog.setButtonText("上传图片");
        dialog.setOnOkListener(listener);
        dialog.show();
    }

    /** 14009: the card picture is needed. */
    static void showCardPicNotice(AddBackCardBaseActivity activity) {
        activity.showUploadNotice("银行卡信息无法验证，请上传银行卡正面照片", new AddBankCardPicOpenListener(activity));
    }

    /** 14008: the id card picture is needed. */
    static void showIdCardPicNotice(AddBackCardBaseActivity activity) {
        activity.showUploadNotice("身份信息无法验证，请上传身份证照片", new AddBankCardPicOpenAltListener(activity));
    }

    /** 14007: both pictures are needed. */
    static void showAllPicNotice(AddBackCardBaseActivity activity) {
        activity.showUploadNotice("信息验证失败，请上传银行卡及身份证照片", new AddBackCardPicOpenListener(activity));
    }
}
