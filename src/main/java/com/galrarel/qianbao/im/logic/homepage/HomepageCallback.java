/*
 * Completion hooks for a homepage request; the error listener calls onFinish then onError, and the
 * response listener calls only onFinish.
 */
package com.galrarel.qianbao.im.logic.homepage;

import com.android.volley.VolleyError;

public interface HomepageCallback {
    void onFinish();
    void onError(VolleyError error);
}
