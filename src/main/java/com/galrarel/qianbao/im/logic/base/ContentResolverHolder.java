/*
 * Base class that fetches the application's ContentResolver once at construction and gives
 * subclasses access to it through the protected resolver field.
 */
package com.galrarel.qianbao.im.logic.base;

import android.content.ContentResolver;

import com.galrarel.qianbao.im.QianbaoApplication;

public class ContentResolverHolder {
	
	protected ContentResolver resolver = null;
	
	public ContentResolverHolder() {
		resolver = QianbaoApplication.getInstance().getContentResolver();
	}

}
