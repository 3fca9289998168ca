/*
 * Gson type token for QBDataResponse<GroupsList>; subclassing keeps the generic payload type
 * available at runtime for parsing the group list response.
 */
package com.galrarel.qianbao.im.ui.groups;

import com.google.gson.reflect.TypeToken;
import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.model.groupchat.GroupsList;

final class GroupsListTypeToken extends TypeToken<QBDataResponse<GroupsList>> {
    final GroupSelectActivity activity;

    GroupsListTypeToken(GroupSelectActivity activity) {
        this.activity = activity;
    }
}
