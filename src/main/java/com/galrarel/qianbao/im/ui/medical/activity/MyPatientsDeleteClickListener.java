/*
 * Starts deleting the selected patients. With nothing selected it shows a toast asking the user to
 * choose patients. Otherwise it opens a confirmation dialog whose confirm callback sends the
 * delete request.
 */
package com.galrarel.qianbao.im.ui.medical.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.ui.medical.dialog.CommonDialog;
import com.galrarel.qianbao.im.utils.ShowUtils;

final class MyPatientsDeleteClickListener implements View.OnClickListener {

    final MyPatientsActivity activity;

    MyPatientsDeleteClickListener(MyPatientsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // Returning here also keeps the confirm step from ever running with an empty selection
        // map.
        if (this.activity.selectedPatients.size() == 0) {
            ShowUtils.showToast(this.activity.mContext, "请选择需要删除的患者");
            return;
        }
        CommonDialog commonDialog = new CommonDialog(this.activity.mContext);
        commonDialog.setTitle("确认保存");
        commonDialog.setContent("您确认要删除所选中的患者吗？");
        commonDialog.setCallback(new MyPatientsDeleteConfirmListener(this));
        commonDialog.show();
    }
}
