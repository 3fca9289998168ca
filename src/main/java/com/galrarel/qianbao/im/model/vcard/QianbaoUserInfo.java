package com.galrarel.qianbao.im.model.vcard;

import android.text.TextUtils;

import com.galrarel.qianbao.im.config.AppConfig;
import com.galrarel.qianbao.im.utils.encryption.AESEncrypt;

import java.io.Serializable;

/**
 * The signed-in user as third-party task pages know them: the account, encrypted with the app
 * secret so it can go into their links.
 */
public class QianbaoUserInfo implements Serializable {

    private static QianbaoUserInfo sInstance;

    public static synchronized QianbaoUserInfo getInstance() {
        if (sInstance == null) {
            sInstance = new QianbaoUserInfo();
        }
        return sInstance;
    }

    /** The logged-in account, AES-encrypted with the app secret; "" when nobody is logged in. */
    public String getEncryptedAccount() {
        String account = HomeUserInfo.getInstance().getUserName();
        if (TextUtils.isEmpty(account)) {
            return "";
        }
        try {
            String encrypted = AESEncrypt.encrypt(account, AppConfig.appSecret);
            return encrypted == null ? "" : encrypted;
        } catch (RuntimeException e) {
            // the secret is no valid AES key
            return "";
        }
    }
}
