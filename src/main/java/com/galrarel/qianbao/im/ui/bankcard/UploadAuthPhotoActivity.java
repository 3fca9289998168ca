/*
 * Lets the user pick pictures for four slots, keeps their file paths in picPaths, uploads them
 * through FriendsCirclePublisher and posts the resulting addresses together with the card number.
 * A pick returns through onActivityResult with request codes 1 to 4 as its slot, is turned into a
 * file path and goes through ScanTask to the media scanner; only then is it stored and shown.
 * uploadPhotos rebuilds picEntries and uploads each entry. onPicDone either reports a failure or
 * hands the address to SharePicEntryUpdater on the UI thread, and submitMaterials joins the
 * addresses. onDestroy detaches the publisher and shuts it down.
 */
package com.galrarel.qianbao.im.ui.bankcard;

import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.logic.friendscircle.FriendsCircle;
import com.galrarel.qianbao.im.logic.friendscircle.FriendsCirclePublisher;
import com.galrarel.qianbao.im.logic.friendscircle.SharePicEntry;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.net.http.QBStringDataModel;
import com.galrarel.qianbao.im.utils.ShowUtils;
import com.galrarel.qianbao.im.utils.UriFileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 上传认证资料：银行卡、身份证、手持身份证（必填）及其他照片；全部上传完后把地址提交给服务器。
 * Opened when binding answers error 20000, with the card number in "cardNum".
 */
public class UploadAuthPhotoActivity extends com.galrarel.qianbao.im.ui.BaseActivity
        implements FriendsCirclePublisher.PublishCallback, FriendsCirclePublisher.UploadListener {

    /** Picture per request code 1..4 (bank card, id card, id card in hand, other). */
    final String[] picPaths = new String[5];
    /**
     * Replaced rather than cleared in uploadPhotos and cancelUploading, so each upload round
     * starts from a fresh list.
     */
    ArrayList<SharePicEntry> picEntries = new ArrayList<>();
    FriendsCirclePublisher publisher;
    String cardNum;
    /**
     * Index 0 is null so a slot number equals its request code; the loop in bindListener starts at
     * 1.
     */
    private ImageView[] imageViews;

    @Override
    public int getLayoutId() {
        return R.layout.upload_auth_photo;
    }

    @Override
    public void initViews(Context context, View rootView) {
        mActionBar.setTitle("上传资料");
        // May be null; submitMaterials then sends an empty card number.
        cardNum = getIntent().getStringExtra("cardNum");
        imageViews = new ImageView[]{null,
                (ImageView) findViewById(R.id.bank_card_img),
                (ImageView) findViewById(R.id.id_card_img),
                (ImageView) findViewById(R.id.hold_id_card_img),
                (ImageView) findViewById(R.id.other_img)};
        publisher = new FriendsCirclePublisher();
        publisher.addListener(this);
    }

    @Override
    public void bindListener() {
        UploadAuthPickClickListener pick = new UploadAuthPickClickListener(this);
        for (int i = 1; i < imageViews.length; i++) {
            imageViews[i].setOnClickListener(pick);
        }
        findViewById(R.id.submit).setOnClickListener(new UploadAuthSubmitListener(this));
        findViewById(R.id.bank_card_list).setOnClickListener(new BankCardListNavListener(this));
        setOnDialogKeyBackListener(new UploadAuthKeyBackListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes outside 1 to 4 are ignored, so slot is always a valid index into picPaths
        // and imageViews.
        if (resultCode != RESULT_OK || data == null || requestCode < 1 || requestCode > 4) {
            return;
        }
        // A picture shared as a stream is preferred; otherwise the data URI is used.
        Uri uri = data.getParcelableExtra(Intent.EXTRA_STREAM);
        if (uri == null) {
            uri = data.getData();
        }
        if (uri == null) {
            return;
        }
        String path = UriFileUtils.getPath(this, uri);
        if (path == null) {
            return;
        }
        // The path is not stored yet; ScanTask stores it after the scanner has finished.
        new ScanTask(requestCode).execute(path);
    }

    /** The three required pictures must be chosen. */
    boolean checkPhotos() {
        if (TextUtils.isEmpty(picPaths[1])) {
            ShowUtils.showToast("请选择银行卡照片");
            return false;
        }
        if (TextUtils.isEmpty(picPaths[2])) {
            ShowUtils.showToast("请选择身份证照片");
            return false;
        }
        // Only slots 1 to 3 are required; the other-picture slot 4 may stay empty.
        if (TextUtils.isEmpty(picPaths[3])) {
            ShowUtils.showToast("请选择手持身份证照片");
            return false;
        }
        return true;
    }

    void uploadPhotos() {
        showWaitingDialog();
        publisher.resume();
        publisher.setUploadListener(this);
        picEntries = new ArrayList<>();
        // Entries follow slot order and skip empty slots: with slots 1 to 3 filled and slot 4
        // empty, three entries are built, each named after its file.
        for (int i = 1; i < picPaths.length; i++) {
            if (!TextUtils.isEmpty(picPaths[i])) {
                picEntries.add(new SharePicEntry(picPaths[i], null, new File(picPaths[i]).getName()));
            }
        }
        // uploadPic is fed from a copy, so the loop is not disturbed if picEntries changes while
        // uploads start.
        for (SharePicEntry entry : new ArrayList<>(picEntries)) {
            publisher.uploadPic(entry);
        }
    }

    void cancelUploading() {
        picEntries = new ArrayList<>();
        hideWaitingDialog();
    }

    /** All pictures are uploaded: their addresses go to the server with the card number. */
    void submitMaterials() {
        HashMap<String, String> params = new HashMap<>();
        // A missing card number is sent as an empty string instead of being left out.
        params.put("cardNum", cardNum == null ? "" : cardNum);
        StringBuilder urls = new StringBuilder();
        // Entries without an address are skipped, and commas go only between addresses: a, empty,
        // c gives "a,c".
        for (SharePicEntry entry : picEntries) {
            if (!TextUtils.isEmpty(entry.url)) {
                if (urls.length() > 0) {
                    urls.append(',');
                }
                urls.append(entry.url);
            }
        }
        params.put("imgUrls", urls.toString());
        getDataFromServer(1, ServerUrl.URL_SUBMIT_MATERIALS, params, QBStringDataModel.class,
                new UploadAuthSuccessListener(this), new UploadAuthErrorListener(this));
    }

    @Override
    public void onPicDone(SharePicEntry entry, com.android.volley.VolleyError ex, String url) {
        // A failed or empty upload closes the dialog and toasts; that entry's address stays unset.
        if (ex != null || TextUtils.isEmpty(url)) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideWaitingDialog();
                    ShowUtils.showToast("图片上传失败，请重试");
                }
            });
            return;
        }
        // The address is applied on the UI thread, as with every view and dialog change in these
        // callbacks.
        runOnUiThread(new SharePicEntryUpdater(this, entry, url));
    }

    @Override
    public void onPicCancelled(SharePicEntry entry) {
    }

    @Override
    public void onPublished(FriendsCircle circle, int imageState, com.android.volley.VolleyError ex) {
    }

    @Override
    protected void onDestroy() {
        // The listeners are detached before shutdown, so no upload callback reaches the destroyed
        // activity.
        publisher.removeListener(this);
        publisher.setUploadListener(null);
        publisher.shutdown();
        super.onDestroy();
    }

    /**
     * Lets the media scanner index a chosen picture, then shows it in the slot it was picked for.
     */
    final class ScanTask {
        /**
         * Request code of the pick, used as the index in picPaths and imageViews.
         */
        final int slot;

        ScanTask(int slot) {
            this.slot = slot;
        }

        void execute(String path) {
            // Null MIME types let the scanner infer the type from the file extension.
            MediaScannerConnection.scanFile(UploadAuthPhotoActivity.this, new String[]{path}, null,
                    new MediaScanCompletedListener(this, path));
        }

        void publishProgress(final String path, String scannedPath) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The field and the view are updated together on the UI thread, so checkPhotos
                    // sees a slot only once its picture is shown.
                    picPaths[slot] = path;
                    imageViews[slot].setImageURI(Uri.fromFile(new File(path)));
                }
            });
        }
    }
}
