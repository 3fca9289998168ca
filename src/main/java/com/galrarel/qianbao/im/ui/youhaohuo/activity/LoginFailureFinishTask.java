/*
 * Runnable posted after a failed sub-project login. It follows the result listener to its login
 * callback, reaches that callback's SearchResultActivity and finishes it.
 */
package com.galrarel.qianbao.im.ui.youhaohuo.activity;

final class LoginFailureFinishTask implements Runnable {
    final SearchResultLoginResultListener resultListener;

    LoginFailureFinishTask(SearchResultLoginResultListener searchResultLoginResultListener) {
        this.resultListener = searchResultLoginResultListener;
    }

    @Override
    public final void run() {
        this.resultListener.loginCallback.activity.finish();
    }
}
