/*
 * Music settings panel with two sliders and four mutually exclusive effect checkboxes, all
 * reported through MusicSettingListener. The sliders run from 0 to 1000; background-music changes
 * are converted by BgmSeekListener, and microphone changes go to ProgressSeekListener. Checking
 * one effect unchecks the previous one, and the listener receives the selected index, 1 to 4, or 0
 * when none is selected.
 */
package com.galrarel.qianbao.im.ui.live.components.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;

public final class MusicSettingDialog extends Dialog implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener {

    private SeekBar bgmSeekBar;
    private SeekBar micSeekBar;
    private LinearLayout checkBoxContainer;
    private CheckBox checkBox1;
    private CheckBox checkBox2;
    private CheckBox checkBox3;
    private CheckBox checkBox4;
    /**
     * 1 to 4 for the checked box cb_1 to cb_4, or 0 when none is checked.
     */
    private int selectedIndex;

    /**
     * Package-private so the seek-bar listeners can reach it; it may be null, and each use checks
     * for that first.
     */
    MusicSettingListener listener;

    public MusicSettingDialog(Context context) {
        super(context, R.style.live_present_dialog);
        setContentView(R.layout.live_dialog_music_setting);

        checkBoxContainer = (LinearLayout) findViewById(R.id.ll_cbs);
        checkBox1 = (CheckBox) findViewById(R.id.cb_1);
        checkBox2 = (CheckBox) findViewById(R.id.cb_2);
        checkBox3 = (CheckBox) findViewById(R.id.cb_3);
        checkBox4 = (CheckBox) findViewById(R.id.cb_4);

        checkBox1.setOnCheckedChangeListener(this);
        checkBox2.setOnCheckedChangeListener(this);
        checkBox3.setOnCheckedChangeListener(this);
        checkBox4.setOnCheckedChangeListener(this);

        findViewById(R.id.view).setOnClickListener(this);
        findViewById(R.id.iv_reset).setOnClickListener(this);
        findViewById(R.id.iv_close).setOnClickListener(this);

        bgmSeekBar = (SeekBar) findViewById(R.id.sb_bgm);
        micSeekBar = (SeekBar) findViewById(R.id.sb_mic);

        bgmSeekBar.setMax(1000);
        micSeekBar.setMax(1000);
        // Initial positions are set before the seek listeners are attached, so they produce no
        // callbacks; a later reset through iv_reset does fire them, and the background one then
        // reports 500 / 1000 = 0.5.
        resetSliders();

        bgmSeekBar.setOnSeekBarChangeListener(new BgmSeekListener(this));
        micSeekBar.setOnSeekBarChangeListener(new ProgressSeekListener(this));
        setCanceledOnTouchOutside(true);
    }

    private void resetSliders() {
        bgmSeekBar.setProgress(500);
        micSeekBar.setProgress(700);
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        switch (v.getId()) {
            case R.id.iv_close:
            case R.id.view:
                dismiss();
                break;
            case R.id.iv_reset:
                resetSliders();
                break;
        }
    }

    public final void setListener(MusicSettingListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Unchecking any box, whether by the user or by the exclusivity step below, clears the
        // selection and reports 0.
        if (!isChecked) {
            selectedIndex = 0;//不选中
            if (listener != null) {
                listener.onEffectSelected(selectedIndex);
            }
        } else {
            int index = 0;
            switch (buttonView.getId()) {
                case R.id.cb_1:
                    index = 1;
                    break;
                case R.id.cb_2:
                    index = 2;
                    break;
                case R.id.cb_3:
                    index = 3;
                    break;
                case R.id.cb_4:
                    index = 4;
                    break;
            }
            // 取消之前选中的选项，保证只有一个被选中
            if (selectedIndex > 0 && index != selectedIndex) {
                ((CheckBox) checkBoxContainer.getChildAt(selectedIndex - 1)).setChecked(false);
            }
            // Assigned only after the previous box is unchecked, because that uncheck re-enters
            // this method and resets the index to 0; it also relies on cb_1 to cb_4 being the
            // first four children of ll_cbs, in order. Example: with cb_1 checked, checking cb_3
            // unchecks child 0, which reports 0, and then the index becomes 3 and 3 is reported.
            selectedIndex = index;

            if (listener != null) {
                listener.onEffectSelected(selectedIndex);
            }
        }
    }

    public interface MusicSettingListener {
        public void onEffectSelected(int index);

        public void onBgmChanged(float value);

        public void onMicChanged(float value);

    }
}
