// Stand-in for the Baidu speech recognition SDK: there is no recognition engine here (its native core is not loaded).
package com.baidu.speech.asr;

/** Switches of the recognizer. */
public class SpeechConstant {
    public static boolean PUBLIC_DECODER = true;
}
