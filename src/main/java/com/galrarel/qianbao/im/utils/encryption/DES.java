/*
 * Provides two DES string cipher pairs. The static enCrypto/deCrypto carry ciphertext as uppercase
 * hex, and the instance encryptDES/decryptDES carry it as Base64. Both pairs use the provider's
 * default "DES" transformation. Text encrypted by one method is read back only by the other method
 * of the same pair with the same key. The static pair derives its key through DESKeySpec and a key
 * factory, while the instance pair wraps the key string's bytes directly.
 */
package com.galrarel.qianbao.im.utils.encryption;

import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class DES {

    /**
     * Eight bytes, the DES block size, passed as the IV parameter to both instance methods.
     */
    private byte[] iv = { 1, 2, 3, 4, 5, 6, 7, 8 };

    /**
     * 加密，结果为大写十六进制字符串
     */
    public static String enCrypto(String message, String key) throws InvalidKeySpecException, InvalidKeyException, NoSuchPaddingException, IllegalBlockSizeException, BadPaddingException {
        Cipher cipher = null;
        StringBuffer buffer = new StringBuffer();

        // DESKeySpec uses the first 8 bytes of the key string, so a shorter key throws
        // InvalidKeyException and bytes after the eighth are ignored.
        DESKeySpec desKey = new DESKeySpec(key.getBytes());
        // 创建一个密匙工厂，然后用它把DESKeySpec转换成
        // 一个SecretKey对象
        SecretKeyFactory keyFactory = null;
        try {
            keyFactory = SecretKeyFactory.getInstance("DES");
            cipher = Cipher.getInstance("DES");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        Key secretKey = keyFactory.generateSecret(desKey);

        // Cipher对象实际完成加密操作

        // 用密匙初始化Cipher对象
        cipher.init(Cipher.ENCRYPT_MODE, secretKey);

        byte[] res = cipher.doFinal(message.getBytes());
        for (int i = 0; i < res.length; ++i) {
            // Masking with 0xFF maps the signed byte to 0..255, and a one-digit result gets a
            // leading zero so each byte is two characters; e.g. byte -6 gives "fa", which becomes
            // "FA" after uppercasing.
            String ts = Integer.toHexString(res[i] & 0XFF);

            if (ts.length() == 1) {
                buffer.append("0" + ts);
            } else {
                buffer.append(ts);
            }
        }
        return buffer.toString().toUpperCase();
    }

    /**
     * 解密，输入为十六进制字符串
     */
    public static String deCrypto(String message, String key) throws InvalidKeyException, InvalidKeySpecException, NoSuchPaddingException, IllegalBlockSizeException, BadPaddingException {
        Cipher cipher = null;

        DESKeySpec desKey = new DESKeySpec(key.getBytes());
        // 创建一个密匙工厂，然后用它把DESKeySpec转换成
        // 一个SecretKey对象
        SecretKeyFactory keyFactory = null;
        try {
            keyFactory = SecretKeyFactory.getInstance("DES");
            cipher = Cipher.getInstance("DES");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        Key secretKey = keyFactory.generateSecret(desKey);

        // Cipher对象实际完成解密操作

        // 用密匙初始化Cipher对象
        cipher.init(Cipher.DECRYPT_MODE, secretKey);

        // Expects two hex characters per byte, in either case; e.g. "0AFF" becomes bytes 10 and
        // -1. With an odd length, the last substring runs past the end and throws.
        byte[] byteMi = new byte[message.length() / 2];
        for (int i = 0, m = message.length(); i < m; i = i + 2) {
            byteMi[i / 2] = (byte) Integer.parseInt(message.substring(i, i + 2), 16);
        }
        byte[] decryptedData = cipher.doFinal(byteMi);

        return new String(decryptedData);
    }

    public String encryptDES(String clearText, String salt) throws Exception {
        IvParameterSpec zeroIv = new IvParameterSpec(iv);
        // The salt's bytes are used as the key as given, without the DESKeySpec and key-factory
        // step the static pair uses.
        SecretKeySpec key = new SecretKeySpec(salt.getBytes(), "DES");

        Cipher cipher = Cipher.getInstance("DES");
        cipher.init(Cipher.ENCRYPT_MODE, key, zeroIv);
        byte[] encrypted = cipher.doFinal(clearText.getBytes());

        return Base64.encodeBytes(encrypted);
    }

    public String decryptDES(String encrypted,String salt) throws Exception {
        byte[] encrypted1=Base64.decode(encrypted);

        IvParameterSpec zeroIv = new IvParameterSpec(iv);
        SecretKeySpec key = new SecretKeySpec(salt.getBytes(), "DES");

        Cipher cipher = Cipher.getInstance("DES");
        cipher.init(Cipher.DECRYPT_MODE, key, zeroIv);
        byte[] original = cipher.doFinal(encrypted1);

        // Decodes with the default charset, matching the getBytes() call in encryptDES.
        String originalString = new String(original );
        return originalString;
    }
}
