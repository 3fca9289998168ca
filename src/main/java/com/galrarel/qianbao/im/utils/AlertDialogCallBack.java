package com.galrarel.qianbao.im.utils;

/**
 * Callback that reports the failed or successful result of a dialog.
 */
public interface AlertDialogCallBack {
    public void onFailed();

    public void onSuccess();
}
