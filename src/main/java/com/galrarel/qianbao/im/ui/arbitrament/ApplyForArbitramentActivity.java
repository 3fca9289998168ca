/*
 * Collects an arbitration reason and up to 3 pictures, then posts them for the order. picList
 * holds the pictures and picContainer shows them through PicViewFactory. startSubmit validates the
 * reason and uploads each picture that has no URL through FriendsCirclePublisher. The upload
 * callbacks either fail the attempt or post PicUpdateTask. submitApply sends the reason and the
 * comma-joined picture URLs to the buyer or merchant endpoint. The submitting flag links these
 * steps: it is set at the start and cleared on failure, on cancel or by the one submission it
 * allows. Picked images pass through the media scanner before joining the list, capped at 3 again
 * at that point.
 */
package com.galrarel.qianbao.im.ui.arbitrament;

import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.logic.friendscircle.FriendsCircle;
import com.galrarel.qianbao.im.logic.friendscircle.FriendsCirclePublisher;
import com.galrarel.qianbao.im.logic.friendscircle.SharePicEntry;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.net.http.QBStringDataModel;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.goods.GoodsPicContainer;
import com.galrarel.qianbao.im.utils.ShowUtils;
import com.galrarel.qianbao.im.utils.UriFileUtils;
import com.galrarel.qianbao.im.views.MyPromptDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 申请仲裁：填写仲裁说明、附最多 3 张图片，图片全部上传后提交。"orderId"，"userType"（1 买家，2 卖家）。
 * A sent application is broadcast as "arbitration" with the order id.
 */
public class ApplyForArbitramentActivity extends BaseActivity
        implements FriendsCirclePublisher.PublishCallback, FriendsCirclePublisher.UploadListener {

    /**
     * From the intent; sent unchanged as "orderId".
     */
    String orderId;
    /**
     * Value 2 selects the merchant endpoint; any other value selects the buyer endpoint.
     */
    int userType = 1;
    TextView explainText;
    View submitButton;
    GoodsPicContainer picContainer;
    PicViewFactory picFactory;
    /**
     * Each entry's url is empty until its upload succeeds. Replaced wholesale when the picture
     * viewer returns its kept list.
     */
    ArrayList<SharePicEntry> picList = new ArrayList<>();
    LayoutInflater inflater;
    View.OnClickListener picClickListener;
    FriendsCirclePublisher publisher;
    /**
     * True from the start of a submission until it is sent, fails or is cancelled. submitApply
     * does nothing while it is false.
     */
    boolean submitting;

    @Override
    public int getLayoutId() {
        return R.layout.apply_for_arbitrament;
    }

    @Override
    public void initViews(Context context, View rootView) {
        mActionBar.setTitle("申请仲裁");
        orderId = getIntent().getStringExtra("orderId");
        userType = getIntent().getIntExtra("userType", 1);
        inflater = LayoutInflater.from(this);
        explainText = (TextView) findViewById(R.id.explain_text);
        submitButton = findViewById(R.id.submit);
        picContainer = (GoodsPicContainer) findViewById(R.id.pic_container);
        picClickListener = new PicPreviewClickListener(this);
        // The image fetcher is created before PicViewFactory and refreshPics, which build the
        // picture cells.
        mImageFetcher = new com.android.bitmapfun.ImageFetcher(this);
        mImageFetcher.addImageCache(this);
        mImageFetcher.e();
        mImageFetcher.setImageFadeIn(false);
        picFactory = new PicViewFactory(this);
        refreshPics();
        // The upload listener is set only when a submission starts.
        publisher = new FriendsCirclePublisher();
        publisher.addListener(this);
    }

    @Override
    public void bindListener() {
        explainText.setOnClickListener(new ExplainClickListener(this));
        findViewById(R.id.pick_pic).setOnClickListener(new PickPicClickListener(this));
        findViewById(R.id.close).setOnClickListener(new CloseClickListener(this));
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startSubmit();
            }
        });
        setOnDialogKeyBackListener(new KeyBackListener(this));
    }

    private void startSubmit() {
        // A reason of only spaces counts as empty, and nothing is submitted.
        if (TextUtils.isEmpty(explainText.getText().toString().trim())) {
            ShowUtils.showToast("请输入仲裁说明");
            return;
        }
        // The button stays disabled until the request succeeds or an upload fails.
        submitButton.setEnabled(false);
        submitting = true;
        showWaitingDialog();
        // With no pictures the application is sent at once.
        if (picList.isEmpty()) {
            submitApply();
            return;
        }
        // resume precedes the uploads so the publisher accepts work again, including after an
        // earlier attempt.
        publisher.resume();
        publisher.setUploadListener(this);
        // Iterates a copy so changes to picList during the upload calls cannot break the loop;
        // pictures that already have a URL are not uploaded again.
        for (SharePicEntry entry : new ArrayList<>(picList)) {
            if (TextUtils.isEmpty(entry.url)) {
                publisher.uploadPic(entry);
            }
        }
        boolean allUploaded = true;
        for (SharePicEntry entry : picList) {
            if (TextUtils.isEmpty(entry.url)) {
                allUploaded = false;
            }
        }
        // When every picture already had a URL, e.g. on a retry, the application goes out now;
        // otherwise sending waits for the upload callbacks.
        if (allUploaded) {
            submitApply();
        }
    }

    /** Pictures are uploaded: the application goes to the server. */
    void submitApply() {
        // Clearing the flag before sending lets only one request go out per submission, even if
        // several callbacks arrive.
        if (!submitting) {
            return;
        }
        submitting = false;
        HashMap<String, String> params = new HashMap<>();
        params.put("orderId", orderId);
        params.put("reason", explainText.getText().toString().trim());
        StringBuilder urls = new StringBuilder();
        for (SharePicEntry entry : picList) {
            if (!TextUtils.isEmpty(entry.url)) {
                // URLs are joined with commas, e.g. "u1,u2". Entries without a URL are left out.
                if (urls.length() > 0) {
                    urls.append(',');
                }
                urls.append(entry.url);
            }
        }
        params.put("imgs", urls.toString());
        // The response is parsed as QBStringDataModel. Success runs ApplySuccessAndClose and
        // errors go to ApplyErrorListener.
        getDataFromServer(1, userType == 2 ? ServerUrl.URL_MERCHANT_ARBITRATE : ServerUrl.URL_BUYER_ARBITRATE,
                params, QBStringDataModel.class, new ApplySuccessAndClose(), new ApplyErrorListener(this));
    }

    /** The application was accepted: it is announced, then a notice closes the screen. */
    private final class ApplySuccessAndClose implements com.android.volley.Response.Listener {
        /**
         * The shared success handling runs first, then the notice is shown.
         */
        private final ApplySuccessListener delegate = new ApplySuccessListener(ApplyForArbitramentActivity.this);

        @Override
        public void onResponse(com.android.volley.Request request, Object response) {
            delegate.onResponse(request, response);
            MyPromptDialog dialog = new MyPromptDialog(ApplyForArbitramentActivity.this);
            dialog.setButtonVisiableModel(1);
            dialog.setMsg("仲裁申请已提交，请等待处理结果");
            dialog.setClickListener(new DialogClickListener(ApplyForArbitramentActivity.this));
            dialog.showDialog();
            // Enabled again because the request is finished; the notice's listener decides what
            // happens next.
            submitButton.setEnabled(true);
        }
    }

    /** One cell per picture, plus the add cell while fewer than 3 are chosen. */
    void refreshPics() {
        // For 2 pictures this builds 3 cells, the third being the add cell. For 3 pictures it
        // builds only the 3 picture cells.
        ArrayList<View> views = new ArrayList<>();
        for (int i = 0; i < picList.size(); i++) {
            views.add(picFactory.getItemView(i, null));
        }
        if (picList.size() < 3) {
            views.add(picFactory.decorateDefaultView(null));
        }
        picContainer.setPicViews(views);
    }

    static void cancelSubmit(ApplyForArbitramentActivity activity) {
        // With the flag cleared, any upload still finishing can no longer trigger submitApply.
        activity.submitting = false;
        for (SharePicEntry entry : activity.picList) {
            entry.uploadDone = false;
        }
    }

    /** Drops the pictures kept for this application. */
    static void deleteCache(ApplyForArbitramentActivity activity) {
        // The list is cleared and the cells are rebuilt, leaving only the add cell.
        activity.picList.clear();
        activity.refreshPics();
    }

    @Override
    public void onPicDone(SharePicEntry entry, com.android.volley.VolleyError ex, String url) {
        // A missing URL counts as a failed upload, the same as a Volley error.
        if (ex != null || TextUtils.isEmpty(url)) {
            // Posted to the UI thread because it touches the dialog and the button. Clearing
            // submitting stops later uploads from sending a half-complete application.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideWaitingDialog();
                    submitting = false;
                    submitButton.setEnabled(true);
                    ShowUtils.showToast("图片上传失败，请重试");
                }
            });
            return;
        }
        // A successful upload is applied to the entry on the UI thread by PicUpdateTask.
        runOnUiThread(new PicUpdateTask(this, entry, url));
    }

    @Override
    public void onPicCancelled(SharePicEntry entry) {
    }

    @Override
    public void onPublished(FriendsCircle circle, int imageState, com.android.volley.VolleyError ex) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        // 258 returns picked images in EXTRA_STREAM; a path that cannot be resolved is skipped.
        if (requestCode == 258) {
            ArrayList<Uri> uris = data.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
            if (uris != null) {
                ImageSaveTask task = new ImageSaveTask();
                // Adds no more than the free slots. With 1 picture kept and 5 picked, only i=0 and
                // i=1 are scanned.
                for (int i = 0; i < uris.size() && picList.size() + i < 3; i++) {
                    Uri uri = uris.get(i);
                    String path = UriFileUtils.getPath(this, uri);
                    if (path != null) {
                        task.scan(path, i);
                    }
                }
            }
        } else if (requestCode == 259) {
            // 259 returns the pictures the viewer kept, which replace the current list.
            ArrayList<SharePicEntry> kept = data.getParcelableArrayListExtra("datas");
            if (kept != null) {
                picList = kept;
                refreshPics();
            }
        } else if (data.hasExtra("data")) {
            explainText.setText(data.getStringExtra("data"));
        }
    }

    @Override
    protected void onDestroy() {
        // The listeners are detached before shutdown so no callback reaches a destroyed screen.
        publisher.removeListener(this);
        publisher.setUploadListener(null);
        publisher.shutdown();
        super.onDestroy();
    }

    /**
     * Lets the media scanner index each picked picture, then adds it to the pictures of the
     * application.
     */
    final class ImageSaveTask {
        void scan(String path, int index) {
            // Each path is scanned separately, with its index passed to ScanCompletedListener.
            MediaScannerConnection.scanFile(ApplyForArbitramentActivity.this, new String[]{path}, null,
                    new ScanCompletedListener(this, path, index));
        }

        void publishProgress(final String[] values) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    String path = values[0];
                    // Scans finish one by one and out of order, so the limit of 3 is checked again
                    // here as each picture is added.
                    if (picList.size() >= 3) {
                        return;
                    }
                    // The new entry has no URL yet, so startSubmit will upload it.
                    SharePicEntry entry = new SharePicEntry(path, null, new File(path).getName());
                    picList.add(entry);
                    refreshPics();
                }
            });
        }
    }
}
