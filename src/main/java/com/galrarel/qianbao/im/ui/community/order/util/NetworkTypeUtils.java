package com.galrarel.qianbao.im.ui.community.order.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class NetworkTypeUtils
{
  /**
   * Returns WIFI, 2G, 3G, 4G, UNKNOWN, or NO when there is no available active network.
   */
  public static String getNetworkType(Context context)
  {
    NetworkInfo networkInfo = ((ConnectivityManager)context.getSystemService("connectivity")).getActiveNetworkInfo();
    String networkType;
    if ((networkInfo != null) && (networkInfo.isAvailable()))
    {
      // Types 1 and 0 are ConnectivityManager TYPE_WIFI and TYPE_MOBILE; all other types report
      // UNKNOWN.
      if (networkInfo.getType() == 1)
      {
        networkType = "WIFI";
      }
      else if (networkInfo.getType() == 0)
      {
        // Subtypes are TelephonyManager NETWORK_TYPE constants; 13 is LTE, and newer or unlisted
        // codes fall to UNKNOWN.
        switch (networkInfo.getSubtype())
        {
        case 0:
          networkType = "UNKNOWN";
          break;
        case 1:
        case 2:
        case 4:
        case 7:
        case 11:
          networkType = "2G";
          break;
        case 3:
        case 5:
        case 6:
        case 8:
        case 9:
        case 10:
        case 12:
        case 14:
        case 15:
        case 17:
          networkType = "3G";
          break;
        case 13:
          networkType = "4G";
          break;
        default:
          networkType = "UNKNOWN";
          break;
        }
      }
      else
      {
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
