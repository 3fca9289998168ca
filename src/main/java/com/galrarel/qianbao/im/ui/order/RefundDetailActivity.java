package com.galrarel.qianbao.im.ui.order;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.order.OrderDetail;
import com.galrarel.qianbao.im.model.vcard.HomeUserInfo;
import com.galrarel.qianbao.im.net.QBJsonObjectRequest;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.ShoppingCartSupportActivity;
import com.galrarel.qianbao.im.ui.goods.RefundHelper;
import com.galrarel.qianbao.im.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 退款详情：卖家按退款状态同意退款、同意退货、确认收到退货或拒绝；买家查看协商过程
 */
public class RefundDetailActivity extends BaseActivity {

    /** 倒计时结束时通知 */
    interface CountdownListener {
        void onCountdownFinish();
    }

    static final int REQUEST_REFUSE = 201;

    String refundOrderId;
    String sellerId;
    String buyerId;
    RefundInfo refundInfo;
    ListView listView;
    StepAdapter stepAdapter;
    private TextView statusText;
    private TextView amountText;
    private TextView reasonText;
    private LinearLayout goodsLayout;
    private TextView actionButton;
    private TextView secondaryButton;
    private View chatButton;

    public static void start(Context context, String refundOrderId, String sellerId, String buyerId) {
        Intent intent = new Intent(context, RefundDetailActivity.class);
        intent.putExtra("refundOrderId", refundOrderId);
        intent.putExtra("sellerId", sellerId);
        intent.putExtra("buyerId", buyerId);
        context.startActivity(intent);
    }

    public static void launchForSeller(Activity activity, String refundOrderId, String sellerId, String buyerId) {
        start(activity, refundOrderId, sellerId, buyerId);
    }

    /** 金额文本转数值，无法解析时为0 */
    static BigDecimal parseAmount(String amount) {
        try {
            return TextUtils.isEmpty(amount) ? BigDecimal.ZERO : new BigDecimal(amount.replaceAll(",", ""));
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.refund_detail_activity;
    }

    @Override
    public void initViews(Context context, View rootView) {
        setTitle("退款详情");
        refundOrderId = getIntent().getStringExtra("refundOrderId");
        sellerId = getIntent().getStringExtra("sellerId");
        buyerId = getIntent().getStringExtra("buyerId");
        if (TextUtils.isEmpty(sellerId)) {
            sellerId = HomeUserInfo.getInstance().getUserId();
        }
        listView = (ListView) findViewById(R.id.refund_step_list);
        View header = LayoutInflater.from(context).inflate(R.layout.refund_detail_header, null);
        statusText = (TextView) header.findViewById(R.id.tv_refund_status);
        amountText = (TextView) header.findViewById(R.id.tv_refund_amount);
        reasonText = (TextView) header.findViewById(R.id.tv_refund_reason);
        goodsLayout = (LinearLayout) header.findViewById(R.id.layout_refund_goods);
        listView.addHeaderView(header);
        actionButton = (TextView) findViewById(R.id.tv_refund_action);
        secondaryButton = (TextView) findViewById(R.id.tv_refund_secondary);
        chatButton = findViewById(R.id.tv_refund_chat);
    }

    @Override
    public void bindListener() {
        actionButton.setOnClickListener(new RefundActionClickListener(this));
        secondaryButton.setOnClickListener(new RefundSecondaryClickListener(this));
        chatButton.setOnClickListener(new RefundChatClickListener(this));
    }

    @Override
    public void initData() {
        super.initData();
        showWaitingDialog();
        loadRefundDetail();
    }

    void loadRefundDetail() {
        JSONObject json = new JSONObject();
        try {
            json.put("refundOrderId", refundOrderId);
            json.put("sellerId", sellerId);
            json.put("buyerId", buyerId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A JSON-object request: the listener reads the answer as an org.json object, which Gson can't build.
        executeRequest(new QBJsonObjectRequest(ServerUrl.URL_SELLER_REFUND_DETAIL, json,
                new RefundDetailResponseListener(this), new RefundDetailErrorListener(this)));
    }

    /** 退款状态改变：通知退款列表 */
    void notifyRefundChanged(String action) {
        sendBroadcast(new Intent(action));
    }

    void onCountdownEnd() {
        loadRefundDetail();
    }

    private static boolean in(int status, int... values) {
        for (int v : values) {
            if (v == status) {
                return true;
            }
        }
        return false;
    }

    private boolean isRefundPending() {
        return in(refundInfo.refundStatus, 210, 202);
    }

    private boolean isReturnPending() {
        return in(refundInfo.refundStatus, 901, 902, 903, 920, 921, 922);
    }

    private boolean isReturnInProcess() {
        return in(refundInfo.refundStatus, 910, 911, 912);
    }

    void updateStatusView(int status) {
        String desc = refundInfo.refundStatusDesc;
        if (TextUtils.isEmpty(desc)) {
            desc = OrderDetail.SubOrderStatus.getDesc(status);
        }
        statusText.setText(desc);
    }

    void updateInfoViews() {
        amountText.setText("退款金额：" + Utils.formatQBB2RMB(refundInfo.refundTotalAmount, false, false, true));
        reasonText.setText("退款原因：" + refundInfo.reason + (TextUtils.isEmpty(refundInfo.refundComment) ? "" : "\n" + refundInfo.refundComment));
        goodsLayout.removeAllViews();
        for (int i = 0; i < refundInfo.goodsList.size(); i++) {
            RefundGoods goods = refundInfo.goodsList.get(i);
            TextView view = new TextView(this);
            view.setPadding(0, 8, 0, 8);
            view.setText(goods.productName + "  ×" + goods.productNum);
            view.setOnClickListener(new RefundItemClickListener(this, i));
            goodsLayout.addView(view);
        }
    }

    void updateActionViews() {
        boolean seller = HomeUserInfo.getInstance().getUserId().equals(refundInfo.sellerId);
        actionButton.setVisibility(View.GONE);
        secondaryButton.setVisibility(View.GONE);
        if (!seller) {
            return;
        }
        if (isRefundPending()) {
            actionButton.setText("同意退款");
        } else if (isReturnPending()) {
            actionButton.setText("同意退货");
        } else if (isReturnInProcess()) {
            actionButton.setText("确认收货");
        } else {
            return;
        }
        actionButton.setVisibility(View.VISIBLE);
        if (isRefundPending() || isReturnPending()) {
            secondaryButton.setText(isRefundPending() ? "拒绝退款" : "拒绝退货");
            secondaryButton.setVisibility(View.VISIBLE);
        }
    }

    void handleRefundAction() {
        if (refundInfo == null) {
            return;
        }
        String amount = parseAmount(refundInfo.refundTotalAmount).toString();
        if (isRefundPending()) {
            new RefundHelper().startRefund(this, refundInfo.refundOrderId, refundInfo.buyerId, refundInfo.sellerId,
                    amount, new RefundDetailLoadListener(this));
        } else if (isReturnPending()) {
            new RefundHelper().startReturnGoods(this, refundInfo.refundOrderId, refundInfo.buyerId, refundInfo.sellerId,
                    amount, new RefundDetailUpdateListener(this));
        } else if (isReturnInProcess()) {
            new RefundHelper().startReceiveConfirm(this, refundInfo.orderId, refundInfo.buyerId, refundInfo.sellerId,
                    refundInfo.refundOrderId, amount, new RefundDetailRetryListener(this));
        }
    }

    void handleSecondaryAction() {
        if (refundInfo != null) {
            RefuseRefundActivity.launch(this, REQUEST_REFUSE, refundInfo.orderId, refundInfo.sellerId, refundInfo.buyerId,
                    refundInfo.refundStatus);
        }
    }

    void handleItemClick(int position) {
        if (refundInfo != null && position >= 0 && position < refundInfo.goodsList.size()) {
            ShoppingCartSupportActivity.openProductShare(this, refundInfo.goodsList.get(position).productId);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_REFUSE && resultCode == RESULT_OK) {
            notifyRefundChanged(isReturnPending() ? "rejectReturnGoods" : "rejectRefund");
            loadRefundDetail();
        }
    }

    /** 退款单 */
    final class RefundInfo {
        String orderId;
        String refundOrderId;
        int refundStatus;
        String refundStatusDesc;
        String sellerListDesc;
        String refundType;
        String buyerId;
        String sellerId;
        String buyerUserName;
        String reason;
        String refundComment;
        String totalPayAmount;
        String refundTotalAmount;
        long applyTime;
        long closeTime;
        long expiredTime;
        int sellerReturnDelayNum;
        String[] picUrls;
        RefundGoods goods;
        final ArrayList<RefundGoods> goodsList = new ArrayList<RefundGoods>();
        ArrayList<RefundMessage> stepList;
    }

    /** 退款的商品 */
    final class RefundGoods {
        String productId;
        long productPrice;
        int productNum;
        int productType;
        int prePrice;
        String imgUrl;
        String productName;
    }

    /** 协商记录的一步 */
    final class RefundMessage {
        String name;
        String content;
        long time;
    }

    final class StepAdapter extends BaseAdapter {
        private final Context context;
        private final List<RefundMessage> steps = new ArrayList<RefundMessage>();
        private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);

        StepAdapter(Context context) {
            this.context = context;
        }

        void setSteps(List<RefundMessage> list) {
            steps.clear();
            if (list != null) {
                steps.addAll(list);
            }
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return steps.size();
        }

        @Override
        public Object getItem(int position) {
            return steps.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.refund_record_item, parent, false);
            }
            RefundMessage step = steps.get(position);
            ((TextView) convertView.findViewById(R.id.tv_record_name)).setText(step.name);
            ((TextView) convertView.findViewById(R.id.tv_record_time)).setText(format.format(new Date(step.time)));
            ((TextView) convertView.findViewById(R.id.tv_record_content)).setText(step.content);
            return convertView;
        }
    }
}
