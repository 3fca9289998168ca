package com.galrarel.qianbao.im.utils;

import android.content.Context;
import android.util.DisplayMetrics;

import com.galrarel.qianbao.im.QianbaoApplication;

public class DisplayMetricsUtils {
    /**
     * Read once at class load, so QianbaoApplication.getInstance() must already return a context before any
     * method here is first used.
     */
    private static final Context mContext = QianbaoApplication.getInstance();
    private static DisplayMetrics dm;
    static {
        dm = mContext.getResources().getDisplayMetrics();
    }

    public static float getHeight(){
        return dm.heightPixels;
    }

    public static float getwidth(){
        return  dm.widthPixels;
    }

    public static float getDensity()
    {
        return dm.density;
    }

    //dp 转 像素
    public static float dp2px(float dp)
    {
        return dp * dm.density;
    }

    //像素 转 dp
    public static float px2dp(float px)
    {
        return px / dm.density;
    }

    //SP 转 像素
    public static int sp2px(float sp)
    {
        // Adding 0.5 before the int cast rounds non-negative results to nearest, e.g. 14sp at
        // scaledDensity 1.5 gives 21.5, cast to 21.
        return (int) (sp * dm.scaledDensity + 0.5f);
    }

    //像素 转 SP
    public static int px2sp(float px){
        return (int) (px / dm.scaledDensity + 0.5f);
    }
}
