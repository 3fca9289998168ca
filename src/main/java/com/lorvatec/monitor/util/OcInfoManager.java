/*
 * Singleton that holds the SDK's log sink and a file-cleanup task. recordLog accepts every Logger
 * message but keeps nothing. saveOcInfo schedules a job on ServiceExecutor that deletes
 * lorvatec.txt from the external storage root. The job runs only when isExternalStorageWritable
 * confirms the WRITE_EXTERNAL_STORAGE permission and a mounted medium.
 */
package com.lorvatec.monitor.util;

import android.Manifest;
import android.content.Context;
import android.os.Environment;

import com.lorvatec.monitor.Config;
import com.lorvatec.monitor.Constants;
import com.lorvatec.monitor.service.ServiceExecutor;

import java.io.File;

/**
 * 管理外部存储根目录下的eguan.txt文件
 */
public class OcInfoManager {
    static OcInfoManager instance;

    /**
     * 单例模式，同步模式
     */
    public static synchronized OcInfoManager getInstance() {
        // getInstance is synchronized, so concurrent first calls still build a single instance.
        if (instance == null) {
            instance = new OcInfoManager();
        }
        return instance;
    }

    public OcInfoManager() {
    }

    /**
     * 日志记录，当前不做任何处理
     */
    public void recordLog(String opMsg) {
    }

    /**
     * 在后台线程中删除外部存储根目录下的eguan.txt
     */
    public void saveOcInfo(final Context context) {
        ServiceExecutor.execute(new Runnable() {

            @Override
            public void run() {
                try {
                    try {
                        // All file work runs on the executor, not on the caller's thread. A
                        // missing permission or unmounted storage makes the job do nothing.
                        if (isExternalStorageWritable(context)) {
                            File f = new File(Environment.getExternalStorageDirectory(), "lorvatec.txt");
                            if (f.exists()) {
                                // The outcome is logged only when the path is a regular file. The
                                // delete call after this block runs for any existing path.
                                if (f.isFile()) {
                                    if (f.delete()) {
                                        Logger.error(Constants.tag, "删除成功");
                                    } else {
                                        Logger.error(Constants.tag, "删除失败");
                                    }
                                }
                                f.delete();
                            }
                        }
                    } catch (Throwable e) {
                    }
                } catch (Throwable e) {
                    if (Config.debugEnabled) {
                        Logger.error(Constants.tag, "OCInfoManager -> saveOcInfo: " + e.toString());
                    }
                }
            }
        });

    }

    /**
     * Returns true only when the permission is held and the state equals MEDIA_MOUNTED. A
     * read-only mount or any exception gives false.
     */
    static boolean isExternalStorageWritable(Context context) {
        boolean checkWifi = false;
        try {
            checkWifi = PermissionChecker.hasPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (checkWifi) {
                String state = Environment.getExternalStorageState();
                if (state.equals(Environment.MEDIA_MOUNTED)) {
                    return true;
                }
            }
        } catch (Throwable e) {
        }
        return false;
    }

}
