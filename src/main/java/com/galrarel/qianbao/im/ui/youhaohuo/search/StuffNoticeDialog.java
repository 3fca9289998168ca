package com.galrarel.qianbao.im.ui.youhaohuo.search;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.youhaohuo.model.StuffNoticeInfo;

/**
 * A new event of the stuff home: its text, and a button that opens the event's page.
 */
public class StuffNoticeDialog extends DialogFragment {

    Dialog dialog;
    String url;

    public static StuffNoticeDialog newInstance(StuffNoticeInfo info) {
        StuffNoticeDialog fragment = new StuffNoticeDialog();
        Bundle args = new Bundle();
        args.putString("message", info.getMsg());
        args.putString("url", info.getLinkUrl());
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = new Dialog(getActivity(), R.style.task_filter_Dialog_style);
        url = getArguments() == null ? null : getArguments().getString("url");
        View view = getActivity().getLayoutInflater().inflate(R.layout.stuff_notice_dialog, null);
        ((TextView) view.findViewById(R.id.notice_message)).setText(getArguments() == null ? "" : getArguments().getString("message"));
        view.findViewById(R.id.notice_cancel).setOnClickListener(new CancelClickListener(this));
        view.findViewById(R.id.notice_open).setOnClickListener(new SelectPhotoClickListener(this));
        dialog.setContentView(view);
        return dialog;
    }
}
