/*
 * Returns free external storage as available blocks times block size in long arithmetic, for
 * example 1,000,000 blocks of 4096 bytes giving 4,096,000,000; unmounted storage or a StatFs
 * failure gives 0.
 */
package com.galrarel.qianbao.im.ui.live.util;

import android.os.Environment;
import android.os.StatFs;

/**
 * 存储空间。
 */
public class StorageUtils {

    /** 外部存储可用的字节数；没有挂载外部存储时为 0 */
    public static long getAvailableExternalMemorySize() {
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return 0L;
        }
        try {
            StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
            return stat.getAvailableBlocksLong() * stat.getBlockSizeLong();
        } catch (IllegalArgumentException e) {
            return 0L;
        }
    }
}
