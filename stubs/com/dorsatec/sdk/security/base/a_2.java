// Stand-in for the rest of the dorsatec device-security SDK: device data is posted to the SDK server when it can be reached; otherwise the callbacks hear a failure.
package com.dorsatec.sdk.security.base;

/** Told how a fraud-check submission ended. */
public abstract class a_2 {
    public abstract void actionFailed(c_2 result);
    public abstract void actionSucceed(c_2 result);
}
