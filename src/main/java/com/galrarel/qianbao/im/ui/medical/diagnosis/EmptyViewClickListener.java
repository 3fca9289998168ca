/*
 * Retry handler for the list's empty-state view. Both the load-failed and no-data buttons reload
 * the current list from its first page, using the same branch on listType.
 */
package com.galrarel.qianbao.im.ui.medical.diagnosis;

import android.view.View;

import com.galrarel.qianbao.im.views.EmptyViewLayout;

final class EmptyViewClickListener implements EmptyViewLayout.ButtonClickListener {
    final MedicalListFragment fragment;

    EmptyViewClickListener(MedicalListFragment medicalListFragment) {
        this.fragment = medicalListFragment;
    }

    @Override // com.galrarel.qianbao.im.views.EmptyViewLayout.ButtonClickListener
    public final void loadFailClickListener(View view) {
        if (this.fragment.listType == 0 || this.fragment.listType == 1) {
            // For listType 0 or 1, the lastId cursor is reset to "0" and the diagnosis list is
            // reloaded; the early return keeps the my-diagnosis path from also running.
            this.fragment.lastId = "0";
            this.fragment.loadDiagnosisList();
            return;
        }
        this.fragment.lastTime = "0";
        this.fragment.loadMyDiagnosis();
    }

    @Override // com.galrarel.qianbao.im.views.EmptyViewLayout.ButtonClickListener
    public final void noDataClickListener(View view) {
        if (this.fragment.listType == 0 || this.fragment.listType == 1) {
            this.fragment.lastId = "0";
            this.fragment.loadDiagnosisList();
            return;
        }
        this.fragment.lastTime = "0";
        this.fragment.loadMyDiagnosis();
    }
}
