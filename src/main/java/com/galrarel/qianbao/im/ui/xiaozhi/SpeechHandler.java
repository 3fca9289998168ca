/*
 * Carries out the speech actions that AshHtmlActivity's JavaScript bridge posts as message codes.
 * Code 12 shows the popup, cancels any earlier recognition, builds a recognition intent from the
 * default shared preferences and starts listening with the wave animations. Code 13 stops
 * listening, hides the popup and stops the waves, and code 11 shows a microphone warning once
 * until the next touch-down. Other codes are ignored. It uses the views and the recognizer that
 * the activity's onCreate assigns, through their package-visible fields.
 */
package com.galrarel.qianbao.im.ui.xiaozhi;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Toast;

final class SpeechHandler extends Handler {

	final AshHtmlActivity activity;

	SpeechHandler(AshHtmlActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 11: // microphone unavailable

			if (activity.micToastEnabled) {
				Toast.makeText(activity, "您的手机录音权限被禁止或者手机录音存在问题，请检查后再试", Toast.LENGTH_SHORT).show();
				activity.micToastEnabled = false;
			}

			break;
		case 12: // touch down: start listening

			activity.speechPopupView.setVisibility(View.VISIBLE);
			// Cancelling first discards any session left from a previous press before a new one
			// starts.
			activity.speechRecognizer.cancel();
			Intent intent = new Intent();
			SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(activity);
			bindParams(intent, pref);

			// Set after bindParams, so this touch value replaces any vad read from preferences.
			intent.putExtra("vad", "touch");
			activity.speechRecognizer.startListening(intent);
			activity.rightWaveAnimation.start();
			activity.leftWaveAnimation.start();
			// Re-arms the one-time microphone warning for this press.
			activity.micToastEnabled = true;

			break;
		case 13: // touch up: stop listening
			activity.speechRecognizer.stopListening();
			activity.speechPopupView.setVisibility(View.GONE);
			activity.rightWaveAnimation.stop();
			activity.leftWaveAnimation.stop();
			break;
		default:
			break;
		}
	}

	/**
	 * Copies optional recognizer settings from preferences into the intent. Each string value
	 * keeps only the text before its first comma, trimmed, so "16000, high" becomes "16000". Empty
	 * results are skipped, except infile, which is passed even when empty.
	 */
	private void bindParams(Intent intent, SharedPreferences pref) {
		if (pref.contains("infile")) {
			String tmp = pref.getString("infile", "").replaceAll(",.*", "").trim();
			intent.putExtra("infile", tmp);
		}
		if (pref.getBoolean("outfile", false)) {
			intent.putExtra("outfile", "sdcard/outfile.pcm");
		}
		if (pref.contains("sample")) {
			String tmp = pref.getString("sample", "").replaceAll(",.*", "").trim();

			if (null != tmp && !"".equals(tmp)) {
				// sample, and prop below, must be numeric after trimming, or parseInt throws.
				intent.putExtra("sample", Integer.parseInt(tmp));
			}

		}
		if (pref.contains("language")) {
			String tmp = pref.getString("language", "").replaceAll(",.*", "").trim();

			if (null != tmp && !"".equals(tmp)) {
				intent.putExtra("language", tmp);
			}

		}
		if (pref.contains("nlu")) {
			String tmp = pref.getString("nlu", "").replaceAll(",.*", "").trim();

			if (null != tmp && !"".equals(tmp)) {
				intent.putExtra("nlu", tmp);
			}

		}
		if (pref.contains("vad")) {
			String tmp = pref.getString("vad", "").replaceAll(",.*", "").trim();

			if (null != tmp && !"".equals(tmp)) {
				intent.putExtra("vad", tmp);
			}

		}
		// prop is also kept as text so it can choose the language-model path below.
		String prop = null;
		if (pref.contains("prop")) {
			String tmp = pref.getString("prop", "").replaceAll(",.*", "").trim();

			if (null != tmp && !"".equals(tmp)) {
				intent.putExtra("prop", Integer.parseInt(tmp));
				prop = tmp;
			}
		}

		// These two paths are added to every intent, whatever the preferences hold.
		intent.putExtra("asr-base-file-path", "/sdcard/easr/s_1");
		intent.putExtra("license-file-path", "/sdcard/easr/license-tmp-20150530.txt");

		// Only two prop values add a language-model path; any other prop adds none.
		if (prop != null) {
			int propInt = Integer.parseInt(prop);
			if (propInt == 10060) {
				intent.putExtra("lm-res-file-path", "/sdcard/easr/s_2_Navi");
			} else if (propInt == 20000) {
				intent.putExtra("lm-res-file-path", "/sdcard/easr/s_2_InputMethod");
			}
		}

	}

}
