package com.galrarel.qianbao.im.ui.medical.patient.activity;

import android.view.View;
import android.widget.AdapterView;

import com.galrarel.qianbao.im.ui.medical.upload.EventReporter;

/**
 * Copies a tapped history keyword into the search box.
 */
final class KeywordItemClickListener implements AdapterView.OnItemClickListener {
    final MedicalPatientKeywordActivity activity;

    KeywordItemClickListener(MedicalPatientKeywordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 选中keyword list中的某个item
        String keyword = activity.keywordAdapter.getKeyword(position - 1);
        activity.searchEdit.setText(keyword);
        EventReporter.reportClick("点击搜索历史列表");
    }
}
