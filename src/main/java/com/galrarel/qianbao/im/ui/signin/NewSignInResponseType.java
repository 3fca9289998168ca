/*
 * Gson type token that keeps the generic argument of QBDataResponse<String>, so the response body
 * parses to that type.
 */
package com.galrarel.qianbao.im.ui.signin;

import com.google.gson.reflect.TypeToken;
import com.galrarel.qianbao.im.model.QBDataResponse;

final class NewSignInResponseType extends TypeToken<QBDataResponse<String>> {
	final NewSignInActivity activity;

	NewSignInResponseType(NewSignInActivity activity) {
		this.activity = activity;
	}
}
