/*
 * Takes membership from the response's "data" boolean, which is false when absent. It stores the
 * flag per user id when the activity is present and reprocesses the current tab's nodes, so "3"
 * floors are shown or hidden.
 */
package com.galrarel.qianbao.im.logic.homepage;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.model.vcard.HomeUserInfo;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.utils.sharedpreference.SharedPreferencesUtil;

import org.json.JSONObject;

final  class MemberCheckResponseListener implements Response.Listener {

    final HomepageDataManager owner;
    final BaseActivity activity;

     MemberCheckResponseListener(HomepageDataManager owner,BaseActivity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public final void onResponse(Request instance, Object o) {
        JSONObject json =(JSONObject)o;
        owner.isMember = json.optBoolean("data");
        if (activity != null) {
            // Same preferences file and key format that processNodes reads back.
            SharedPreferencesUtil.save(activity, "sharedpreferences_name_member",
                    "key_is_member_" + HomeUserInfo.getInstance().getUserId(), owner.isMember);
        }
        owner.processNodes(owner.tabLabelId, owner.homepageNodes);
    }
}
