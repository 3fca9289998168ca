// Stand-in for the Baidu speech recognition SDK: there is no recognition engine here (its native core is not loaded).
package com.baidu.speech;

/** Receives recognizer events. */
public interface EventListener {
    void onEvent(String name, String params, byte[] data, int offset, int length);
}
