/*
 * Shows the four order counters of the Me page and opens the order list on taps. bind fills each
 * counter from OrderNums, hiding zeros and capping at 99+. One shared OrderClickListener maps the
 * tapped view to a state id, starts MyOrderActivity with it, then creates a header stat launcher
 * whose label is the matching order key.
 */
package com.galrarel.qianbao.im.ui.mepage.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.assets.OrderNums;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.mepage.data.FloorRequestLauncher;
import com.galrarel.qianbao.im.ui.mepage.data.MeStatKeys;
import com.galrarel.qianbao.im.ui.mepage.data.MeStatKeys.MeEntryKeys;
import com.galrarel.qianbao.im.ui.order.MyOrderActivity;

import java.math.BigDecimal;

/**
 * 我的订单模块对应的viewholder
 */
public final class MeOrderViewHolder extends RecyclerView.ViewHolder {
    private TextView waitPayCountTv;
    private TextView waitSendCountTv;
    private TextView waitArchiveCountTv;
    private TextView backCountTv;

    private RelativeLayout waitPayLayout;
    private RelativeLayout waitSendLayout;
    private RelativeLayout waitArchiveLayout;
    private RelativeLayout backLayout;

    private TextView detailTv;

    private BaseActivity activity;
    private OrderClickListener clickListener;

    /**
     * Stat label set by the most recent click.
     */
    private String orderType;

    /**
     * 设置订单数量
     */
    private static void setCountText(TextView textView, int count) {
        // Zero hides the badge; e.g. 5 shows "5" and 100 shows "99+". The BigDecimal comparison
        // gives the same result as comparing the ints, and a negative count is shown as it is.
        if (count == 0) {
            textView.setVisibility(View.GONE);
        } else {
            String text = String.valueOf(count);
            BigDecimal bigDecimal = new BigDecimal(text);
            if (bigDecimal.compareTo(new BigDecimal(99)) > 0) {
                text = "99+";
            }
            textView.setVisibility(View.VISIBLE);
            textView.setText(text);
        }

    }

    public MeOrderViewHolder(View view, BaseActivity activity) {
        super(view);

        waitPayCountTv = (TextView) view.findViewById(R.id.my_order_wait_count_tv);
        waitSendCountTv = (TextView) view.findViewById(R.id.my_order_wait_send_count_tv);
        waitArchiveCountTv = (TextView) view
                .findViewById(R.id.my_order_wait_archive_count_tv);
        backCountTv = (TextView) view.findViewById(R.id.my_order_back_count_tv);

        waitPayLayout = (RelativeLayout) view.findViewById(R.id.my_order_wait_pay_rl);
        waitSendLayout = (RelativeLayout) view.findViewById(R.id.my_order_wait_send_rl);
        waitArchiveLayout = (RelativeLayout) view.findViewById(R.id.my_order_wait_archive_rl);
        backLayout = (RelativeLayout) view.findViewById(R.id.my_order_back_rl);

        detailTv = (TextView) view.findViewById(R.id.my_order_detail_tv);
        //点击事件
        clickListener = new OrderClickListener();
        // The four state rows and the detail link share one listener, which tells them apart by
        // view id.
        waitPayLayout.setOnClickListener(clickListener);
        waitSendLayout.setOnClickListener(clickListener);
        waitArchiveLayout.setOnClickListener(clickListener);
        backLayout.setOnClickListener(clickListener);
        detailTv.setOnClickListener(clickListener);

        this.activity = activity;
    }

    public void bind(OrderNums orderNums) {
        setCountText(waitPayCountTv, orderNums.getWaitingPayNum());
        setCountText(waitSendCountTv, orderNums.getWaitingDispathNum());
        setCountText(waitArchiveCountTv, orderNums.getWaitingReceiveNum());
        setCountText(backCountTv, orderNums.getRefundingNum());

        // The pay badge gets the listener too; its id matches no case, so a tap it handles opens
        // the list with state 0.
        waitPayCountTv.setOnClickListener(clickListener);
    }

    /**
     * 点击事件listener
     */
    final class OrderClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            NBSEventTrace.onClickEvent(v);
            // State 0 is kept for the detail link and any id not listed below.
            int stateId = 0;
            switch (v.getId()) {
                case R.id.my_order_wait_pay_rl:
                    stateId = 1;
                    break;
                case R.id.my_order_wait_send_rl:
                    stateId = 2;
                    break;
                case R.id.my_order_wait_archive_rl:
                    stateId = 3;
                    break;
                case R.id.my_order_back_rl:
                    stateId = 4;
                    break;
                default:
            }
            // The activity is started before the stat launcher is created.
            MyOrderActivity.start(activity, stateId);

            // Maps state to the stat label, e.g. a tap on the refund row gives state 4 and
            // order4Key.
            switch (stateId) {
                case 0:
                    orderType = MeEntryKeys.order0Key;
                    break;
                case 1:
                    orderType = MeEntryKeys.order1Key;
                    break;
                case 2:
                    orderType = MeEntryKeys.order2Key;
                    break;
                case 3:
                    orderType = MeEntryKeys.order3Key;
                    break;
                case 4:
                    orderType = MeEntryKeys.order4Key;
                    break;
            }
            // Order taps are recorded under the header type with zeroValue as action.
            new FloorRequestLauncher(MeStatKeys.headerType, MeStatKeys.zeroValue, orderType);
        }
    }
}
