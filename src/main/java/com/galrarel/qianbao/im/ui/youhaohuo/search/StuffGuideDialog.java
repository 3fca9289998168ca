package com.galrarel.qianbao.im.ui.youhaohuo.search;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.TextView;

import com.galrarel.qianbao.R;

/**
 * The stuff home's guide / notice text, closed with its close button.
 */
public class StuffGuideDialog extends DialogFragment {

    Dialog dialog;

    public static StuffGuideDialog newInstance(String message) {
        StuffGuideDialog fragment = new StuffGuideDialog();
        Bundle args = new Bundle();
        args.putString("message", message);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = new Dialog(getActivity(), R.style.task_filter_Dialog_style);
        View view = getActivity().getLayoutInflater().inflate(R.layout.stuff_guide_dialog, null);
        String message = getArguments() == null ? null : getArguments().getString("message");
        TextView text = (TextView) view.findViewById(R.id.guide_message);
        if (message != null && message.length() > 0) {
            text.setText(message);
        }
        view.findViewById(R.id.guide_close).setOnClickListener(new DialogCloseClickListener(this));
        dialog.setContentView(view);
        return dialog;
    }
}
