package com.galrarel.qianbao;

import com.galrarel.qianbao.logic.chat.AudioRecordManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The host has no native LAME library (libmp3lame.so ships only in the app's APK): the class loads
 * without it (named in robolectric.properties), and its native methods do nothing, as for any
 * class Robolectric instruments. Recording a voice message therefore encodes nothing here.
 */
@Implements(AudioRecordManager.class)
public class ShadowAudioRecordManager {

    @Implementation
    protected static void __staticInitializer__() {
    }
}
