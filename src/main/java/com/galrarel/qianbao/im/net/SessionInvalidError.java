/*
 * Volley error with errorCode -6, raised by QBJsonObjectRequest for responseCode 1004.
 */
package com.galrarel.qianbao.im.net;

import com.android.volley.VolleyError;

public class SessionInvalidError extends VolleyError {

	public SessionInvalidError(String msg) {
		super(msg);
		errorCode = -6;
	}
}
