// Stand-in for the Qiniu upload SDK: the upload service cannot be had here, so an upload answers a failure.
package com.qiniu.android.storage;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONObject;

public interface UpCompletionHandler {
    void complete(String key, ResponseInfo info, JSONObject response);
}
