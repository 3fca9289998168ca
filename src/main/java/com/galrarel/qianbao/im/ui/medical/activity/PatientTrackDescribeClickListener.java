/*
 * Opens a dialog for editing the patient's description. It fills the input with the current
 * description and gives both buttons one PatientTrackDescribeDialogClickListener, which saves or
 * cancels. It also attaches PatientTrackDescribeWatcher, which keeps the character count up to
 * date and warns past 20 characters.
 */
package com.galrarel.qianbao.im.ui.medical.activity;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;

final class PatientTrackDescribeClickListener implements View.OnClickListener {

    final PatientTrackActivity activity;
    final TextView descView;

    PatientTrackDescribeClickListener(PatientTrackActivity activity, TextView descView) {
        this.activity = activity;
        this.descView = descView;
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        Dialog dialog = new Dialog(this.activity.mContext);
        // Window features have to be requested before setContentView, or the platform throws.
        dialog.requestWindowFeature(1);
        dialog.setContentView(R.layout.medical_edit_describe_dialog);
        EditText descET = (EditText) dialog.findViewById(R.id.describe_et);
        TextView countTV = (TextView) dialog.findViewById(R.id.count_tv);
        Button cancel = (Button) dialog.findViewById(R.id.btn_cancel);
        Button confirm = (Button) dialog.findViewById(R.id.btn_confirm);
        if (!TextUtils.isEmpty(this.descView.getText())) {
            descET.setText(this.descView.getText());
        }
        View.OnClickListener dialogListener = new PatientTrackDescribeDialogClickListener(this, descET, dialog);
        cancel.setOnClickListener(dialogListener);
        confirm.setOnClickListener(dialogListener);
        // The watcher is attached after the prefill above, so the count label is not updated for
        // the prefilled text.
        descET.addTextChangedListener(new PatientTrackDescribeWatcher(this, countTV));
        dialog.setTitle("编辑描述");
        dialog.show();
    }
}
