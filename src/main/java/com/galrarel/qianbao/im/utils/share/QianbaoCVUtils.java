/*
 * Handles a link that contains SEPARATOR by cutting it from that point and, on a background task,
 * reading taskKey, appId and appType from it and building a signed parameter map. It then runs a
 * login check whose ShareLoginListener posts that map once login succeeds. An empty link or one
 * without SEPARATOR does nothing.
 */
package com.galrarel.qianbao.im.utils.share;

import android.app.Activity;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSAsyncTaskInstrumentation;
import com.galrarel.qianbao.im.model.vcard.QianbaoUserInfo;
import com.galrarel.qianbao.im.ui.appstore.SubProjectLogin;
import com.galrarel.qianbao.im.utils.QianbaoEncryptUtil;
import com.galrarel.qianbao.im.utils.QianbaoUtil;
import com.galrarel.qianbao.im.views.CustomURLSpan;

import java.util.HashMap;

public class QianbaoCVUtils {
	public static String SEPARATOR = "https://a.paymall.example";

	/**
	 * 看页面与 appUrl相同就拦截处理,不相同则不拦截
	 * 
	 * @param activity
	 * @param url
	 */
	public static void checkUrlDoSomething(final Activity activity, String url) {
		try {
			if (!TextUtils.isEmpty(url)) {
				if (url.contains(SEPARATOR)) {
					int index = url.indexOf(SEPARATOR);
					// The path starts at SEPARATOR itself, dropping any prefix before it.
					String path = url.substring(index, url.length());
					AsyncTask<String, Void, Void> task = new AsyncTask<String, Void, Void>() {

						@Override
						protected Void doInBackground(String... params) {
							try {
								if (params != null && params.length > 0) {
									String path = params[0];
									// token
									String account = QianbaoUserInfo.getInstance().getEncryptedAccount();
									// Without an encrypted account the task stops and no login
									// check is made.
									if(TextUtils.isEmpty(account)) {
										return null;
									}
									String accessToken = QianbaoUtil.getUserTicket(activity);

									String taskKey = CustomURLSpan.getQueryValue("taskKey", path);
									String appId = CustomURLSpan.getQueryValue("appId", path);
									String appType = CustomURLSpan.getQueryValue("appType", path);

									HashMap<String, String> params1 = new HashMap<String, String>();
									params1.put("account", account);
									params1.put("accessToken", accessToken);
									// The signature is the md5 of the account string joined with
									// taskKey.
									params1.put("sig", QianbaoEncryptUtil.md5(account + taskKey));
									params1.put("taskKey", taskKey);
									// appId is sent both as promoter and as appId; the response
									// listener later copies promoter onto the returned data.
									params1.put("promoter", appId);
									params1.put("actionFlag", "0");

									params1.put("appId", appId);
									params1.put("appType", appType);
									params1.put("sourceType", "1");
									new com.galrarel.qianbao.im.ui.task.LoginChecker(activity)
											.setLoginStateListener(new ShareLoginListener(activity, params1))
											.check();
								}
							} catch (Exception e) {
								// Any failure inside the task is printed and swallowed, so the
								// caller sees nothing.
								e.printStackTrace();
							}
							return null;
						}
					};
					// The path goes to the task as its only parameter, run through the
					// instrumentation wrapper.
					NBSAsyncTaskInstrumentation.execute(task, new String[]{path});
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
