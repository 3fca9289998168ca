/*
 * Finishes the PhotoFindFragment's activity when run; the null check skips this if the fragment
 * has detached during the delay.
 */
package com.galrarel.qianbao.im.ui.youhaohuo.search;

/**
 * 子项目登录失败后关闭页面
 */
final class RetryRunnable implements Runnable {
    final LoginSubProjectCallback outer;

    RetryRunnable(LoginSubProjectCallback loginSubProjectCallback) {
        this.outer = loginSubProjectCallback;
    }

    @Override
    public final void run() {
        if (this.outer.outer.outer.getActivity() != null) {
            this.outer.outer.outer.getActivity().finish();
        }
    }
}
