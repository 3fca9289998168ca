/*
 * Encrypts and decrypts strings with AES in ECB mode with PKCS5 padding, using the key string's
 * bytes as the key and carrying ciphertext as Base64 text. decrypt reverses encrypt only when
 * given the same key. Both methods print any exception and return null.
 */
package com.galrarel.qianbao.im.utils.encryption;

import com.galrarel.qianbao.im.ui.community.order.utils.qiniu.Md5Util;

import java.io.UnsupportedEncodingException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AESEncrypt {

	public static  void main(String[] args) throws UnsupportedEncodingException {
        String md5= Md5Util.md5("8435290723972052ac1772b79fbb0099");
		System.out.println(md5);

	}

    public static String encrypt(String sourse, String strKey) {
        byte[] result = null;
        try {
            // The key bytes come from the default charset and must total 16, 24 or 32 bytes for a
            // valid AES key; otherwise init throws and null is returned.
            SecretKeySpec key = new SecretKeySpec(strKey.getBytes(), "AES");
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");//设置密码的加密算法
            cipher.init(Cipher.ENCRYPT_MODE, key);
            result = cipher.doFinal(sourse.getBytes());
        }catch (Exception e){
            e.printStackTrace();
            return null;
        }
        return new String(Base64.encodeBytes(result));
    }

    public static String decrypt(String secretKeyBase64, String key) {
        byte[] result = null;
        try{
        SecretKeySpec skeySpec = new SecretKeySpec(key.getBytes(), "AES");
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, skeySpec);
        result = cipher.doFinal( Base64.decode(secretKeyBase64));
        }catch (Exception e){
            e.printStackTrace();
            return null;
        }
        // Decodes the plaintext with the default charset, matching the getBytes() call used when
        // encrypting.
        return new String(result);
    }
}
