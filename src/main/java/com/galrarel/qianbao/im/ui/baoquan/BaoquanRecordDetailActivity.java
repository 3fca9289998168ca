/*
 * Shows the detail of one baoquan record passed in the intent under "bao_quan_item": a single
 * inflated row with a fixed type label, the record's workflow id as its serial number, its summary
 * and its change amount. All the work happens in initViews, and bindListener attaches nothing.
 */
package com.galrarel.qianbao.im.ui.baoquan;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.baoquan.BaoQuanModel;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.views.EmptyLayout;

public class BaoquanRecordDetailActivity extends BaseActivity {

    private final String detailUrl = ServerUrl.SERVER + "/api/route/bq/api/v1/query/flow/detail.html";
    private LinearLayout container;
    private EmptyLayout emptyLayout;

    @Override
    public int getLayoutId() {
        return R.layout.baoquan_record_detail_activity;
    }
    @Override
    public void initViews(final Context context, final View view) {
        mActionBar.setTitle("详情");
        container = (LinearLayout) findViewById(R.id.baoquan_detail_container);
        emptyLayout = (EmptyLayout) findViewById(R.id.baoquan_emptyViewLayout);

        container.removeAllViews();

        container.removeAllViews();
            // Inflating with the container as parent but attachToRoot false gives the row the
            // container's layout params; the row is added only at the end.
            LayoutInflater inflater = LayoutInflater.from(this);
            View itemView = inflater.inflate(R.layout.baoquan_record_detail_item,container,false);
        View divider = itemView.findViewById(R.id.scroll_divider);
        // The single row hides its own divider.
        divider.setVisibility(View.GONE);
            TextView typeName = (TextView) itemView.findViewById(R.id.type_name_text);
            TextView serialNumber = (TextView) itemView.findViewById(R.id.serial_number);
            TextView business_describe = (TextView) itemView.findViewById(R.id.business_describe);
            TextView operate_amount = (TextView) itemView.findViewById(R.id.operate_amount);
            // The intent must carry a BaoQuanModel under this key; without it the cast yields null
            // and the first getter call throws NullPointerException.
            BaoQuanModel baoQuanModel = (BaoQuanModel) getIntent().getSerializableExtra("bao_quan_item");
        typeName.setText("通用宝券");
        serialNumber.setText(baoQuanModel.getWorkflowId());
        business_describe.setText(baoQuanModel.getSummary());
         operate_amount.setText(baoQuanModel.getChangeAmount());
            container.addView(itemView);

    }

    @Override
    public void bindListener() {

    }


}
