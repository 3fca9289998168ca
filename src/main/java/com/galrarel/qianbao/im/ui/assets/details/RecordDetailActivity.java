/*
 * Shows one asset record, passed as a Serializable extra, as rows of label and value. The type
 * extra (the account type) picks a dark theme and the merchant status bar colour for 2 or 3, and a
 * white theme otherwise. initViews builds one row per label from a string array, pairs each label
 * with the record's id, title, formatted amount or formatted creation date, and posts a
 * TextGravityAdjuster for each value.
 */
package com.galrarel.qianbao.im.ui.assets.details;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.assets.AssetsRecordItem;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.utils.DateUtil;
import com.galrarel.qianbao.im.utils.Utils;
import com.galrarel.qianbao.im.views.EmptyLayout;

public class RecordDetailActivity extends BaseActivity {
    EmptyLayout emptyLayout;
    LinearLayout rootView;
    int type;
    String[] categoryNames = null;
    String[] categoryValues = null;
    AssetsRecordItem item = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme must be chosen before super.onCreate, because Android applies a theme only to
        // views created after it is set; the default type 1 gives the white theme.
        this.type = getIntent().getIntExtra("type", 1);
        if (this.type == 3 || this.type == 2) {
            setTheme(R.style.QBTheme_Holo_Darkblue);
        } else {
            setTheme(R.style.QBTheme_Holo_White);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initStatusBar() {
        super.initStatusBar();
        int type = getIntent().getIntExtra("type", 1);
        if (type == 3 || type == 2) {
            setStatusBarTintResource(R.color.merchant_statusbar_bg_color);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.record_detail_main;
    }

    @Override
    public void initViews(Context context, View view) {
        this.mActionBar.setTitle(R.string.record_detail);
        this.emptyLayout = (EmptyLayout) findViewById(R.id.emptyViewLayout);
        this.rootView = (LinearLayout) findViewById(R.id.root_view);
        this.item = (AssetsRecordItem) getIntent().getSerializableExtra("item");
        // Without an item the screen keeps its inflated layout and adds no rows.
        if (this.item != null) {
            this.categoryNames = getResources().getStringArray(R.array.assets_record_detail);
            int i;
            String str;
            // Four values, in the same order as the labels. If the label array is longer, the read
            // past the end throws and is caught, so the extra rows show only their label.
            this.categoryValues = new String[]{this.item.getWorkflowId(), this.item.getTitle(), Utils.formatQBB2RMB(this.item.getAmount(), true, false, true), DateUtil.formatDate(this.item.getCreateTime(), true)};
            // The root is cleared first, so any existing rows are replaced and not duplicated.
            this.rootView.removeAllViews();
            LayoutInflater inflater = LayoutInflater.from(this);
            // Each row fills the width and wraps its height.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
            int len = this.categoryNames.length;
            for (i = 0; i < len; i++) {
                View itemView = inflater.inflate(R.layout.record_detail_item, this.rootView, false);
                this.rootView.addView(itemView, params);
                TextView tvName = (TextView) itemView.findViewById(R.id.category_name);
                TextView tvValue = (TextView) itemView.findViewById(R.id.category_value);
                tvName.setText(this.categoryNames[i]);
                try {
                    str = this.categoryValues[i];
                    tvValue.setText(str);
                    // Posted so it runs after layout, when the TextView's line count is known.
                    tvValue.post(new TextGravityAdjuster(this, tvValue));
                } catch (Exception e) {
                }
            }
        }
    }

    @Override
    public void bindListener() {
    }
}
