/*
 * Holds the tab bar theme, chosen from a value saved in shared preferences, and lets the server
 * change it. fetchCouponRainRule queues a request whose reply ThemeConfigListener passes to
 * switchTheme. switchTheme saves the value, reloads the theme and posts a DownLoadThemeEvent on
 * the default EventBus.
 */
package com.galrarel.qianbao.im.logic.skin;

import android.content.Context;

import com.galrarel.qianbao.im.QianbaoApplication;
import com.galrarel.qianbao.im.model.event.DownLoadThemeEvent;
import com.galrarel.qianbao.im.net.http.QBaoJsonRequest;
import com.galrarel.qianbao.im.utils.sharedpreference.SharedPreferencesUtil;

import de.greenrobot.event.EventBus;

public class SkinManager {

    /**
     * 皮肤配置
     */
    public static String prefFileName = "skin_config";
    public static String prefKey = "config";

    /**
     * 双11 1
     */
    public static int shuang11Value = 1;

    /**
     * Keeps the context from the first getInstance call; later calls return this instance and
     * ignore their own context.
     */
    public static volatile SkinManager instance = null;
    private Context context;
    private TabBarTheme theme = TabBarTheme.Default;

    private SkinManager(Context context) {
        this.context = context;
        loadTheme();
    }

    public static SkinManager getInstance(Context context) {
        if (instance == null) {
            synchronized (SkinManager.class) {
                if (instance == null) {
                    instance = new SkinManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * 向服务器请求节日主题配置
     */
    public final void fetchCouponRainRule() {
        QBaoJsonRequest request = new QBaoJsonRequest("https://coupon.example/cpExternal/couponRainRule.html", new FestivalConfigType(this), new ThemeConfigListener(this), null);
        request.setDeliverOnUIThread(false);
        QianbaoApplication.getInstance().getRequestQueue().add(request);
    }

    /**
     * 切换主题
     */
    public final void switchTheme(int style) {
        // Only shuang11Value (1) selects the festival theme. Any other style, such as 0 or 2, is
        // saved as 0 and loads Default.
        if (style == shuang11Value) {
            saveThemeSetting(shuang11Value);
        } else {
            saveThemeSetting(0);
        }
        // The theme is reloaded from the saved setting before the event is posted, so subscribers
        // that call getTheme see the new value.
        loadTheme();
        DownLoadThemeEvent event = new DownLoadThemeEvent();
        EventBus.getDefault().post(event);
    }

    private void loadTheme(){
        // With nothing saved, the default 0 gives Default, both at construction and after each
        // switch.
        if(SharedPreferencesUtil.getInt(context,prefFileName,prefKey,0)==shuang11Value){
            theme= TabBarTheme.SHUANG_11;
        }else{
            theme= TabBarTheme.Default;
        }
    }

    private void saveThemeSetting(int value) {
        SharedPreferencesUtil.save(context, prefFileName, prefKey, value);
    }

    public final TabBarTheme getTheme() {
        return theme;
    }


}
