// Stand-in for the rest of the lorvatec monitor (analytics) SDK: nothing is collected or sent.
package com.lorvatec.monitor.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** A receiver of the monitor; nothing is collected here. */
public class NetChangedReciever extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) { }
}
