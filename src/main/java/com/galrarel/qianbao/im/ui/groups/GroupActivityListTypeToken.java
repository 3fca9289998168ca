/*
 * Gson type token that captures the full generic type QBDataResponse<GroupsList>, so a parser can
 * read a response whose data is a groups list.
 */
package com.galrarel.qianbao.im.ui.groups;

import com.google.gson.reflect.TypeToken;
import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.model.groupchat.GroupsList;

final class GroupActivityListTypeToken extends TypeToken<QBDataResponse<GroupsList>>
{
	final GroupActivity activity;

	GroupActivityListTypeToken(GroupActivity activity) {
		this.activity = activity;
	}
}
