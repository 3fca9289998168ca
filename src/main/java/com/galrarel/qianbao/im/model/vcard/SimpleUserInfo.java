/*
 * Lightweight name and avatar record whose update merges in new values and whose getShowName hands
 * the candidate names to Utils.getUserShowName.
 */
package com.galrarel.qianbao.im.model.vcard;

import android.text.TextUtils;

import com.galrarel.qianbao.im.utils.Utils;

public class SimpleUserInfo {
	public String userName;
	public String nickName;
	public String remarkName;
	public String avatarUrl;

	public SimpleUserInfo() {

	}

	public SimpleUserInfo(String userName, String nickName, String nikiname,
			String avatarUrl) {
		this.userName = userName;
		this.nickName = nickName;
		this.remarkName = nikiname;
		this.avatarUrl = avatarUrl;
	}

	/**
	 * Only non-empty userName, nickName and avatarUrl overwrite existing values, but remarkName is
	 * always replaced, so passing null or empty clears it.
	 */
	public void update(String userName, String nickName, String nikiname,
			String avatarUrl) {
		if (!TextUtils.isEmpty(userName)) {
			this.userName = userName;
		}

		if (!TextUtils.isEmpty(nickName)) {
			this.nickName = nickName;
		}
		this.remarkName = nikiname;
		if (!TextUtils.isEmpty(avatarUrl)) {
			this.avatarUrl = avatarUrl;
		}
	}

	public String getShowName() {
		return getShowName("");

	}

	/**
	 * Candidates go in priority order: remarkName, nickName, userName, then the caller's fallback.
	 */
	public String getShowName(String backadjuance) {
		return Utils.getUserShowName(new String[] { remarkName, nickName,
				userName, backadjuance });
	}

	public String getShowNameExcludeRemarkName() {
		String showName = nickName;
		if (TextUtils.isEmpty(showName)) {
			showName = userName;
		}
		return showName;
	}

}
