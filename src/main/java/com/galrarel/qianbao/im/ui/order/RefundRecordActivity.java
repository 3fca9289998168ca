/*
 * Shows the negotiation history of one refund or return for an order, and lets the buyer withdraw
 * an application that is still pending. The order id and buyer id arrive as extras. loadRecords
 * posts them, and the answer goes to listener objects that are given this activity. updateTitle,
 * updateStatusUi and updateActions derive the title, the status line and the buttons from detail.
 * A withdrawal goes through a confirmation dialog before requestAction sends it. Once
 * refreshAfterChange sets the changed flag, leaving the screen returns RESULT_OK.
 */
package com.galrarel.qianbao.im.ui.order;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.vcard.HomeUserInfo;
import com.galrarel.qianbao.im.net.QBJsonObjectRequest;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.views.EmptyLayout;
import com.galrarel.qianbao.im.views.MyPromptDialog;

import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 买家的退款记录：协商过程的每一步，以及撤销申请
 */
public class RefundRecordActivity extends BaseActivity {

    /** 退款申请等待卖家处理 */
    static final int STATUS_REFUND_PENDING = 210;
    /** 退货申请等待卖家处理 */
    static final int STATUS_RETURN_PENDING = 901;

    /**
     * Taken from the intent extras in initViews; loadRecords posts both ids.
     */
    String orderId;
    String buyerId;
    /**
     * Null until a response fills it; updateTitle, updateStatusUi, updateActions and
     * performSecondAction each check for null.
     */
    RefundDetail detail;
    /**
     * Set only by refreshAfterChange and read only by finishWithResult.
     */
    boolean changed = false;
    ListView listView;
    EmptyLayout emptyLayout;
    RecordAdapter adapter;
    private TextView statusText;
    private TextView actionButton;
    private TextView secondActionButton;

    /**
     * The Activity form asks for a result, so the caller can learn about a withdrawal.
     */
    public static void start(Activity activity, int requestCode, String orderId, String buyerId) {
        Intent intent = new Intent(activity, RefundRecordActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("buyerId", buyerId);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * The Context form uses startActivity, so the result set by finishWithResult reaches no
     * caller.
     */
    public static void start(Context context, String orderId, String buyerId) {
        Intent intent = new Intent(context, RefundRecordActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("buyerId", buyerId);
        context.startActivity(intent);
    }

    /**
     * Same as the Activity form of start, under another name.
     */
    public static void launchByIds(Activity activity, int requestCode, String orderId, String buyerId) {
        start(activity, requestCode, orderId, buyerId);
    }

    @Override
    public int getLayoutId() {
        return R.layout.refund_record_activity;
    }

    @Override
    public void initViews(Context context, View rootView) {
        orderId = getIntent().getStringExtra("orderId");
        buyerId = getIntent().getStringExtra("buyerId");
        listView = (ListView) findViewById(R.id.refund_record_list);
        emptyLayout = (EmptyLayout) findViewById(R.id.refund_record_empty);
        statusText = (TextView) findViewById(R.id.tv_refund_status);
        actionButton = (TextView) findViewById(R.id.tv_refund_action);
        secondActionButton = (TextView) findViewById(R.id.tv_refund_second_action);
        adapter = new RecordAdapter();
        listView.setAdapter(adapter);
        // detail is still null here, so the screen starts with the non-return title; updateTitle
        // must run again after detail is set for type "2" to change it.
        updateTitle();
    }

    @Override
    public void bindListener() {
        emptyLayout.setOnButtonClickListener(new RefundRecordEmptyButtonListener(this));
    }

    @Override
    public void initData() {
        super.initData();
        // The empty layout shows the loading state until a listener changes it.
        emptyLayout.setState(EmptyLayout.STATE_LOADING);
        loadRecords();
    }

    @Override
    public void onBackPressed() {
        // The back key goes through finishWithResult so that a withdrawal made on this screen is
        // reported to the caller.
        finishWithResult();
    }

    void loadRecords() {
        JSONObject json = new JSONObject();
        try {
            json.put("orderId", orderId);
            // A null buyerId extra falls back to the logged-in user's id.
            json.put("buyerId", buyerId == null ? HomeUserInfo.getInstance().getUserId() : buyerId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A JSON-object request: the listener reads the answer as an org.json object, which Gson can't build.
        executeRequest(new QBJsonObjectRequest(ServerUrl.URL_BUYER_REFUND_RECORD, json,
                new RefundRecordDetailResponseListener(this), new RefundRecordErrorListener(this)));
    }

    /** 退款状态变了：返回时通知调用页 */
    void refreshAfterChange() {
        // Only raises the flag; nothing is reloaded here.
        changed = true;
    }

    void finishWithResult() {
        // With no change, no result is set, so the caller gets Android's default RESULT_CANCELED.
        if (changed) {
            setResult(RESULT_OK);
        }
        finish();
    }

    void updateTitle() {
        // Only the string "2" selects the return title; any other type, a null type or a null
        // detail gives the refund title.
        setTitle(detail != null && "2".equals(detail.type) ? "退货记录" : "退款记录");
    }

    void updateStatusUi(int status) {
        // Codes 210 and 901 show the waiting line. Otherwise the last step's name is shown, so
        // steps [applied, agreed] show "agreed", and with no steps the line is blank.
        if (status == STATUS_REFUND_PENDING || status == STATUS_RETURN_PENDING) {
            statusText.setText("等待卖家处理");
        } else if (detail != null && detail.steps != null && !detail.steps.isEmpty()) {
            statusText.setText(detail.steps.get(detail.steps.size() - 1).name);
        } else {
            statusText.setText("");
        }
    }

    void updateActions() {
        // Both buttons are hidden first, so calling this again after the status leaves the pending
        // codes removes the withdraw button.
        actionButton.setVisibility(View.GONE);
        secondActionButton.setVisibility(View.GONE);
        if (detail == null) {
            return;
        }
        // The withdraw button appears only for the two pending codes, and its listener carries the
        // status so the dialog can word its question.
        if (detail.status == STATUS_REFUND_PENDING || detail.status == STATUS_RETURN_PENDING) {
            actionButton.setVisibility(View.VISIBLE);
            actionButton.setText("撤销申请");
            actionButton.setOnClickListener(new RefundRecordActionClickListener(this, detail.status));
        }
        // The view-order button is shown for any loaded detail, whatever its status.
        secondActionButton.setVisibility(View.VISIBLE);
        secondActionButton.setText("查看订单");
        secondActionButton.setOnClickListener(new RefundRecordSecondActionClickListener(this, 0));
    }

    /** 撤销申请前确认 */
    void performAction(int status) {
        MyPromptDialog dialog = new MyPromptDialog(this);
        dialog.setTitle("提示");
        // Only 210 gets the refund question; any other status gets the return question.
        dialog.setMsg(status == STATUS_REFUND_PENDING ? "确定撤销退款申请？" : "确定撤销退货申请？");
        dialog.setConfirmButtonText("确定");
        dialog.setCancelButtonText("取消");
        dialog.setButtonVisiableModel(MyPromptDialog.BOTH_BUTTON_VISIABLE);
        dialog.setClickListener(new RefundCancelConfirmListener(this, status));
        dialog.showDialog();
    }

    void performSecondAction(int requestCode) {
        if (detail != null) {
            // Opens the order using the orderId from the loaded refund detail, not the orderId
            // extra.
            OrderDetailActivity.start(this, detail.orderId);
        }
    }

    void requestAction(String url) {
        // The waiting dialog is shown before the request is queued.
        showWaitingDialog();
        JSONObject json = new JSONObject();
        try {
            // The ids come from the loaded detail, so detail must be set before this is called.
            json.put("orderId", detail.orderId);
            json.put("refundOrderId", detail.refundOrderId);
            json.put("buyerId", detail.buyerId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        executeRequest(new QBJsonObjectRequest(url, json, new RefundCancelSuccessListener(this),
                new RefundCancelErrorListener(this)));
    }

    /** 退款单 */
    final class RefundDetail {
        String orderId;
        String refundOrderId;
        long createTime;
        String buyerId;
        String sellerId;
        int status;
        /**
         * The value "2" marks a return, as read in updateTitle.
         */
        String type;
        long expiredTime;
        ArrayList<RecordItem> steps;

        RefundDetail(byte unused) {
        }
    }

    /** 协商过程中的一步 */
    final class RecordItem {
        /**
         * Milliseconds since the epoch, since RecordAdapter passes it straight to new Date.
         */
        long timestamp;
        String name;
        String senderId;
        String state;
        String content;

        RecordItem(byte unused) {
        }
    }

    /**
     * Keeps its own list of records, which setRecords replaces and clearRecords empties.
     */
    final class RecordAdapter extends BaseAdapter {
        private final List<RecordItem> records = new ArrayList<RecordItem>();
        /**
         * Formats in the device's default time zone, since Locale.CHINA sets no zone; timestamp 0
         * shows as "1970-01-01 00:00" on a device set to UTC.
         */
        private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);

        void setRecords(List<RecordItem> items) {
            records.clear();
            // The items are copied, so later changes to the passed list don't show, and a null
            // list throws from addAll.
            records.addAll(items);
            notifyDataSetChanged();
        }

        void clearRecords() {
            records.clear();
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return records.size();
        }

        @Override
        public Object getItem(int position) {
            return records.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, so ids shift whenever the list is replaced.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row already holds the three text views, so only their texts are reset
            // below.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.refund_record_item, parent, false);
            }
            RecordItem item = records.get(position);
            ((TextView) convertView.findViewById(R.id.tv_record_name)).setText(item.name);
            ((TextView) convertView.findViewById(R.id.tv_record_time)).setText(format.format(new Date(item.timestamp)));
            ((TextView) convertView.findViewById(R.id.tv_record_content)).setText(item.content);
            return convertView;
        }
    }
}
