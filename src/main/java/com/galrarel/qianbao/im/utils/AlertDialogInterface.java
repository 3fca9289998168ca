package com.galrarel.qianbao.im.utils;

/**
 * Dialog hooks for cancelling and for setting up request parameters.
 */
public interface AlertDialogInterface {
    public void cancel();

    public void initReqParams();
}
