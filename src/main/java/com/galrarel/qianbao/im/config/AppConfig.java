/*
 * Holds app-wide settings as static fields: storage paths derived from the external storage root,
 * plus codes, flags and limits that are mutable unless final.
 */
package com.galrarel.qianbao.im.config;

import android.os.Environment;

/**
 * 公共参数配置
 */
public final class AppConfig
{
    public static boolean enabled;
    /**
     * Computed once at class load and used by the later path fields; directories are not created
     * here, and ImageCache creates the three it uses on demand.
     */
    public static final String externalStorageDir = Environment.getExternalStorageDirectory().getAbsolutePath();// 外存卡
    public static final String dataRootDir = Environment.getDataDirectory().getAbsolutePath();// data
    public static final String appRootDir = externalStorageDir + "/exampleapp";
    public static final String logDir = appRootDir + "/Log/";// logs
    /**
     * ImageCache disk type 1 saves here.
     */
    public static final String qianbaoDir = appRootDir + "/ExampleApp";// 朋友圈图片保存目录
    /**
     * ImageCache disk types other than 1 and 2 save here.
     */
    public static final String iconDir = appRootDir + "/icon";// 头像缓存目录
    public static final String qrIconDir = iconDir + "/erweimaicon";// 生成二维码头像保存目录
    /**
     * Nested under iconDir; ImageCache disk type 2 saves here.
     */
    public static final String thumbnailDir = iconDir + "/thumbnail";// 消息缩略图缓存目录
    public static final String audioDir = appRootDir + "/audio";// 语音文件缓存目录
    public static final String apkDir = appRootDir + "/apk";// APK文件缓存目录
    public static final String patchDir = appRootDir + "/patch";// 补丁包文件缓存目录
    public static final String dataCacheDir = appRootDir + "/data";// 数据缓存目录

    /**
     * Non-final, so it can be reassigned at runtime.
     */
    public static String appKey = "YOUR_APP_KEY";
    public static String appSecret = "YOUR_APP_SECRET";
    public static String typeThree = "3";
    public static String typeTwo = "2";
    public static String typeOne = "1";
    /** 注册页跳转类型：相对地址时随参数传给注册页 */
    public static String redirectType = "2";
    /** Ids below this are image or video tasks, higher ids are share tasks. */
    public static int maxMaxCacheBytesPlaceholder = 10000;
    /** 直播图片上传地址 */
    public static String imageBaseUrl = ServerUrls.UPLOAD_IMAGE_URL;
    public static String roleTwo = "2";
    public static String codeTwenty = "20";
    public static String codeTwentyOne = "21";
    public static String platformTwo = "2";
    public static String platformOne = "1";
    public static boolean debugFlag = false;
    public static boolean testMode = false;// 测试模式
    /**
     * 30,000,000 bytes is about 28.6 MiB.
     */
    public static int maxCacheBytes = 30000000;// 允许缓存占用磁盘值
    public static String traceIdKey = "traceID";// 统计跟踪唯一key
    /** 验证码页的用途：绑定手机、设置支付密码 */
    public static int bindMobileVerifyType = 1;
    /**
     * Must differ from bindMobileVerifyType (1) to tell the two purposes apart.
     */
    public static int tradePwdVerifyType = 2;
}
