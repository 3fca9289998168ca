package com.galrarel.qianbao.im.model.homepage;

import android.app.Activity;
import android.content.ComponentName;
import android.os.Bundle;

/**
 * 用于封装页面打开的数据类，易于传递
 */
public class ActivityBody {
	//打开activity
	public Activity activity = null;
	//打开activity的路径组件
	public ComponentName component = null;
	//打开activity的类对象
	public Class<?> cls = null;
	//打开新的activity携带的参数
	public Bundle bundle = null;
	//打开新的activity后，是否返回
	public boolean isReturn = false;
	//打开新的activity后，等待返回结果的requestCode
	public int requestCode = 0;
	//打开新的activity后，是否关闭当前页面
	public boolean isFinish = false;

}
