/*
 * Singleton that registers and unregisters the SDK's broadcast receivers as a group.
 * registerAllReceivers sets up three receivers: a local timer receiver fed by DriverMonitorThread,
 * a connectivity and user-present receiver, and a package-change receiver. registerScreenReceiver
 * adds a screen on/off receiver separately. unregisterAllReceivers stops the timer, removes
 * whichever receivers are held, nulls their fields so registration can run again, and releases
 * Preferences. The receiver fields are the only state, and no method is synchronized.
 */
package com.lorvatec.monitor.util;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.support.v4.content.LocalBroadcastManager;

import com.lorvatec.monitor.Config;
import com.lorvatec.monitor.Constants;
import com.lorvatec.monitor.receiver.IUUBrodcastReciever;
import com.lorvatec.monitor.receiver.NetChangedReciever;
import com.lorvatec.monitor.receiver.ScreenReceiver;
import com.lorvatec.monitor.receiver.TimerReciever;

/**
 * 注册与销毁广播
 */
public class ReceiverManager {

    private NetChangedReciever netReceiver;
    private TimerReciever timerReceiver;
    private LocalBroadcastManager localBroadcastManager;
    private IntentFilter intentFilter;


    // 注册定时广播、网络变化广播和应用包变化广播
    public void registerAllReceivers(Context context) {
        Logger.info(Constants.tag, "----------------注册-------------");
        // timerReceiver acts as the registered flag, so repeated calls do nothing until
        // unregisterAllReceivers clears it. It is assigned before the network and package steps.
        // If one of those steps throws, later calls still return here until unregister runs.
        if (null != timerReceiver) {
            return;
        }
        try {
            // The timer receiver goes through LocalBroadcastManager because DriverMonitorThread
            // sends its ticks as local broadcasts with this same action.
            localBroadcastManager = LocalBroadcastManager.getInstance(context);
            intentFilter = new IntentFilter();
            intentFilter.addAction("com.android.lorvatec.drivermonitor");
            timerReceiver = new TimerReciever();
            localBroadcastManager.registerReceiver(timerReceiver, intentFilter);
            DriverMonitorThread.getInstance(context).startTimer();

            // 注册监听网络变换的广播接收器
            netReceiver = new NetChangedReciever();
            IntentFilter netIntentFilter = new IntentFilter();
            netIntentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            // ACTION_USER_PRESENT shares this receiver, so NetChangedReciever receives device
            // unlocks as well as connectivity changes.
            netIntentFilter.addAction(Intent.ACTION_USER_PRESENT);
            context.registerReceiver(netReceiver, netIntentFilter);

            // 注册包变化广播接收器
            packageReceiver = new IUUBrodcastReciever();
            IntentFilter fil = new IntentFilter();
            fil.addAction(Intent.ACTION_PACKAGE_ADDED);
            fil.addAction(Intent.ACTION_PACKAGE_REMOVED);
            fil.addAction(Intent.ACTION_PACKAGE_REPLACED);
            // Package broadcasts carry a package: data URI. Without this scheme the filter would
            // match none of the three actions.
            fil.addDataScheme("package");
            context.registerReceiver(packageReceiver, fil);

        } catch (Throwable e) {
            if (Config.debugEnabled) {
                Logger.error(Constants.tag, "registAllReceiver: " + e.toString());
                e.printStackTrace();
            }
        }
    }

    // 销毁所有广播
    public void unregisterAllReceivers(Context context, boolean isScreenOn) {
        Logger.info(Constants.tag, "----------------注销-------------");
        try {
            // The timer is stopped first, so no further ticks are posted even if an unregister
            // call below throws. Such a throw skips every remaining step, including
            // Preferences.release.
            DriverMonitorThread.getInstance(context).stopTimer();
            if (null != packageReceiver) {
                context.unregisterReceiver(packageReceiver);
                packageReceiver = null;
            }
            if (null != netReceiver) {
                context.unregisterReceiver(netReceiver);
                netReceiver = null;
            }
            if (null != timerReceiver && null != localBroadcastManager) {
                localBroadcastManager.unregisterReceiver(timerReceiver);
                timerReceiver = null;
            }
            // The screen receiver is removed only when isScreenOn is true. With false it stays
            // registered and its field is kept, so registerScreenReceiver keeps returning early.
            if (isScreenOn && screenReceiver != null) {
                context.unregisterReceiver(screenReceiver);
                screenReceiver = null;
            }
            // Preferences is released on every call that gets this far, even when nothing was
            // registered.
            Preferences.getInstance(context).release();

        } catch (Throwable e) {
            if (Config.debugEnabled) {
                Logger.error(Constants.tag, "unRegistAllReceiver: " + e.toString());
                e.printStackTrace();
            }
        }
    }

    private IUUBrodcastReciever packageReceiver;
    private ScreenReceiver screenReceiver;


    /**
     * This is outside try/catch, so a registration failure propagates to the caller. A receiver
     * still registered is kept.
     */
    public void registerScreenReceiver(Context context) {
        if (null != screenReceiver) {
            return;
        }
        screenReceiver = new ScreenReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.setPriority(Integer.MAX_VALUE);
        context.registerReceiver(screenReceiver, filter);
    }

    /**
     * Holder idiom: the instance is created when getInstance first touches InstanceHolder, and
     * class initialisation runs that creation only once.
     */
    private static class InstanceHolder {
        private static final ReceiverManager instance = new ReceiverManager();
    }

    private ReceiverManager() {
    }

    public static ReceiverManager getInstance() {
        return InstanceHolder.instance;
    }

}
