/*
 * Loads one order by the id in its Intent and fills the views through the static showOrderDetail.
 * Because that method is package-private and takes the activity as an argument, callback classes
 * in this package can fill any instance. Pay, cancel and scenic-row clicks each go to a listener
 * class that holds this activity. The call button opens a dialog showing the service number, and
 * CallPhoneConfirmListener handles the confirmation.
 */
package com.galrarel.qianbao.im.ui.cooya.tourism.order;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.cooya.model.ScenicOrderModel;
import com.galrarel.qianbao.im.ui.cooya.tourism.index.TourismIndexApi;
import com.galrarel.qianbao.im.ui.medical.dialog.CommonDialog;
import com.galrarel.qianbao.im.utils.Utils;

/**
 * 订单详情: one ticket order; an unpaid order can be paid or cancelled, and the service line
 * called.
 */
public class ScenicOrderDetailActivity extends BaseActivity {

    private static final String EXTRA_ORDER_ID = "ORDER_ID_KEY";
    /** Status of an order that waits for payment. */
    private static final int STATUS_UNPAID = 1;

    /**
     * The id travels as a long; if the extra is missing, initViews reads it back as 0.
     */
    public static void start(BaseActivity activity, long orderId) {
        Intent intent = new Intent(activity, ScenicOrderDetailActivity.class);
        intent.putExtra(EXTRA_ORDER_ID, orderId);
        activity.startActivity(intent);
    }

    /**
     * A null order leaves every view as it was.
     */
    static void showOrderDetail(ScenicOrderDetailActivity activity, ScenicOrderModel order) {
        if (order == null) {
            return;
        }
        activity.statusText.setText(order.getStatusName());
        // Shows the display order number, not the numeric orderId.
        activity.orderNoText.setText("订单编号：" + order.getDisplayOrderNo());
        activity.scenicNameText.setText(order.getScenicName());
        activity.scenicAddressText.setText(order.getScenicAddress());
        // For example, quantity 2 reads as "<type name> x2".
        activity.ticketTypeText.setText(order.getTicketTypeName() + " x" + order.getQuantity());
        activity.ticketDateText.setText("游玩日期：" + order.getTicketDate());
        activity.touristText.setText("游客：" + order.getTourist() + "  " + order.getPhone());
        // Uses the same formatQBB2RMB flags as the RMB share below, so both amounts show in one
        // format.
        activity.totalAmountText.setText("订单金额：" + Utils.formatQBB2RMB(String.valueOf(order.getTotalAmount()), true, true, false));
        // The paid amount has two parts: the RMB share formatted as money, then the raw 宝券 count,
        // such as "… + 300宝券".
        activity.payAmountText.setText("实付：" + Utils.formatQBB2RMB(String.valueOf(order.getRmbAmount()), true, true, false)
                + " + " + order.getBqAmount() + "宝券");
        // Any status other than 1 hides the action layout, and GONE also frees its space.
        int actions = order.getStatus() == STATUS_UNPAID ? View.VISIBLE : View.GONE;
        activity.actionBar.setVisibility(actions);
    }

    /**
     * Package-private so the listener and callback classes in this package can reach them.
     */
    ScenicOrderModel order;
    TourismIndexApi orderRequester;
    /**
     * Read from a string resource in initViews and shown as the call dialog's content.
     */
    String servicePhone;
    private long orderId;

    private TextView statusText;
    private TextView orderNoText;
    private TextView scenicNameText;
    private TextView scenicAddressText;
    private TextView ticketTypeText;
    private TextView ticketDateText;
    private TextView touristText;
    private TextView totalAmountText;
    private TextView payAmountText;
    /**
     * The action layout that showOrderDetail shows or hides by order status.
     */
    private View actionBar;

    @Override
    public int getLayoutId() {
        return R.layout.tourism_scenic_order_detail_activity;
    }

    @Override
    public void initViews(Context context, View contentView) {
        mActionBar.setTitle("订单详情");
        orderRequester = new TourismIndexApi(this);
        orderId = getIntent().getLongExtra(EXTRA_ORDER_ID, 0);
        servicePhone = getString(R.string.tourism_service_phone);
        statusText = (TextView) findViewById(R.id.status_text);
        orderNoText = (TextView) findViewById(R.id.order_no_text);
        scenicNameText = (TextView) findViewById(R.id.scenic_name_text);
        scenicAddressText = (TextView) findViewById(R.id.scenic_address_text);
        ticketTypeText = (TextView) findViewById(R.id.ticket_type_text);
        ticketDateText = (TextView) findViewById(R.id.ticket_date_text);
        touristText = (TextView) findViewById(R.id.tourist_text);
        totalAmountText = (TextView) findViewById(R.id.total_amount_text);
        payAmountText = (TextView) findViewById(R.id.pay_amount_text);
        actionBar = findViewById(R.id.action_layout);
    }

    @Override
    public void bindListener() {
        findViewById(R.id.pay_button).setOnClickListener(new DetailActionClickListener(this));
        findViewById(R.id.cancel_button).setOnClickListener(new DetailCancelClickListener(this));
        findViewById(R.id.scenic_layout).setOnClickListener(new ScenicOrderDetailClickListener(this));
        // The dialog only displays the number; CallPhoneConfirmListener handles the confirm step.
        findViewById(R.id.call_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonDialog dialog = new CommonDialog(ScenicOrderDetailActivity.this);
                dialog.setTitle("联系客服");
                dialog.setContent(servicePhone);
                dialog.setCallback(new CallPhoneConfirmListener(ScenicOrderDetailActivity.this));
                dialog.show();
            }
        });
    }

    @Override
    public void initData() {
        // Requests the order by the id from the Intent, which is 0 when the extra was missing.
        orderRequester.loadOrderDetail(orderId, new OrderDetailCallback(this));
    }
}
