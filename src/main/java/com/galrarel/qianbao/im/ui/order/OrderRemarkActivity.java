package com.galrarel.qianbao.im.ui.order;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.BaseActivity;

/**
 * 订单留言全文
 */
public class OrderRemarkActivity extends BaseActivity {

    public static void start(Context context, String title, String remark) {
        Intent intent = new Intent(context, OrderRemarkActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("remark", remark);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.order_remark_activity;
    }

    @Override
    public void initViews(Context context, View rootView) {
        setTitle(getIntent().getStringExtra("title"));
        ((TextView) findViewById(R.id.tv_order_remark)).setText(getIntent().getStringExtra("remark"));
    }

    @Override
    public void bindListener() {
    }
}
