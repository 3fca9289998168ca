/*
 * Doctor search: the user types a keyword or taps a past one, and the choice goes back to the
 * find-doctor page. The history lives in SharedPreferences as one string joined by ";". initData
 * splits it and drops empty pieces before filling the adapter. All clicks go to the
 * KeywordClickListener and KeywordItemClickListener built in initViews.
 */
package com.galrarel.qianbao.im.ui.medical.patient.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.medical.patient.adapter.KeywordAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 搜索医生：输入关键字（或点搜索历史），把关键字带回找医生页；历史记在本地。
 */
public class MedicalPatientKeywordActivity extends BaseActivity {

    EditText searchEdit;
    KeywordAdapter keywordAdapter;

    /**
     * Static so the listeners can open the same preferences file to read or save history.
     */
    static SharedPreferences getKeywordPreferences(Context context) {
        return context.getSharedPreferences("MEDICAL_PATIENT_KEYWORD_SP", Context.MODE_PRIVATE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.medical_patient_keyword_activity;
    }

    @Override
    public void initViews(Context context, View rootView) {
        mActionBar.setTitle("搜索医生");
        searchEdit = (EditText) findViewById(R.id.search_edit);
        ListView listView = (ListView) findViewById(R.id.keyword_list);
        View head = LayoutInflater.from(this).inflate(R.layout.medical_patient_keyword_head, listView, false);
        View foot = LayoutInflater.from(this).inflate(R.layout.medical_patient_keyword_foot, listView, false);
        // Header and footer are not selectable, but item positions passed to the click listener
        // still count the header.
        listView.addHeaderView(head, null, false);
        listView.addFooterView(foot, null, false);
        KeywordClickListener clickListener = new KeywordClickListener(this);
        foot.findViewById(R.id.keyword_list_foot).setOnClickListener(clickListener);
        findViewById(R.id.search_text).setOnClickListener(clickListener);
        keywordAdapter = new KeywordAdapter(clickListener);
        listView.setAdapter(keywordAdapter);
        listView.setOnItemClickListener(new KeywordItemClickListener(this));
    }

    /**
     * Empty because every listener is attached in initViews.
     */
    @Override
    public void bindListener() {
    }

    @Override
    public void initData() {
        // Example: "a;;b" gives [a, b]; a missing value "" splits into [""], which the empty check
        // turns into an empty list.
        String saved = getKeywordPreferences(this).getString("MEDICAL_PATIENT_KEYWORD", "");
        List<String> keywords = new ArrayList<String>();
        for (String k : Arrays.asList(saved.split(";"))) {
            if (!TextUtils.isEmpty(k)) {
                keywords.add(k);
            }
        }
        keywordAdapter.setKeywords(keywords);
    }
}
