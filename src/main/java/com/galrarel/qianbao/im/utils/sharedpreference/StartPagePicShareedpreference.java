/*
 * Stores a list of start-page picture items in one SharedPreferences file, using flat keys made of
 * a field name plus the item's list index (startTime0, picUrl0, startTime1, …) and a separate
 * count key. saveStartPagePics first deletes any cached image file under 100 KiB, then writes each
 * item, then asks the activity's ImageFetcher to load the picture into a throwaway ImageView, and
 * finally writes the count. getStartPagePics reads the count and rebuilds items for indexes 0 to
 * count-1 only, filling defaults for missing keys. clearData wipes the whole file.
 */
package com.galrarel.qianbao.im.utils.sharedpreference;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.ImageView;

import com.android.bitmapfun.ImageFetcher;
import com.galrarel.qianbao.im.config.CacheDirConfig;
import com.galrarel.qianbao.im.model.login.StartPagePicItem;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.utils.FileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class StartPagePicShareedpreference {
	public static String fileName = "start_page_pic";
	public static String KEYNAME_STARTTIME = "startTime";
	public static String KEYNAME_ENDTIME = "endTime";
	public static String KEYNAME_PICURL = "picUrl";
    public static String KEYNAME_COUNT = "count";
    public static String KEYNAME_DISPLAYTIME = "displayTime";


    /**
     * 批量修改
     * */
    public static void saveStartPagePics(BaseActivity activity,ArrayList<StartPagePicItem> startPagePicitems){

        // A null list throws here; an empty list writes no items and stores count 0.
        int size = startPagePicitems.size();

        ImageFetcher imageFetcher = activity.getImageFetcher();

        for (int i = 0; i < size; i++) {
            //判断缓存中启动页图片大小，如果不足100K，则删除
            StartPagePicItem startPagePicitem = startPagePicitems.get(i);
            try {
                // The cache path is the URL turned into a file name with a .jpg suffix, placed
                // under the image cache directory.
                String filename = FileUtil.convertUrlToFileName(startPagePicitem.getPicUrl(), ".jpg");
                String filePath = CacheDirConfig.IMAGE_CACHE_DIR+"/"+filename;
                File file = new File(filePath);
                if (file.exists()) {
                    long flen = file.length();
                    // 102400 bytes is 100 × 1024, so a 60,000-byte cached file is deleted while a
                    // 150,000-byte one is kept.
                    if (flen<102400) {
                        file.delete();
                    }
                }
            }catch (Exception e){ }
            //更新SP中启动页图片数据
            saveStartPagePic(activity, startPagePicitem,i);

            // The ImageView is never attached to a layout; it only gives display() a target so the
            // picture gets fetched.
            ImageView tempView = new ImageView(activity);
            imageFetcher.display(startPagePicitem.getPicUrl(), tempView,null);
        }

        // The count is written after every item, so for 3 items the file holds keys with suffixes
        // 0 to 2 and count = 3, and a reader loops exactly over those.
        HashMap<String, Object> objHashMap = new HashMap<String, Object>();
        objHashMap.put(KEYNAME_COUNT, size);
        SharedPreferencesUtil.save(activity, fileName, objHashMap);
    }


    /**
	 * 保存单个启动页图片信息到首选项中
	 * */
	private static void saveStartPagePic(Context context, StartPagePicItem bean,int index) {
		// A null item writes nothing, but its index is still covered by the count, so reading back
		// yields an item made of default values at that position.
		if (bean != null) {
			HashMap<String, Object> objHashMap = new HashMap<String, Object>();
			objHashMap.put(KEYNAME_STARTTIME+index, bean.getStartTime());
			objHashMap.put(KEYNAME_ENDTIME+index, bean.getEndTime());
			objHashMap.put(KEYNAME_PICURL+index, bean.getPicUrl());
            objHashMap.put(KEYNAME_DISPLAYTIME+index, bean.getDisplayTime());
			SharedPreferencesUtil.save(context, fileName, objHashMap);
		}
	}

    /**
     * 获取所有启动页
     * */
    public static ArrayList<StartPagePicItem> getStartPagePics(Context context){
        ArrayList<StartPagePicItem> bean = new ArrayList<StartPagePicItem>();
        SharedPreferences sp = SharedPreferencesUtil.getSharedPreferences(
                context, fileName);
        // With no count key (nothing saved or after clearData) the count is 0 and the returned
        // list is empty.
        int count = sp.getInt(KEYNAME_COUNT, 0);
        for (int i=0;i<count;i++){
            StartPagePicItem bean_single = getStartPagePic(context,i);
            bean.add(bean_single);
        }
        return bean;
    }

	/**
	 * 获取存储的单个启动页图片信息
	 * */
	private static StartPagePicItem getStartPagePic(Context context,int index) {
		StartPagePicItem bean = new StartPagePicItem();
		SharedPreferences sp = SharedPreferencesUtil.getSharedPreferences(
				context, fileName);
		// Missing keys fall back to defaults: times 0, an empty URL and a display time of 2000.
		bean.setEndTime(sp.getLong(KEYNAME_ENDTIME+index, 0));
		bean.setStartTime(sp.getLong(KEYNAME_STARTTIME+index, 0));
		bean.setPicUrl(sp.getString(KEYNAME_PICURL+index, ""));
        bean.setDisplayTime(sp.getLong(KEYNAME_DISPLAYTIME+index,2000));
		return bean;
	}

    /**
     * Clearing also removes the count key, so getStartPagePics returns an empty list until the
     * next save; commit() writes synchronously.
     */
    public static void clearData(Context context){
        SharedPreferencesUtil.getSharedPreferences(
                context, fileName).edit().clear().commit();
    }

}
