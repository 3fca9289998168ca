/*
 * Classifies the active connection as "WIFI", "2G", "3G", "4G", "UNKNOWN" or "NO". It uses the
 * connectivity service's active network and, for mobile data, its radio subtype. ImageCompressor
 * compares the result against the "2G" and "3G" strings.
 */
package com.galrarel.qianbao.im.ui.community.order.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

public final class NetworkTypeUtils
{
  public static String getNetworkType(Context context)
  {
    NetworkInfo networkInfo = ((ConnectivityManager)context.getSystemService("connectivity")).getActiveNetworkInfo();
    String networkType;
    // No active network, or one reported as unavailable, gives "NO".
    if ((networkInfo != null) && (networkInfo.isAvailable()))
    {
      if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI)
      {
        networkType = "WIFI";
      }
      else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE)
      {
        // Subtypes are grouped by radio generation, with LTE alone counting as 4G. Any subtype not
        // listed here, including newer ones, falls to "UNKNOWN".
        switch (networkInfo.getSubtype())
        {
        case TelephonyManager.NETWORK_TYPE_UNKNOWN:
          networkType = "UNKNOWN";
          break;
        case TelephonyManager.NETWORK_TYPE_GPRS:
        case TelephonyManager.NETWORK_TYPE_EDGE:
        case TelephonyManager.NETWORK_TYPE_CDMA:
        case TelephonyManager.NETWORK_TYPE_1xRTT:
        case TelephonyManager.NETWORK_TYPE_IDEN:
          networkType = "2G";
          break;
        case TelephonyManager.NETWORK_TYPE_UMTS:
        case TelephonyManager.NETWORK_TYPE_EVDO_0:
        case TelephonyManager.NETWORK_TYPE_EVDO_A:
        case TelephonyManager.NETWORK_TYPE_HSDPA:
        case TelephonyManager.NETWORK_TYPE_HSUPA:
        case TelephonyManager.NETWORK_TYPE_HSPA:
        case TelephonyManager.NETWORK_TYPE_EVDO_B:
        case TelephonyManager.NETWORK_TYPE_EHRPD:
        case TelephonyManager.NETWORK_TYPE_HSPAP:
        case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
          networkType = "3G";
          break;
        case TelephonyManager.NETWORK_TYPE_LTE:
          networkType = "4G";
          break;
        default:
          networkType = "UNKNOWN";
          break;
        }
      }
      else
      {
        // Connected types other than Wi-Fi and mobile give "UNKNOWN" rather than "NO".
        networkType = "UNKNOWN";
      }
    }
    else
    {
      networkType = "NO";
    }
    return networkType;
  }
}
