/*
 * Turns the background-music slider position into a fraction of the slider's maximum and passes it
 * to the owning MusicSettingDialog's listener, if one is set.
 */
package com.galrarel.qianbao.im.ui.live.components.dialog;

import android.widget.SeekBar;

final class BgmSeekListener implements SeekBar.OnSeekBarChangeListener {

    final MusicSettingDialog dialog;

    BgmSeekListener(MusicSettingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The 1.0f factor forces float division; with the dialog's maximum of 1000, progress 250
        // gives 0.25.
        final float value = 1.0f * progress / seekBar.getMax();
        if (dialog.listener != null) {
            dialog.listener.onBgmChanged(value);
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        // nothing to do
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        // nothing to do

    }
}
