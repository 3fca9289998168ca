// Stand-in for the ZXing Android app classes (com.google.zxing.client.android; not published as a library), handing on to zxing core.
package com.google.zxing.client.android;

import android.app.Activity;
import android.content.DialogInterface;

/** Finishes the activity when a dialog is answered or cancelled. */
public final class FinishListener implements DialogInterface.OnClickListener, DialogInterface.OnCancelListener, Runnable {
    private final Activity activityToFinish;

    public FinishListener(Activity activityToFinish) { this.activityToFinish = activityToFinish; }

    @Override public void onCancel(DialogInterface dialogInterface) { run(); }
    @Override public void onClick(DialogInterface dialogInterface, int i) { run(); }
    @Override public void run() { activityToFinish.finish(); }
}
