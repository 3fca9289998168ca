/*
 * Dialog that shows a sign-in result text and, when its confirm view is tapped, closes itself
 * before running the caller's listener.
 */
package com.galrarel.qianbao.im.ui.medical.view;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galrarel.qianbao.R;

/**
 * 打卡结果面板：显示打卡接诊的结果文字，点“确定”执行给定的操作。
 */
public class SignUpPanel extends DialogFragment {

    private String signText;
    private View.OnClickListener confirmListener;

    /**
     * Call this before the dialog's view is created; onCreateView reads both values only once, so
     * later calls do not change a panel that is already open.
     */
    public void setSignInfo(String signText, View.OnClickListener confirmListener) {
        this.signText = signText;
        this.confirmListener = confirmListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.medical_sign_up_panel, container, false);
        ((TextView) view.findViewById(R.id.sign_text)).setText(signText);
        view.findViewById(R.id.sign_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The panel is dismissed even when no listener was given; when there is one, it
                // runs after the dismiss.
                dismiss();
                if (confirmListener != null) {
                    confirmListener.onClick(v);
                }
            }
        });
        return view;
    }
}
