/*
 * Lets a buyer ask for a money-only refund on the order passed in the launch intent. The same
 * screen also edits an existing request: submit sends a modify request when refundGoodsInfo is
 * set, otherwise a new application. initViews reads the order and sets up the reason, comment and
 * amount views, and initData asks the server for the order's refund info. On submit, a reason is
 * required, then every live picture without a URL is uploaded through the publisher; onPicDone
 * calls submit again once all have URLs, and only then are the URLs joined and posted. Gallery
 * picks are media-scanned before they join picEntries and the thumbnails are redrawn.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.logic.friendscircle.FriendsCirclePublisher;
import com.galrarel.qianbao.im.logic.friendscircle.SharePicEntry;
import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.model.order.OrderDetail;
import com.galrarel.qianbao.im.model.refund.RefundGoodsInfo;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.net.http.QBStringDataModel;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.goods.GoodsPicContainer;
import com.galrarel.qianbao.im.utils.ShowUtils;
import com.galrarel.qianbao.im.utils.Utils;
import com.galrarel.qianbao.im.views.RefundItemView;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 待发货订单申请退款（仅退款）；已有申请时载入并修改
 */
public class GiveMeMoneyActivity extends BaseActivity implements FriendsCirclePublisher.UploadListener, View.OnClickListener {

    /**
     * Matched in onActivityResult by a separate if after the reason and comment routing, so it has
     * to differ from RefundItemView's request codes or both branches would run.
     */
    static final int REQUEST_PICK_IMAGE = 1002;
    /**
     * Checked against picEntries.size(), which counts deleted entries too, so a deleted picture
     * still takes up one of the three slots.
     */
    static final int MAX_PICS = 3;

    OrderDetail orderDetail;
    RefundGoodsInfo refundGoodsInfo;
    LayoutInflater inflater;
    FriendsCirclePublisher publisher;
    RefundItemView reasonItemView;
    RefundItemView commentItemView;
    TextView refundAmountText;
    TextView shoppingCardText;
    TextView refundNoteText;
    GoodsPicContainer picContainer;
    View addPicView;
    /**
     * Kept in the order the pictures were added. An empty url means the picture has not been
     * uploaded yet; deleted entries stay in the list but are skipped when uploading and when
     * building picUrls.
     */
    final ArrayList<SharePicEntry> picEntries = new ArrayList<SharePicEntry>();
    private TextView submitText;

    /**
     * Started for a result with request code 1; onSubmitSuccess answers RESULT_OK so the caller
     * knows a request was sent.
     */
    public static void start(Activity activity, OrderDetail order) {
        Intent intent = new Intent(activity, GiveMeMoneyActivity.class);
        intent.putExtra("order", order);
        activity.startActivityForResult(intent, 1);
    }

    @Override
    public int getLayoutId() {
        return R.layout.give_me_money_activity;
    }

    @Override
    public void initViews(Context context, View rootView) {
        setTitle("申请退款");
        inflater = LayoutInflater.from(context);
        // The order arrives as the Parcelable extra "order". Without it the activity finishes here
        // before any view is looked up, which is why bindListener and initData also return early
        // on a null orderDetail.
        orderDetail = getIntent().getParcelableExtra("order");
        if (orderDetail == null) {
            finish();
            return;
        }
        publisher = new FriendsCirclePublisher();
        publisher.setUploadListener(this);
        reasonItemView = (RefundItemView) findViewById(R.id.refund_reason_item);
        reasonItemView.setType(RefundItemView.TYPE_REFUND_REASON);
        reasonItemView.setTitleText("退款原因");
        reasonItemView.setHintContent("请选择退款原因");
        commentItemView = (RefundItemView) findViewById(R.id.refund_comment_item);
        commentItemView.setType(2); // list type 2 (money only, not shipped), as the reason item: 退款说明
        commentItemView.setTitleText("退款说明");
        commentItemView.setHintContent("请输入退款说明");
        refundAmountText = (TextView) findViewById(R.id.tv_refund_amount);
        shoppingCardText = (TextView) findViewById(R.id.tv_shopping_card);
        refundNoteText = (TextView) findViewById(R.id.tv_refund_note);
        picContainer = (GoodsPicContainer) findViewById(R.id.refund_pic_container);
        addPicView = findViewById(R.id.refund_add_pic);
        submitText = (TextView) findViewById(R.id.tv_refund_submit);
        // The amount is display-only: submit never sends a refund amount for this money-only
        // request.
        refundAmountText.setText(Utils.formatQBB2RMB(orderDetail.getRawAmount(), false, false, false));
    }

    @Override
    public void bindListener() {
        if (orderDetail == null) {
            return;
        }
        addPicView.setOnClickListener(this);
        submitText.setOnClickListener(this);
    }

    @Override
    public void initData() {
        super.initData();
        if (orderDetail == null) {
            return;
        }
        showWaitingDialog();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("orderId", orderDetail.getOrderId());
        // Loads the order's existing refund info with form params; submit later reads
        // refundGoodsInfo to choose between the modify and apply endpoints.
        getDataFromServer(1, ServerUrl.URL_BUYER_REFUND_INFO_LIST, params,
                new TypeToken<QBDataResponse<RefundGoodsInfo>>() {}, new GiveMeMoneyInfoResponseListener(this),
                new GiveMeMoneyInfoErrorListener(this));
    }

    @Override
    protected void onDestroy() {
        // The listener is cleared before shutdown so the publisher has no activity left to call
        // back once the screen is gone.
        if (publisher != null) {
            publisher.setUploadListener(null);
            publisher.shutdown();
        }
        super.onDestroy();
    }

    /** 提交成功：通知调用页刷新 */
    void onSubmitSuccess() {
        // Closes the dialog that submit left open across the upload and post steps.
        hideWaitingDialog();
        setResult(RESULT_OK);
        finish();
    }

    private void submit() {
        // Only the reason is required; the comment may be empty and pictures are optional.
        if (reasonItemView.getSelectedReasonItem() == null) {
            ShowUtils.showToast("请选择退款原因");
            return;
        }
        // The dialog stays up during uploads; onPicDone hides it only if an upload fails.
        showWaitingDialog();
        boolean pending = false;
        // Example: one entry already has a URL and one is new. Only the new one is uploaded,
        // pending becomes true and submit returns; when that upload finishes, onPicDone fills its
        // URL and calls submit again, and this time nothing is pending.
        for (SharePicEntry entry : picEntries) {
            if (!entry.deleted && TextUtils.isEmpty(entry.url)) {
                pending = true;
                publisher.uploadPic(entry);
            }
        }
        // 图片全部上传完后由 onPicDone 再次提交
        if (pending) {
            return;
        }
        // Live URLs joined by commas, e.g. "u1,u2"; the string is empty when there are no
        // pictures.
        StringBuilder picUrls = new StringBuilder();
        for (SharePicEntry entry : picEntries) {
            if (!entry.deleted) {
                if (picUrls.length() > 0) {
                    picUrls.append(',');
                }
                picUrls.append(entry.url);
            }
        }
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("orderId", orderDetail.getOrderId());
        // Always "0" (money only) here; GiveUGoodsActivity sends "1" when the goods were received.
        params.put("returnType", "0");
        params.put("refundReasonId", reasonItemView.getSelectedReasonItem().getId());
        params.put("refundComment", commentItemView.getContent());
        params.put("picUrls", picUrls.toString());
        // A loaded refund record switches to the modify endpoint and adds its returnInfoId; both
        // paths share the same error listener class.
        if (refundGoodsInfo != null) {
            params.put("returnInfoId", String.valueOf(refundGoodsInfo.getReturnInfoId()));
            getDataFromServer(1, ServerUrl.URL_MODIFY_REFUND, params, QBStringDataModel.class,
                    new GiveMeMoneyModifyResponseListener(this), new GiveMeMoneyApplyErrorListener(this));
        } else {
            getDataFromServer(1, ServerUrl.URL_APPLYFOR_REFUND, params, QBStringDataModel.class,
                    new GiveMeMoneyApplyResponseListener(this), new GiveMeMoneyApplyErrorListener(this));
        }
    }

    @Override
    public void onClick(View v) {
        // One listener serves both views, told apart by identity.
        if (v == submitText) {
            submit();
        } else if (v == addPicView) {
            // Example: with three entries already in the list, the toast reads "最多添加3张图片" and the
            // picker is not opened.
            if (picEntries.size() >= MAX_PICS) {
                ShowUtils.showToast("最多添加" + MAX_PICS + "张图片");
                return;
            }
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(intent, REQUEST_PICK_IMAGE);
        }
    }

    @Override
    public void onPicDone(final SharePicEntry entry, final VolleyError ex, final String url) {
        // Upload results are moved onto the UI thread before picEntries and the views are touched.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A failure or an empty URL stops the whole submit. The entry keeps its empty url,
                // so the next tap on submit uploads it again.
                if (ex != null || TextUtils.isEmpty(url)) {
                    hideWaitingDialog();
                    ShowUtils.showToast("图片上传失败，请重试");
                    return;
                }
                entry.url = url;
                // Returns while any live entry still lacks a URL, so only the last upload to
                // finish triggers the real submission.
                for (SharePicEntry e : picEntries) {
                    if (!e.deleted && TextUtils.isEmpty(e.url)) {
                        return;
                    }
                }
                submit();
            }
        });
    }

    @Override
    public void onPicCancelled(SharePicEntry entry) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from the reason and comment pickers are handed to their item views, which read
        // the choice themselves.
        if (requestCode == RefundItemView.REQUEST_CODE_REFUND_REASON) {
            reasonItemView.onActivityResult(requestCode, resultCode, data);
        } else if (requestCode == RefundItemView.REQUEST_CODE_REFUND_EXPLAIN) {
            commentItemView.onActivityResult(requestCode, resultCode, data);
        }
        // Only a single-image ACTION_PICK result that carries a data Uri is accepted.
        if (requestCode == REQUEST_PICK_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            String path = pathOf(data.getData());
            if (path != null) {
                // The current list size is passed as the index and later stored on the new entry.
                new ImageScanTask().scan(path, picEntries.size());
            }
        }
    }

    /**
     * Turns a content Uri into a file path through the MediaStore DATA column. It falls back to
     * uri.getPath() when the provider returns no cursor, and returns null for an empty cursor,
     * which makes onActivityResult drop the pick.
     */
    private String pathOf(Uri uri) {
        Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor == null) {
            return uri.getPath();
        }
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            // Closing in finally releases the cursor even if reading the column throws.
            cursor.close();
        }
    }

    /** 把选中的图片交给媒体库扫描，扫描完成后加入图片列表 */
    final class ImageScanTask {
        /**
         * Nothing is added to picEntries here; the entry is created only in publishProgress.
         */
        void scan(String path, int index) {
            MediaScannerConnection.scanFile(GiveMeMoneyActivity.this, new String[]{path}, null,
                    new GiveMeMoneyImageScanListener(this, path, index));
        }

        /** values: 原路径、扫描后的路径、序号 */
        void publishProgress(final String[] values) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The scanned path wins; the original path is used when the scan produced
                    // none.
                    String path = values[1] != null ? values[1] : values[0];
                    // url starts null so the next submit uploads this picture.
                    SharePicEntry entry = new SharePicEntry(path, null, path);
                    // values[2] must be a decimal integer string, or parseInt throws on the UI
                    // thread.
                    entry.index = Integer.parseInt(values[2]);
                    picEntries.add(entry);
                    // All thumbnails are rebuilt from the full list each time, deleted entries
                    // included, so the container mirrors picEntries one to one.
                    List<View> views = new ArrayList<View>();
                    for (SharePicEntry e : picEntries) {
                        View view = inflater.inflate(R.layout.goods_add_pic, null);
                        View image = view.findViewById(R.id.goods_pic);
                        // A view gets its image only when it holds an ImageView and the entry has
                        // a file path; otherwise it stays blank.
                        if (image instanceof ImageView && !TextUtils.isEmpty(e.filePath)) {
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
