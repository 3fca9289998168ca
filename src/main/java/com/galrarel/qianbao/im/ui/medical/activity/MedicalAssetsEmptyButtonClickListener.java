/*
 * Retries loading the assets detail when the empty layout's button is pressed, whatever status the
 * button reports.
 */
package com.galrarel.qianbao.im.ui.medical.activity;

import android.view.View;

import com.galrarel.qianbao.im.views.EmptyLayout;

final class MedicalAssetsEmptyButtonClickListener implements EmptyLayout.OnButtonClickListener {
    final MedicalPersonalAssetsDetailActivity activity;
    MedicalAssetsEmptyButtonClickListener(MedicalPersonalAssetsDetailActivity medicalPersonalAssetsDetailActivity){activity = medicalPersonalAssetsDetailActivity;}

    @Override
    public final void onClick(View btn, int status) {
        //点击重新加载
        activity.emptyLayout.setState(1);
        // Runs after the layout is set to state 1; the reload's listeners later move it to 3 on
        // error or 4 on success.
        activity.loadData(true);
    }
}
