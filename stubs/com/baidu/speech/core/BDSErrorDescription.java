// Stand-in for the Baidu speech recognition SDK: there is no recognition engine here (its native core is not loaded).
package com.baidu.speech.core;

/** An error of the recognizer core. */
public class BDSErrorDescription {
    public int errorCode;
    public int errorDomain;
    public String errorDescription;
}
