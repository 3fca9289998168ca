/*
 * Shows the express company and waybill number of the OrderDetail passed as the "order" extra,
 * each inserted into a formatting string resource.
 */
package com.galrarel.qianbao.im.ui.order;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.order.OrderDetail;
import com.galrarel.qianbao.im.ui.BaseActivity;

/**
 * The delivery of an order: express company and waybill number.
 */
public class DispatchDetailActivity extends BaseActivity {

    private TextView corpText;
    private TextView seqText;

    public static void start(Context context, OrderDetail order) {
        Intent intent = new Intent(context, DispatchDetailActivity.class);
        // Read back with getParcelableExtra, so the order must travel as a Parcelable.
        intent.putExtra("order", order);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_dispatch_detail;
    }

    @Override
    protected void initActionBar() {
        super.initActionBar();
        mActionBar.setTitle(R.string.dispatch_detail);
    }

    @Override
    public void initViews(Context context, View view) {
        corpText = (TextView) findViewById(R.id.dispatch_corp);
        seqText = (TextView) findViewById(R.id.dispatch_seq);
    }

    @Override
    public void initData() {
        super.initData();
        Object extra = getIntent().getParcelableExtra("order");
        // With no order extra, or one of another type, both text views keep their layout text.
        if (extra instanceof OrderDetail) {
            OrderDetail order = (OrderDetail) extra;
            corpText.setText(getString(R.string.dispatch_corp_format, order.getDispatchCorpName()));
            seqText.setText(getString(R.string.dispatch_seq_format, order.getDispatchSeq()));
        }
    }

    @Override
    public void bindListener() {
    }
}
