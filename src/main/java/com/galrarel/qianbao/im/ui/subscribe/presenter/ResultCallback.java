package com.galrarel.qianbao.im.ui.subscribe.presenter;

/**
 * Receives the parsed answer of a presenter request.
 */
interface ResultCallback {
    void onResult(Object result);
}
