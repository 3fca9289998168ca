/*
 * Reacts to system package broadcasts and to the app's own download-control actions by updating or
 * acting on the download task queue held by the application. An install of a queued package sends
 * a signed install statistic to the app store server. A removal resets the task's status depending
 * on whether the downloaded APK is still on disk. Cancel, restart and install actions, keyed by
 * the package_name extra, open the status screen, restart the task or launch the system installer.
 */
package com.galrarel.qianbao.im.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.galrarel.qianbao.im.QianbaoApplication;
import com.galrarel.qianbao.im.logic.appstore.AppDownloadTask;
import com.galrarel.qianbao.im.logic.appstore.DownloadManager;
import com.galrarel.qianbao.im.model.appstore.AppItem;
import com.galrarel.qianbao.im.model.vcard.HomeUserInfo;
import com.galrarel.qianbao.im.net.QBJsonObjectRequest;
import com.galrarel.qianbao.im.ui.appstore.AppDownloadSatusActivity;
import com.galrarel.qianbao.im.utils.MD5;
import com.galrarel.qianbao.im.utils.Utils;

import java.io.File;

public class AppStatusReceiver extends BroadcastReceiver {
    public AppStatusReceiver() {
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        // A NullPointerException, such as from a null action or an intent without data, ends
        // handling with no effect.
        try {
			String action = intent.getAction();
			if(action.equals("android.intent.action.PACKAGE_ADDED")) {
			    // For package broadcasts the data URI looks like package:com.example.app, and the
			    // scheme-specific part yields com.example.app.
			    String pkgName = intent.getData().getSchemeSpecificPart();
				AppDownloadTask task = QianbaoApplication.getInstance().getDownloadManager().getTaskQueue().updateProgress(pkgName, 6);
				// updateProgress returns null for packages the queue does not track, so only
				// installs of apps in the download queue send the statistic.
				if (task != null) {

	                QBJsonObjectRequest request = new QBJsonObjectRequest(1, "http://store.example/wap/app/installStatistic", null,
	                		new InstallStatisticSuccessListener(this),
	                		new InstallStatisticErrorListener(this));
					AppItem item = task.getItem();
					// Empty when the task has no item, so the signature is still computed from the
					// other parts.
					String downloadId = "";
					if (item != null) {
						downloadId = item.downloadId;
					}
                    // The concatenation order of downloadId, IMEI, user id and salt is part of the
                    // signature; changing it changes every hash.
                    String sig = MD5.getHashString(downloadId + Utils.getImei(context) + HomeUserInfo.getInstance().getUserId() + "<appstore-sig-salt>");
                    // sig = md5(downloadId + imei + userId + salt)
                    request.addParams("downloadId", downloadId);
                    // May be null when the package has neither channel metadata key.
                    String channel = getChannel(context, pkgName);
                    request.addParams("channel", channel);
                    request.addParams("sig", sig);

					// Sent through the shared request queue; both listeners ignore the outcome.
					QianbaoApplication.getInstance().getRequestQueue().add(request);
				}
			} else if(action.equals("android.intent.action.PACKAGE_REMOVED")) {
		    	String pkgName = intent.getData().getSchemeSpecificPart();
		    	String apkPath = DownloadManager.getApkPath(pkgName);
		    	int status;
		    	// Status 3 when the downloaded APK remains at its expected path, otherwise 0.
		    	if (new File(apkPath).exists()) {
		    		status = 3;
		    	} else {
		    		status = 0;
		    	}
		    	QianbaoApplication.getInstance().getDownloadManager().getTaskQueue().updateProgress(pkgName, status);
		    } else if (action.equals("android.intent.action.PACKAGE_REPLACED")) {
		    	//文件覆盖安装
		    } else if (action.equals("com.galrarel.qianbao.intent.action.PAUSE_DOWNLOAD")){
		    	
		    }else if (action.equals("com.galrarel.qianbao.intent.action.RESUME_DOWNLOAD")){
            }
			else if (action.equals("com.galrarel.qianbao.intent.action.CANCEL_DOWNLOAD")){
				Intent i = new Intent();
				i.setClassName(context.getPackageName(), AppDownloadSatusActivity.class.getName());
				// Needed because a receiver's context is not an Activity, and starting an activity
				// from such a context requires a new task.
				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				i.putExtra("package_name", intent.getStringExtra("package_name"));
				context.startActivity(i);
		    }
			else if (action.equals("com.galrarel.qianbao.intent.action.RESTART_DOWNLOAD")) {
				String pkg = intent.getStringExtra("package_name");
                AppDownloadTask task = QianbaoApplication.getInstance().getDownloadManager()
                        .getTaskQueue().findByPackage(pkg);
                if (task != null)
                    task.startDownload();
			} else if (action.equals("com.galrarel.qianbao.intent.action.INSTALL_APP")) {
				String pkg = intent.getStringExtra("package_name");
				if(!TextUtils.isEmpty(pkg)) {
					String path = DownloadManager.getApkPath(pkg);
					// Installation is only offered when a non-empty package name maps to an
					// existing APK file.
					if(new File(path).exists()){  
                        Intent installIntent = new Intent(Intent.ACTION_VIEW);  
                        installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        installIntent.setDataAndType(Uri.parse("file://" + path),  "application/vnd.android.package-archive");  
                        context.startActivity(installIntent);
                    }
				}
			}

		} catch (NullPointerException e) {
		}
        
    }
    
    /**
     * Reads the install channel from the installed package's manifest metadata, trying
     * UMENG_CHANNEL first and then CHANNEL; returns null if the package or metadata is missing or
     * if any lookup throws.
     */
    private static String getChannel(Context context, String packagename) {
            String result = null;
            try {
                    ApplicationInfo info = context.getPackageManager()
                            .getApplicationInfo(packagename,
                                            PackageManager.GET_META_DATA);
                    if (info != null) {
                            if (info.metaData != null) {
                                    result = info.metaData.getString("UMENG_CHANNEL");
                                    if (TextUtils.isEmpty(result)){
                                            result = info.metaData.getString("CHANNEL");
                                    }
                            }
                    }
            } catch (Exception e) {
            }
            return result;
    }

}
