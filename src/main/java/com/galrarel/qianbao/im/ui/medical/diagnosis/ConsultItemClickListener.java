/*
 * Routes a tap on a row of the medical list by the fragment's listType. Type 2 opens the chat
 * screen for the row's item from mineAdapter. Types 0 and 1 open the confirm-diagnosis dialog with
 * the row's model from freeAdapter or chargeAdapter, passing the listType along.
 */
package com.galrarel.qianbao.im.ui.medical.diagnosis;

import android.view.View;
import android.widget.AdapterView;

import com.galrarel.qianbao.im.model.medical.doctor.MedicalItemModel;
import com.galrarel.qianbao.im.ui.medical.MedicalChatActivity;
import com.galrarel.qianbao.im.ui.medical.dialog.ConfirmDiagnosisDialog;

final class ConsultItemClickListener implements AdapterView.OnItemClickListener {
    final MedicalListFragment fragment;

    ConsultItemClickListener(MedicalListFragment medicalListFragment) {
        this.fragment = medicalListFragment;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        if (this.fragment.listType == 2) {
            if (this.fragment.mineAdapter != null) {
                // List positions count header rows, so the header count is subtracted to get the
                // adapter index; with one header, tapping position 3 reads model 2.
                MedicalItemModel model = this.fragment.mineAdapter.getModel(i - this.fragment.listView.getHeaderViewsCount());
                if (model != null) {
                    MedicalChatActivity.start(this.fragment, model.getUserId(), model.getProblemId(), model);
                }
            }
        } else if (this.fragment.listType == 0) {
            ConfirmDiagnosisDialog.show(this.fragment, this.fragment.freeAdapter.getModel(i - this.fragment.listView.getHeaderViewsCount()), this.fragment.listType);
        } else if (this.fragment.listType == 1) {
            ConfirmDiagnosisDialog.show(this.fragment, this.fragment.chargeAdapter.getModel(i - this.fragment.listView.getHeaderViewsCount()), this.fragment.listType);
        }
    }
}
