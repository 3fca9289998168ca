/*
 * Carries action data whose class path, package, Android action and category arrive as Base64 text
 * encrypted with DES, and turns it into a plain ActionElement when given the key. The other fields
 * are copied across unchanged. Each encrypted field goes through des on its own, so one field that
 * fails becomes null without stopping the rest.
 */
package com.galrarel.qianbao.im.model.action;

import android.text.TextUtils;

import com.galrarel.qianbao.im.utils.encryption.Base64;

import java.security.SecureRandom;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class EncryptedActionElement {
    private String encryptedCp;
    private String encryptedPkg;
    private String encryptedAct;
    private String encryptedCategory;

    private String jumpUrl;
    private int actionType;
    private List<ExtendedParam> exposureParam;
    private int miniModuleVersion;

    /**
     * The same key decrypts all four fields, and the new ActionElement gets the same exposureParam
     * list reference.
     */
    public ActionElement descryptActionElement(String key) {
        ActionElement actionElement = new ActionElement();
        actionElement.actionType = actionType;
        actionElement.jumpUrl = jumpUrl;
        actionElement.classPath = des(encryptedCp, key);
        actionElement.packageName = des(encryptedPkg, key);
        actionElement.androidAction = des(encryptedAct, key);
        actionElement.androidCategory = des(encryptedCategory, key);
        actionElement.exposureParam = exposureParam;
        actionElement.miniModuleVersion = miniModuleVersion;
        return actionElement;
    }

    /**
     * Returns null for a null or empty val and whenever any step throws, for example a null key or
     * one shorter than the eight bytes DESKeySpec requires. Both the key bytes and the decrypted
     * text use the platform default charset.
     */
    private String des(String val, String key) {
        if (!TextUtils.isEmpty(val)) {
            try {
                byte[] desStr = Base64.decode(val);
                SecureRandom sr = new SecureRandom();
                DESKeySpec dks = new DESKeySpec(key.getBytes());
                SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
                SecretKey securekey = keyFactory.generateSecret(dks);
                Cipher cipher = Cipher.getInstance("DES");
                cipher.init(Cipher.DECRYPT_MODE, securekey, sr);
                byte[] encryData = cipher.doFinal(desStr);
                return new String(encryData);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

}
