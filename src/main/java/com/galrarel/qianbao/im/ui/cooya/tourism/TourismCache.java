/*
 * Keeps one string in a private shared preferences file, stored under a key equal to the file
 * name; getCache returns an empty string when nothing has been saved yet.
 */
package com.galrarel.qianbao.im.ui.cooya.tourism;

import android.content.Context;

public final class TourismCache
{
  public static void saveCache(Context context, String cache)
  {
    context.getSharedPreferences("tourism_sp", Context.MODE_PRIVATE).edit().putString("tourism_sp", cache).commit();
  }

  public static String getCache(Context context)
  {
    return context.getSharedPreferences("tourism_sp", Context.MODE_PRIVATE).getString("tourism_sp", "");
  }
}
