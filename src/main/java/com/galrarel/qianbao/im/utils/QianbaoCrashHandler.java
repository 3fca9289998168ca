/*
 * An uncaught-exception handler that, once given a Context through init, builds a text crash
 * report. The report holds the app version, the date, every field declared on Build, the SDK level
 * and the stack trace. It is written to the log and sent through Qianbao3Part.reportLog, and then
 * the app exits and its process is killed. One instance is shared through the synchronized
 * getInstance.
 */
package com.galrarel.qianbao.im.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.galrarel.qianbao.im.QianbaoApplication;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;

/**
 * UncaughtException处理类,当程序发生Uncaught异常的时候,有该类来接管程序,并记录发送错误报告.
 *
 */
public class QianbaoCrashHandler implements Thread.UncaughtExceptionHandler {
	private static final String TAG = QianbaoCrashHandler.class.getName();

    private Context context;
    
    private static QianbaoCrashHandler myCrashHandler; 
    
    private QianbaoCrashHandler(){}
    
    public synchronized static QianbaoCrashHandler getInstance(){
    	if(myCrashHandler == null){
    		myCrashHandler = new QianbaoCrashHandler();
    	}
    	return myCrashHandler;
    }
    
    /**
     * Must run before any crash is handled, because uncaughtException reads context through
     * getPackageManager before its try block.
     */
    public void init(Context context) {
    	this.context = context;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        StringBuilder stringBuilder = new StringBuilder();
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
            stringBuilder.append("AppVersion=" + packageInfo.versionName + "    release");
            stringBuilder.append("\n");
            stringBuilder.append("date=" + Utils.getCurrrentDate()).append("\n");
            Field[] fields = Build.class.getDeclaredFields();
            // Every static field of Build is dumped; a field holding null is written as "null", so
            // the report is not cut short.
            for (int i = 0; i < fields.length; i++) {
                // setAccessible lets non-public fields be read as well. An exception here or in
                // get jumps to the catch, so the report is then neither logged nor sent.
                fields[i].setAccessible(true);
                stringBuilder.append(fields[i].getName()+" = ");
                stringBuilder.append(String.valueOf(fields[i].get(null)));
                stringBuilder.append("\n");
            }
            stringBuilder.append("Build.VERSION.SDK_INT = ").append(Build.VERSION.SDK_INT).append("\n");
            StringWriter stringWriter = new StringWriter(); 
            PrintWriter printWriter = new PrintWriter(stringWriter);
            ex.printStackTrace(printWriter);
            stringBuilder.append(stringWriter.toString());
            LogX.getInstance().eInMain(TAG, stringBuilder.toString());

            Qianbao3Part.reportLog(context, stringBuilder.toString());

        } catch (Exception e) {  
            e.printStackTrace();  
        }  
        // Runs even when building or sending the report failed, so the process still shuts down
        // after the exception.
        QianbaoApplication.getInstance().exitApp();
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
