/*
 * Pull-to-refresh handler for the medical list. When listType is 0 or 1 it loads the diagnosis
 * list paged by lastId; any other type loads the user's own diagnoses paged by lastTime.
 */
package com.galrarel.qianbao.im.ui.medical.diagnosis;

import android.widget.ListView;

import com.galrarel.qianbao.im.ui.medical.upload.EventReporter;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;

final class ConsultRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final MedicalListFragment fragment;

    ConsultRefreshListener(MedicalListFragment medicalListFragment) {
        this.fragment = medicalListFragment;
    }

    @Override // com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase.OnRefreshListener2
    public final void onPullDownToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
        if (this.fragment.listType == 0 || this.fragment.listType == 1) {
            // Pulling down resets the cursor to "0" before loading, so the load starts from the
            // first page instead of continuing.
            this.fragment.lastId = "0";
            this.fragment.loadDiagnosisList();
            if (this.fragment.listType == 0) {
                EventReporter.reportClick("免费接诊的刷新次");
            } else {
                EventReporter.reportClick("收费接诊的刷新次");
            }
        } else {
            EventReporter.reportClick("我的诊单的刷新次");
            this.fragment.lastTime = "0";
            this.fragment.loadMyDiagnosis();
        }
        // The refresh indicator is ended right after the load call returns.
        this.fragment.pullToRefreshList.onRefreshComplete();
    }

    @Override // com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase.OnRefreshListener2
    public final void onPullUpToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
        // Pulling up keeps the current cursor, so the load continues from where the last loaded
        // page ended.
        if (this.fragment.listType == 0 || this.fragment.listType == 1) {
            this.fragment.loadDiagnosisList();
        } else {
            this.fragment.loadMyDiagnosis();
        }
        this.fragment.pullToRefreshList.onRefreshComplete();
    }
}
