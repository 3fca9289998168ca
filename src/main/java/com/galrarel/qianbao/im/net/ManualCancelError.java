package com.galrarel.qianbao.im.net;

import com.android.volley.ab;

/**
 * Error code -8 lets listeners tell a cancel made in code apart from other Volley failures.
 */
public class ManualCancelError extends ab {

	public ManualCancelError(String detailMessage) {
		super(detailMessage);
		errorCode = -8;
	}

}
