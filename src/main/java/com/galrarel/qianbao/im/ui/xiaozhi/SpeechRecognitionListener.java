/*
 * Speech-recognition callback that passes recognized text to the AshHtmlActivity's web page by
 * calling the page's JavaScript function sendMsgByApp. Three error codes post message 11 to the
 * activity's handler after one second, any other error sends an empty string to the page, and the
 * remaining callbacks do nothing beyond logging.
 */
package com.galrarel.qianbao.im.ui.xiaozhi;

import android.os.Bundle;
import android.speech.RecognitionListener;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;

final class SpeechRecognitionListener implements RecognitionListener {
    final AshHtmlActivity activity;

    SpeechRecognitionListener(AshHtmlActivity activity) {
        this.activity = activity;
    }

    public final void onReadyForSpeech(Bundle bundle) {
    }

    public final void onBeginningOfSpeech() {
    }

    public final void onRmsChanged(float rmsdB) {
    }

    public final void onBufferReceived(byte[] bytes) {
    }

    public final void onEndOfSpeech() {
    }

    public final void onError(int error) {
        Log.e("====>", new StringBuilder("error:").append(error).toString());
        // Insufficient permissions, audio or client error: post message 11 after a delay
        if (error == 9 || error == 3 || error == 5) {
            this.activity.handler.sendEmptyMessageDelayed(11, 1000);
        } else {
            this.activity.webView.loadUrl("javascript:sendMsgByApp(\"\")");
        }
    }

    public final void onResults(Bundle bundle) {
        ArrayList<String> data = bundle.getStringArrayList("results_recognition");
        Log.e("===>", new StringBuilder("识别成功：").append(Arrays.toString(data.toArray(new String[data.size()]))).toString());
        // All candidates are joined by Arrays.toString, e.g. [hello, hallo]; backslashes are
        // doubled before quotes are escaped, because the reverse order would double the
        // backslashes just added, so text a"b becomes a\"b and stays a valid JavaScript string
        // literal.
        this.activity.webView.loadUrl("javascript:sendMsgByApp(\"" + new String(Arrays.toString(data.toArray(new String[data.size()]))).replace("\\", "\\\\").replace("\"", "\\\"") + "\")");
    }

    public final void onPartialResults(Bundle bundle) {
    }

    public final void onEvent(int eventType, Bundle bundle) {
        Log.e("====>", "onEvent");
    }
}
