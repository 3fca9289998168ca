/*
 * Callback pair that reports a successful authentication, or a failure as an AuthFailedException.
 */
package com.galrarel.qianbao.sdk.connection;

import com.galrarel.qianbao.sdk.exception.AuthFailedException;

public interface AuthListener {
	public void onSuccess();
	
	public void onError(AuthFailedException e);
	
}
