/*
 * Static wrappers that forward errors, events, registrations and logins to analytics agents, and
 * start those agents along with the kit set up in initTFD_Data. initTalkingData configures TCAgent
 * and TalkingDataAppCpa, which the error, event, register and login forwarders then call.
 * initYIGUANData and initTFD_Data are separate calls with no shared state.
 */
package com.galrarel.qianbao.im.utils;

import android.content.Context;

import com.dorsatec.sdk.security.base.a_2;
import com.dorsatec.sdk.security.base.b_2;
import com.dorsatec.sdk.security.base.c_2;
import com.dorsatec.sdk.security.base.q;
import com.lorvatec.monitor.LorvatecMonitorAgent;
import com.galrarel.qianbao.im.QianbaoApplication;
import com.tendcloud.appcpa.TalkingDataAppCpa;
import com.tendcloud.tenddata.TCAgent;

public class Qianbao3Part {

    /**
     * TalkingData, Lorvatec and the Tongdun kit are only set up through this class, and only once the
     * matching init method has run.
     */
    public static String TAG = Qianbao3Part.class.getSimpleName();

    private static final String YI_GUAN_APPKEY = "YOUR_YI_GUAN_APPKEY";
    private static final String TALKINGDATA_APPID = "YOUR_TALKINGDATA_APPID";
    private static final String TFD_APPID = "YOUR_TFD_APPID";
    private static final String TFD_APPKEY = "YOUR_TFD_APPKEY";
    private static final String TALKINGDATA_CPA_APPID = "YOUR_TALKINGDATA_CPA_APPID";

    /**
     * Null or blank messages are dropped. Any other message is wrapped in a new Exception so that
     * TCAgent.onError records it as an error, which is how the crash handler sends its full
     * report.
     */
    public static void reportLog(Context context, String message) {
        if (message != null && !message.trim().equals("")) {
            TCAgent.onError(context, new Exception(message));
        }
    }

    /**
     * Null or whitespace-only labels are skipped, so no empty event name is sent.
     */
    public static void onEvent(Context context, String label) {
        if (label != null && !label.trim().equals("")) {
            TCAgent.onEvent(context, label);
        }
    }

    /**
     * 初始化统计数据
     * @param context
     */
    public static void initTalkingData(Context context) {
        /*关闭TCAgent日志打印*/
        TCAgent.LOG_ON = false;
    	/* 带参数初始化：这里的参数可以用来控制一些渠道信息*/
        TCAgent.init(context, TALKINGDATA_APPID, Utils.getChannel(context));
    	/* 设置 TCAgent.setReportUncaughtExceptions(true) 则开启TalkingData实时自动收集SDK所在应用程序中的任何未被捕获的异常信息*/
        TCAgent.setReportUncaughtExceptions(true);
        // Sent on every call of this method, right after init, to mark the initialisation.
        TCAgent.onEvent(context, "application_init");
        // The CPA agent gets the application instance from QianbaoApplication rather than the
        // passed context, and the same channel that TCAgent uses.
        TalkingDataAppCpa.init(QianbaoApplication.getInstance(), TALKINGDATA_CPA_APPID, Utils.getChannel(context));
    }

    /**
     * 注册用户的第三方统计
     * 注意是账号
     * @param account
     */
    public static void onRegister(String account){
        TalkingDataAppCpa.onRegister(account);
    }

    /**
     * 登陆用户的第三方统计
     * 注意是账号
     * @param account
     */
    public static void onLogin(String account){
        TalkingDataAppCpa.onLogin(account);
    }

    /**
     * 初始化意观监测
     * @param context
     */
    public static void initYIGUANData(Context context){
        LorvatecMonitorAgent.getInstance().initLorvatec(context, YI_GUAN_APPKEY, Utils.getChannel(context));
    }


    /**
     * 初始化同盾
     * @param context
     */
    public static void initTFD_Data(Context context, String blackBox) {
        // The kit comes from q.b(context), and the b_2 object is given the app id, the app key and
        // the caller's blackBox before it is handed over.
        q egisKit = q.b(context);
        b_2 sdkCoupon = new b_2();
        sdkCoupon.b(TFD_APPID);
        sdkCoupon.c(TFD_APPKEY);
        sdkCoupon.a(blackBox);

        // Both callback methods are empty, so the outcome never reaches the caller of
        // initTFD_Data.
        egisKit.a(context, sdkCoupon, new a_2() {
            @Override
            public void actionFailed(c_2 err) {
            }

            @Override
            public void actionSucceed(c_2 ret) {
            }
        });
    }
}
