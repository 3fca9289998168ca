/*
 * Shows an activity detail for an order, reusing the parent's layout, listeners and views. After
 * the parent sets up, the OK button's state is set from the reserveStatus extra, and clicks on
 * that button only show a toast.
 */
package com.galrarel.qianbao.im.ui.task.huodong;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.lidroid.xutils.view.annotation.event.OnClick;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.utils.ShowUtils;

public class HuodongOrderDetailActivity extends HuodongDetailActivity820 {
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return super.getLayoutId();
    }

    @Override
    public void bindListener() {
        super.bindListener();
    }

    @Override
    public void initViews(final Context context, final View layoutContent) {
        super.initViews(context, layoutContent);
        String reserveStatus = getIntent().getStringExtra("reserveStatus");
        // "0" enables booking, while "1" (booked) and "2" (claimed) disable the button on a green
        // background; any other value, including a missing extra, leaves the button as the parent
        // set it.
        if ("0".equals(reserveStatus)) {
            okTextView.setEnabled(true);
            okTextView.setText("预约");
            okTextView.setBackgroundResource(R.drawable.task_filter_ok_btn_selector);
        } else if ("1".equals(reserveStatus)) {
            okTextView.setEnabled(false);
            okTextView.setText("已预约");
            okTextView.setBackgroundColor(mContext.getResources().getColor(R.color.common_color_7bcf54));
        } else if ("2".equals(reserveStatus)) {
            okTextView.setEnabled(false);
            okTextView.setText("已领");
            okTextView.setBackgroundColor(mContext.getResources().getColor(R.color.common_color_7bcf54));
        }

    }

    @Override
    @OnClick(R.id.btn_ok)
    public void lingqurenwu(final View view) {
        ShowUtils.showToast("clicked.");
    }
}
