/*
 * Checks the sixth month button; initViews posts it to the UI thread, so it runs after initViews
 * returns.
 */
package com.galrarel.qianbao.im.ui.cooya.base.activity;

final class CheckLastMonthRunnable implements Runnable {

    final DetailsBaseActivity activity;

    
    CheckLastMonthRunnable(DetailsBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.mMonth5.setChecked(true);
    }

}
