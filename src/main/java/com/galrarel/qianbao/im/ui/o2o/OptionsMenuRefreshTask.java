package com.galrarel.qianbao.im.ui.o2o;

final class OptionsMenuRefreshTask implements Runnable {

    final O2OStoreDetailHtmlActivity activity;
    final boolean enable;

    OptionsMenuRefreshTask(O2OStoreDetailHtmlActivity activity, boolean enable) {
        this.activity = activity;
        this.enable = enable;
    }

    @Override
    public final void run() {
        activity.shareEnabled = enable;
        activity.supportInvalidateOptionsMenu();
    }
}
