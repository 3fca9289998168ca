package com.galrarel.qianbao.im.ui.medical.patient.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.medical.upload.EventReporter;

import java.util.ArrayList;

/**
 * Search screen clicks: search, delete one history keyword, or clear history.
 */
final class KeywordClickListener implements View.OnClickListener {
    final MedicalPatientKeywordActivity activity;

    KeywordClickListener(MedicalPatientKeywordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        switch (v.getId()) {
            case R.id.search_text:
                // 点击搜索框
                String keyword = activity.searchEdit.getText().toString();
                // Only new, non-empty keywords are appended, each followed by ";", e.g. "a;" then
                // "a;b;".
                if (!TextUtils.isEmpty(keyword) && !activity.keywordAdapter.getKeywords().contains(keyword)) {
                    SharedPreferences preferences = MedicalPatientKeywordActivity.getKeywordPreferences(activity);
                    String usedKeywords = preferences.getString("MEDICAL_PATIENT_KEYWORD", "") + keyword + ";";
                    // commit() writes synchronously so the history is saved before the screen
                    // finishes.
                    preferences.edit().putString("MEDICAL_PATIENT_KEYWORD", usedKeywords).commit();
                }
                Intent intent = new Intent();
                intent.putExtra("MEDICAL_PATIENT_KEYWORD", keyword);
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
                EventReporter.reportClick("点击搜索框");
                break;

            case R.id.delete_button:
                // 点击删除按钮
                String key = (String) v.getTag();
                activity.keywordAdapter.removeKeyword(key);
                SharedPreferences deletePreferences = MedicalPatientKeywordActivity.getKeywordPreferences(activity);
                // Rebuilt from the adapter after the removal with ";" after each entry, e.g.
                // "a;b;", matching the appended form.
                StringBuilder builder = new StringBuilder("");
                int size = activity.keywordAdapter.getCount();
                for (int i = 0; i < size; i++) {
                    builder.append(activity.keywordAdapter.getKeyword(i));
                    builder.append(";");
                }
                deletePreferences.edit().putString("MEDICAL_PATIENT_KEYWORD", builder.toString()).commit();
                break;

            case R.id.keyword_list_foot:
                // 清空history
                SharedPreferences clearPreferences = MedicalPatientKeywordActivity.getKeywordPreferences(activity);
                // Both the stored history and the adapter list are cleared.
                activity.keywordAdapter.setKeywords(new ArrayList<String>());
                clearPreferences.edit().putString("MEDICAL_PATIENT_KEYWORD", "").commit();
                break;

            default:
                break;
        }
    }
}
