/*
 * Computes MD5 digests as 32-character lowercase hex, one over a string's UTF-8 bytes and one over
 * a file's contents read in 1024-byte chunks. Both methods print exceptions instead of throwing
 * them. The file method returns null when the path is not a regular file or reading fails.
 */
package com.galrarel.qianbao.im.utils.encryption;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Encrypt {

	/**
	 * description:md5加密，小写
	 */
	public static String md5Encryption(String pwd) {
		String resultString = null;
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			try {
				md.update(pwd.getBytes("UTF-8"));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			byte b[] = md.digest();
			int i;
			StringBuffer buf = new StringBuffer("");
			for (int offset = 0; offset < b.length; offset++) {
				// Adding 256 maps negative bytes to 0..255, and a zero is prefixed below 16, so
				// each byte gives two hex digits; e.g. byte -1 becomes 255 and is written "ff".
				i = b[offset];
				if (i < 0)
					i += 256;
				if (i < 16)
					buf.append("0");
				buf.append(Integer.toHexString(i));
			}
			resultString = buf.toString();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		return resultString.toLowerCase();
	}

	/**
	 * 方法描述：计算文件的md5值
	 */
	public static String getFileMD5(File file){
		String value = null;  
        FileInputStream in = null;  
        if(file.isFile()){
        	byte[] buffer = new byte[1024];  
            MessageDigest digest;
			try {
				digest = MessageDigest.getInstance("MD5");
				in = new FileInputStream(file);  
	            int length = -1;  
	            while ((length = in.read(buffer, 0, 1024)) != -1) {  
	                digest.update(buffer, 0, length);  
	            }  
	            // Signum 1 reads the digest as a positive number, and %032x pads with leading
	            // zeros so a digest that starts with zero bytes still gives 32 characters.
	            BigInteger bigInt = new BigInteger(1, digest.digest());  
	            value = String.format("%032x", bigInt);  
			} catch (Exception e) {
				e.printStackTrace();
			}  finally  
	        {  
	            try  
	            {  
	                // Closing in finally releases the stream even when reading throws part way
	                // through.
	                if (in != null)  
	                {  
	                    in.close();  
	                }  
	            } catch (IOException e)  
	            {  
	                e.printStackTrace();  
	            }  
	        } 
        }
        return value;
	}
}
