/*
 * Turns a seek bar position into a fraction of its maximum and reports it through
 * MusicSettingDialog's listener as onMicChanged. For example, progress 50 of max 100 gives 0.5.
 * Changes are reported whether or not the user made them.
 */
package com.galrarel.qianbao.im.ui.live.components.dialog;

import android.widget.SeekBar;

final class ProgressSeekListener implements SeekBar.OnSeekBarChangeListener {
	final MusicSettingDialog controller;

	ProgressSeekListener(MusicSettingDialog controller) {
		this.controller = controller;
	}

	public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		float percent = 1.0f * progress / seekBar.getMax();
		if (this.controller.listener != null) {
			this.controller.listener.onMicChanged(percent);
		}
	}

	public final void onStartTrackingTouch(SeekBar seekBar) {
	}

	public final void onStopTrackingTouch(SeekBar seekBar) {
	}
}
