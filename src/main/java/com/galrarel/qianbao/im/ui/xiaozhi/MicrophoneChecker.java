/*
 * Checks whether the microphone can really record by building a short-lived AudioRecord from the
 * shared static settings, starting it and reading its recording state; the record is released on
 * both return paths.
 */
package com.galrarel.qianbao.im.ui.xiaozhi;

import android.media.AudioRecord;

public final class MicrophoneChecker {
    public static int audioSource = 1;
    public static int sampleRate = 44100;
    public static int channelConfig = 12;
    public static int audioFormat = 2;
    public static int bufferSize = 0;

    public static boolean canRecord() {
        bufferSize = 0;
        bufferSize = AudioRecord.getMinBufferSize(sampleRate, channelConfig, audioFormat);
        AudioRecord audioRecord = new AudioRecord(audioSource, sampleRate, channelConfig, audioFormat, bufferSize);
        try {
            // A record that failed to initialize throws here; the exception is swallowed so the
            // state check below returns false instead.
            audioRecord.startRecording();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        // 3 is AudioRecord.RECORDSTATE_RECORDING
        if (audioRecord.getRecordingState() != 3) {
            audioRecord.release();
            return false;
        }
        audioRecord.stop();
        audioRecord.release();
        return true;
    }
}
