/*
 * Web page activity for the user center. After the base view setup it adds a share bridge to the
 * WebView under the name ShareJSBridge. It also supplies UserCenterJsInterface as its page bridge.
 */
package com.galrarel.qianbao.im.ui.userinfo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;

import com.galrarel.qianbao.im.net.plugin.js.ShareJsInterface;
import com.galrarel.qianbao.im.ui.BaseHtmlActivity;
import com.galrarel.qianbao.im.ui.UiMarker;
import com.galrarel.qianbao.im.ui.WapJsBridge;

public class UserCenterHtmlActivity extends BaseHtmlActivity implements
		UiMarker {

	@SuppressLint("AddJavascriptInterface")
	@Override
	public void initViews(Context context, View contentView) {
		super.initViews(context, contentView);
		webView.addJavascriptInterface(new ShareJsInterface(this, null),
				"ShareJSBridge");
	}

	@Override
	public WapJsBridge createJsInterface() {
		// The activity is passed twice: once as the typed owner the bridge launches screens from,
		// and once as the BaseActivity its parent bridge needs.
		return new UserCenterJsInterface(this, this);
	}

}
