/*
 * Keeps a hashed device code in a file under the app root directory and checks the current device
 * against it and against a copy in shared preferences. Loading the class creates the file, and
 * saveImei writes only when that file exists. isImeiCorrect reads both stored copies, resolves
 * them to one value and compares it with the hash of the code that Utils reports for the device.
 */
package com.galrarel.qianbao.im.utils;

import android.content.Context;
import android.text.TextUtils;

import com.galrarel.qianbao.im.config.AppConfig;
import com.galrarel.qianbao.im.utils.sharedpreference.ReceiveQianbaoShareedpreference;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;

/**
 * 
 * 用于获取和保存设备码/用于验证设备码
 *
 */
public class ImeiManager {
	private final static String fileName = "set.info";
	private final static String filePath = AppConfig.appRootDir+"/"+fileName;
	
	static{
		// Runs once when the class loads, so that saveImei and getImei find the file already in
		// place.
		creatNewFile(filePath);
	}
	public static void saveImei(String imeiMd5){
		File file = new File(filePath); 
		try {
			if(file.exists()){
				MD5 md5 = new MD5();
				try (FileOutputStream fos = new FileOutputStream(filePath)) {
					// The argument goes through getHashString once more before it is written, so
					// the file holds the hash of exactly what the caller passes in.
					byte[] content = md5.getHashString(imeiMd5).getBytes(); 
					fos.write(content);
					fos.flush();
				}
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public static String getImei(){
		File file = new File(filePath);
		String fileImei = "";
		try {
			if(file.exists()){
				try (BufferedReader reader = new BufferedReader(new FileReader(filePath))) {
					fileImei = reader.readLine();
				}
				// readLine returns null on an empty file; this turns it into "" so callers can
				// compare against the empty string.
				if(fileImei == null){
					fileImei = "";
				}
			}
		} catch (IOException e) {
			fileImei = "";
			e.printStackTrace();
		}
		return fileImei;
	}
	
	public static boolean isImeiCorrect(Context context){
		String imeiMd5 = Utils.getImei(context);
		MD5 md5 = new MD5(); 
		imeiMd5 = md5.getHashString(imeiMd5);
		String fileImei = getImei();
		String spImei = ReceiveQianbaoShareedpreference.getImei(context);
		boolean result = true;
		// Both copies empty fails; both set but different fails; otherwise the copy that is set,
		// or the shared-preference one when both agree, must equal the device hash.
		if("".equals(fileImei) && "".equals(spImei)){
			result = false;
		}else if((!"".equals(fileImei)&&!"".equals(spImei))&&(!fileImei.equals(spImei))){//保证两者相同
			result = false;
		}else{
			if(!"".equals(fileImei)&&!"".equals(spImei)){
				fileImei = spImei;
			}else if(!TextUtils.isEmpty(fileImei)){
				fileImei = fileImei;
			}else{
				fileImei = spImei;
			}
			result = fileImei.equals(imeiMd5);
		}
		return result;
	}
	
	public static void creatNewFile(String filePath){
		File newfile;
		try {
			newfile = new File(filePath);
			if(!newfile.exists()){
				if(!newfile.getParentFile().exists()){
					newfile.getParentFile().mkdirs();
				}
			}
			newfile.createNewFile();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
