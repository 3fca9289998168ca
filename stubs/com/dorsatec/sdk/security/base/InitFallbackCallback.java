// Stand-in for the rest of the dorsatec device-security SDK: device data is posted to the SDK server when it can be reached; otherwise the callbacks hear a failure.
package com.dorsatec.sdk.security.base;

/** Result of the first request when no uuid was stored: reported to the caller as is. */
final class InitFallbackCallback implements RetryPolicy.RetryCallback {
    final InitTask initTask;
    final ResultCallback callback;
    final ResultStore store;

    InitFallbackCallback(InitTask initTask, ResultCallback callback, ResultStore store) {
        this.initTask = initTask;
        this.callback = callback;
        this.store = store;
    }

    @Override
    public void onSuccess() {
        if (callback != null) {
            ActionResult result = new ActionResult();
            result.setCode(0);
            callback.actionSucceed(result);
        }
    }

    @Override
    public void onFailure() {
        if (callback != null) {
            ActionResult result = new ActionResult();
            result.setCode(store.getCode());
            result.setMessage(store.getMessage());
            callback.actionFailed(result);
        }
    }
}
