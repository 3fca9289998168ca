/*
 * Request record with string and numeric fields that converts to and from JSON. toJson writes four
 * fields into a new JSONObject, and buildUserRecord reads the same four keys back. The key names
 * in the two methods must therefore match, and reqTime takes part in neither.
 */
package com.galrarel.qianbao.im.model.risk;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONException;
import org.json.JSONObject;

public class UserRecord {
    public String uname;
    public String uid;

    public Long reqTime;
    public String reqTs;

    public String actionId;


    /**
     * 将对象转换成json形式
     *
     * @return json对象
     */
    public JSONObject toJson() {
        JSONObject obj = new JSONObject();
        // If put throws JSONException, the object is returned with only the keys added before the
        // throw.
        try {
            obj.put("uname", uname);
            obj.put("uid", uid);
            obj.put("reqTs", reqTs);
            // The key is spelled actionID with a capital D, the same spelling buildUserRecord
            // reads back.
            obj.put("actionID", actionId);

        } catch (JSONException e) {

        }

        return obj;
    }

    /**
     * 根据json字符串来创建一个UserRecord对象
     *
     * @param jstr
     *            json字符串
     * @return UserRecord
     */
    public static UserRecord buildUserRecord(String jstr) {
        // Stays null if parsing the string throws JSONException, so the caller gets null rather
        // than a partly filled record.
        UserRecord userRecord = null;
        try {
            JSONObject jsonObject = NBSJSONObjectInstrumentation.init(jstr);
            userRecord = new UserRecord();
            // optString yields an empty string rather than null for a missing key, so a parsed
            // record's string fields are non-null.
            userRecord.uname = jsonObject.optString("uname");
            userRecord.uid = jsonObject.optString("uid");
            userRecord.actionId = jsonObject.optString("actionID");

            userRecord.reqTs = jsonObject.optString("reqTs");

        } catch (JSONException e) {
        }
        return userRecord;

    }

}
