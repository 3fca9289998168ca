/*
 * Lets a buyer open or edit an after-sales request for an order awaiting receipt. It is a
 * money-only refund while the goods are marked not received, and return-and-refund once marked
 * received, with an amount the buyer types in. initData sends two requests at once: order info as
 * JSON and the buyer's refund info as form params, each answered by its own listener class. submit
 * checks the reason and a positive amount, fixes isModify from refundGoodsInfo and uploads
 * pictures that lack URLs. With nothing pending it goes straight to submitApply or submitModify,
 * which both build their params through buildParams. Upload results are posted to the UI thread as
 * GiveUGoodsPicUpdateTask. Multi-picked images arrive as a Uri list and are resolved, scanned and
 * appended, up to three in total.
 */
package com.galrarel.qianbao.im.ui.order;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.logic.friendscircle.FriendsCirclePublisher;
import com.galrarel.qianbao.im.logic.friendscircle.SharePicEntry;
import com.galrarel.qianbao.im.model.order.OrderDetail;
import com.galrarel.qianbao.im.model.refund.RefundGoodsInfo;
import com.galrarel.qianbao.im.model.vcard.HomeUserInfo;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.net.http.QBStringDataModel;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.goods.GoodsPicContainer;
import com.galrarel.qianbao.im.utils.ShowUtils;
import com.galrarel.qianbao.im.views.RefundItemView;

import org.json.JSONException;
import org.json.JSONObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 待收货订单申请售后：未收到货仅退款，已收到货退货退款；已有申请时载入并修改
 */
public class GiveUGoodsActivity extends BaseActivity implements FriendsCirclePublisher.UploadListener, View.OnClickListener {

    /**
     * Matched in onActivityResult, where the picked images are read as a Uri list from
     * EXTRA_STREAM.
     */
    static final int PICK_PICTURE_REQUEST = 1003;

    OrderDetail orderDetail;
    /**
     * Non-null means an existing request is being edited; submit reads it to set isModify, and
     * submitModify takes its returnInfoId.
     */
    RefundGoodsInfo refundGoodsInfo;
    /**
     * Set again at the start of every submit, so it reflects refundGoodsInfo at that moment.
     */
    boolean isModify = false;
    LayoutInflater inflater;
    FriendsCirclePublisher publisher;
    RefundItemView serviceItemView;
    RefundItemView goodsStatusItemView;
    RefundItemView reasonItemView;
    RefundItemView commentItemView;
    EditText refundAmountEdit;
    TextView shoppingCardText;
    TextView refundNoteText;
    GoodsPicContainer picContainer;
    View addPicView;
    /**
     * An entry is uploaded while its url is empty and uploadDone is not set; buildParams keeps
     * only live entries that have a URL.
     */
    final ArrayList<SharePicEntry> picEntries = new ArrayList<SharePicEntry>();
    private TextView submitText;

    public static void start(Activity activity, OrderDetail order) {
        Intent intent = new Intent(activity, GiveUGoodsActivity.class);
        intent.putExtra("order", order);
        activity.startActivityForResult(intent, 1);
    }

    /** 金额文本转数值，无法解析时为0 */
    static BigDecimal parseAmount(String amount) {
        try {
            return TextUtils.isEmpty(amount) ? BigDecimal.ZERO : new BigDecimal(amount.replaceAll(",", ""));
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    /**
     * Hides the shopping card line and replaces the note with the fixed service-fee text.
     */
    static void showDefaultRefundNote(GiveUGoodsActivity activity) {
        activity.shoppingCardText.setVisibility(View.GONE);
        activity.refundNoteText.setText("成功退款，将退还订单交易服务费");
    }

    @Override
    public int getLayoutId() {
        return R.layout.give_u_goods_activity;
    }

    @Override
    public void initViews(Context context, View rootView) {
        setTitle("申请售后");
        inflater = LayoutInflater.from(context);
        orderDetail = getIntent().getParcelableExtra("order");
        if (orderDetail == null) {
            finish();
            return;
        }
        publisher = new FriendsCirclePublisher();
        publisher.setUploadListener(this);
        serviceItemView = (RefundItemView) findViewById(R.id.refund_service_item);
        goodsStatusItemView = (RefundItemView) findViewById(R.id.refund_goods_status_item);
        reasonItemView = (RefundItemView) findViewById(R.id.refund_reason_item);
        commentItemView = (RefundItemView) findViewById(R.id.refund_comment_item);
        refundAmountEdit = (EditText) findViewById(R.id.et_refund_amount);
        shoppingCardText = (TextView) findViewById(R.id.tv_shopping_card);
        refundNoteText = (TextView) findViewById(R.id.tv_refund_note);
        picContainer = (GoodsPicContainer) findViewById(R.id.refund_pic_container);
        addPicView = findViewById(R.id.refund_add_pic);
        submitText = (TextView) findViewById(R.id.tv_refund_submit);
        serviceItemView.setTitleText("服务类型");
        serviceItemView.setContentTxt(RefundItemView.service_content_refund);
        serviceItemView.setContentDisable(false);
        goodsStatusItemView.setTitleText("货物状态");
        // The default is "not received", so buildParams sends returnType and receiveStatus as "0"
        // until the buyer switches the status.
        goodsStatusItemView.setContentTxt(RefundItemView.goods_status_not_receive);
        reasonItemView.setTitleText("退款原因");
        reasonItemView.setHintContent("请选择退款原因");
        // Reason and comment use list type 0 here, where GiveMeMoneyActivity uses type 2.
        reasonItemView.setType(0);
        commentItemView.setTitleText("退款说明");
        commentItemView.setType(0);
    }

    @Override
    public void bindListener() {
        if (orderDetail == null) {
            return;
        }
        goodsStatusItemView.setSelectedChange(new GiveUGoodsReasonChangeListener(this));
        addPicView.setOnClickListener(new GiveUGoodsAddPicClickListener(this));
        submitText.setOnClickListener(this);
        setOnDialogKeyBackListener(new GiveUGoodsKeyBackListener(this));
    }

    @Override
    public void initData() {
        super.initData();
        if (orderDetail == null) {
            return;
        }
        showWaitingDialog();
        // A failed put is only printed and the request still goes out with whatever fields were
        // set.
        JSONObject json = new JSONObject();
        try {
            json.put("orderId", orderDetail.getOrderId());
            json.put("buyerId", HomeUserInfo.getInstance().getUserId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Both requests run side by side behind one waiting dialog, and neither waits for the
        // other. The refund-info request below falls back to the base mErrorListener.
        getDataFromServer(ServerUrl.URL_ORDER_INFO, json, new GiveUGoodsOrderDetailType(this),
                new GiveUGoodsOrderDetailResponseListener(this), new GiveUGoodsInfoErrorListener(this));
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("orderId", orderDetail.getOrderId());
        getDataFromServer(1, ServerUrl.URL_BUYER_REFUND_INFO_LIST, params, new GiveUGoodsRefundInfoType(this),
                new GiveUGoodsRefundInfoResponseListener(this), mErrorListener);
    }

    @Override
    protected void onDestroy() {
        // The upload listener is cleared before shutdown so no callback reaches the finished
        // activity.
        if (publisher != null) {
            publisher.setUploadListener(null);
            publisher.shutdown();
        }
        super.onDestroy();
    }

    void onSubmitSuccess() {
        hideWaitingDialog();
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Shared by apply and modify. It skips null and deleted entries and any entry without a URL,
     * so a picture whose upload finished without a URL is simply left out.
     */
    private HashMap<String, String> buildParams() {
        StringBuilder picUrls = new StringBuilder();
        for (SharePicEntry entry : picEntries) {
            if (entry != null && !entry.deleted && !TextUtils.isEmpty(entry.url)) {
                if (picUrls.length() > 0) {
                    picUrls.append(',');
                }
                picUrls.append(entry.url);
            }
        }
        // Matching is on the item's displayed text: only the exact "received" constant counts, and
        // any other text is treated as not received, giving "0" for both fields.
        boolean received = RefundItemView.goods_status_received.equals(goodsStatusItemView.getContent());
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("orderId", orderDetail.getOrderId());
        params.put("returnType", received ? "1" : "0");
        params.put("receiveStatus", received ? "1" : "0");
        // Requires a selected reason, or getId is called on null; submit checks this before either
        // submit path can run.
        params.put("refundReasonId", reasonItemView.getSelectedReasonItem().getId());
        // Normalizes the typed amount, e.g. "1,234.50" becomes "1234.50". toPlainString keeps
        // scientific notation out of the request.
        params.put("refundAmount", parseAmount(refundAmountEdit.getText().toString()).toPlainString());
        params.put("refundComment", commentItemView.getContent());
        params.put("picUrls", picUrls.toString());
        return params;
    }

    /**
     * Sends a new application, with no returnInfoId.
     */
    void submitApply() {
        getDataFromServer(1, ServerUrl.URL_APPLYFOR_REFUND, buildParams(), QBStringDataModel.class,
                new GiveUGoodsApplyResponseListener(this), new GiveUGoodsApplyErrorListener(this));
    }

    void submitModify() {
        HashMap<String, String> params = buildParams();
        // Needs a non-null refundGoodsInfo; submit calls this only when isModify is true.
        params.put("returnInfoId", String.valueOf(refundGoodsInfo.getReturnInfoId()));
        getDataFromServer(1, ServerUrl.URL_MODIFY_REFUND, params, QBStringDataModel.class,
                new GiveUGoodsModifyResponseListener(this), new GiveUGoodsModifyErrorListener(this));
    }

    private void submit() {
        if (reasonItemView.getSelectedReasonItem() == null) {
            ShowUtils.showToast("请选择原因");
            return;
        }
        // Example: "0", "" or "abc" all parse to 0 and are rejected, while "0.01" passes. The
        // amount is not compared with the order total here.
        if (parseAmount(refundAmountEdit.getText().toString()).signum() <= 0) {
            ShowUtils.showToast("请输入退款金额");
            return;
        }
        // Decided before any upload starts, so a submission made after the uploads follows the
        // choice taken here.
        isModify = refundGoodsInfo != null;
        showWaitingDialog();
        boolean pending = false;
        for (SharePicEntry entry : picEntries) {
            // An entry is uploaded when it has no URL and uploadDone is not set; deletion is not
            // checked at this point.
            if (entry != null && TextUtils.isEmpty(entry.url) && !entry.uploadDone) {
                pending = true;
                publisher.uploadPic(entry);
            }
        }
        // 图片全部上传完后由 GiveUGoodsPicUpdateTask 提交
        if (!pending) {
            if (isModify) {
                submitModify();
            } else {
                submitApply();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Only submitText gets this listener (the add-picture view has its own), so any click
        // submits.
        submit();
    }

    @Override
    public void onPicDone(SharePicEntry entry, VolleyError ex, String url) {
        // Only the entry and URL are handed on; the VolleyError is not passed to the task.
        runOnUiThread(new GiveUGoodsPicUpdateTask(this, entry, url));
    }

    @Override
    public void onPicCancelled(SharePicEntry entry) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RefundItemView.REQUEST_CODE_REFUND_REASON) {
            reasonItemView.onActivityResult(requestCode, resultCode, data);
        } else if (requestCode == RefundItemView.REQUEST_CODE_REFUND_EXPLAIN) {
            commentItemView.onActivityResult(requestCode, resultCode, data);
        }
        if (requestCode == PICK_PICTURE_REQUEST && resultCode == RESULT_OK && data != null) {
            ArrayList<Uri> uris = data.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
            if (uris != null) {
                ImageScanTask task = new ImageScanTask();
                // Caps the list at three. Example: with one entry and four picked Uris, indexes 1
                // and 2 are scanned and the rest dropped. A Uri whose path is null does not use up
                // a slot.
                int next = picEntries.size();
                for (Uri uri : uris) {
                    String path = pathOf(uri);
                    if (path != null && next < 3) {
                        task.scan(path, next++);
                    }
                }
            }
        }
    }

    /**
     * "file" Uris give their path directly; other Uris go through the MediaStore DATA column,
     * falling back to uri.getPath() when there is no cursor and returning null when the cursor is
     * empty.
     */
    private String pathOf(Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor == null) {
            return uri.getPath();
        }
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }

    /** 把选中的图片交给媒体库扫描，扫描完成后加入图片列表 */
    final class ImageScanTask {
        void scan(String path, int index) {
            MediaScannerConnection.scanFile(GiveUGoodsActivity.this, new String[]{path}, null,
                    new GiveUGoodsImageScanListener(this, path, index));
        }

        /** values: 原路径、扫描后的路径、序号 */
        void publishProgress(final String[] values) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The original path is used even when the scan returned another one.
                    String path = values[0];
                    SharePicEntry entry = new SharePicEntry(path, null, path);
                    entry.index = Integer.parseInt(values[2]);
                    picEntries.add(entry);
                    List<View> views = new ArrayList<View>();
                    for (SharePicEntry e : picEntries) {
                        View view = inflater.inflate(R.layout.goods_add_pic, null);
                        View image = view.findViewById(R.id.goods_pic);
                        // Only entries still without a URL get a thumbnail; an uploaded entry
                        // shows a blank view.
                        if (image instanceof ImageView && !TextUtils.isEmpty(e.filePath) && TextUtils.isEmpty(e.url)) {
                            ((ImageView) image).setImageURI(Uri.parse("file://" + e.filePath));
                        }
                        views.add(view);
                    }
                    picContainer.setPicViews(views);
                    picContainer.setVisibility(View.VISIBLE);
                }
            });
        }
    }
}
