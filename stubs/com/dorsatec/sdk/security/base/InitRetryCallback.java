// Stand-in for the rest of the dorsatec device-security SDK: device data is posted to the SDK server when it can be reached; otherwise the callbacks hear a failure.
package com.dorsatec.sdk.security.base;

/** Result of the repeated request after a first success: nothing more to report. */
final class InitRetryCallback implements RetryPolicy.RetryCallback {
    final InitTask initTask;

    InitRetryCallback(InitTask initTask) { this.initTask = initTask; }

    @Override public void onSuccess() { }
    @Override public void onFailure() { }
}
