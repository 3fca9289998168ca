/*
 * Volley error carrying the given message and a fixed errorCode of -8.
 */
package com.galrarel.qianbao.im.net;

import com.android.volley.VolleyError;

public class ManualCancelError extends VolleyError {

	public ManualCancelError(String detailMessage) {
		super(detailMessage);
		errorCode = -8;
	}

}
