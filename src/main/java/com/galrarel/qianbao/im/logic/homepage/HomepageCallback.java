package com.galrarel.qianbao.im.logic.homepage;

import com.android.volley.ab;

/**
 * Completion callback for a homepage refresh; onFinish comes before onError on failure.
 */
public interface HomepageCallback {
    void onFinish();
    void onError(ab error);
}
