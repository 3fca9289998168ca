/*
 * Lets the user edit a photo wall of up to nine pictures and upload the new ones. The list starts
 * from the "datas" extra. In onActivityResult it grows from a gallery pick or is replaced by the
 * preview screen's result, and SlotAdapter draws it as a grid with a trailing add slot. upload()
 * shows a waiting dialog and runs UploadTask, which sends one multipart request for each picture
 * that has an existing local file and no url. The task counts the answers under a lock and calls
 * onUploadFinished once, which posts the outcome to the main thread. pictureList is the state
 * shared by the adapter, the result handler and the task.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.logic.friendscircle.FriendsCircle;
import com.galrarel.qianbao.im.logic.friendscircle.SharePicEntry;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.net.imhttp.ChatMultiPartRequest;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.photoalbum.Photo;
import com.galrarel.qianbao.im.utils.QBAsyncTask;
import com.galrarel.qianbao.im.utils.UriFileUtils;
import com.galrarel.qianbao.im.views.MyPromptDialog;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 照片墙编辑：最多 9 张图片（"datas" 传入已有的），新加的图片从相册多选，"上传" 逐张上传到照片墙，
 * 完成后把列表放回 "datas" 返回。
 */
public class PhotoWallUploadActivity extends BaseActivity {

    /**
     * Hard cap on the wall: both the pick result and the grid's add slot stop at this many
     * pictures.
     */
    static final int MAX_COUNT = 9;
    /**
     * Request codes that onActivityResult uses to tell a gallery pick from the preview screen's
     * result.
     */
    static final int REQUEST_PICK = 4096;
    static final int REQUEST_PREVIEW = 2456;

    /** Photos handed to the preview screen when picking in multi-select mode. */
    static final ArrayList<Photo> previewPhotos = new ArrayList<Photo>();

    /**
     * Drives both the grid and the upload; entries that already have a url are skipped by
     * UploadTask.
     */
    ArrayList<SharePicEntry> pictureList = new ArrayList<SharePicEntry>();
    boolean multiSelect = true;
    int maxCount = MAX_COUNT;
    boolean merchant = false;
    final PhotoListAdapter photoAdapter = new PhotoListAdapter();
    private GridView gridView;
    private SlotAdapter slotAdapter;
    private View uploadButton;
    /**
     * Bound to the main looper so the upload result can be posted from any thread, including the
     * background thread when there is nothing to send.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public int getLayoutId() {
        return R.layout.activity_photo_wall_upload;
    }

    @Override
    protected void initActionBar() {
        super.initActionBar();
        mActionBar.setTitle("编辑照片墙");
    }

    @Override
    public void initViews(Context context, View view) {
        // A missing extra leaves the list empty, so the grid shows only the add slot.
        ArrayList<SharePicEntry> list = getIntent().getParcelableArrayListExtra("datas");
        if (list != null) pictureList.addAll(list);
        gridView = (GridView) findViewById(R.id.photo_wall_grid);
        uploadButton = findViewById(R.id.photo_wall_upload);
        slotAdapter = new SlotAdapter();
        gridView.setAdapter(slotAdapter);
    }

    @Override
    public void bindListener() {
        uploadButton.setOnClickListener(new UploadClickListener(this));
        View pick = findViewById(R.id.photo_wall_pick);
        // The separate pick button is optional in the layout; without it, only the grid cells
        // carry click listeners.
        if (pick != null) pick.setOnClickListener(new PickPhotoClickListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or empty results return before the grid refresh, leaving the list untouched.
        if (resultCode != RESULT_OK || data == null) return;
        if (requestCode == REQUEST_PICK) {
            ArrayList<Uri> uris = data.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
            if (uris != null) {
                for (Uri uri : uris) {
                    // Picks beyond the cap are dropped silently: with 7 pictures on the wall and 4
                    // picked, only the first 2 are added.
                    if (pictureList.size() >= MAX_COUNT) break;
                    String path = UriFileUtils.getPath(this, uri);
                    // URIs that do not resolve to a file path are skipped rather than added
                    // without a file.
                    if (path == null) continue;
                    pictureList.add(new SharePicEntry(path, null, new File(path).getName()));
                }
            }
        } else if (requestCode == REQUEST_PREVIEW) {
            // The preview screen's list replaces the whole wall, so pictures removed there
            // disappear here; a missing list keeps the current one.
            ArrayList<SharePicEntry> kept = data.getParcelableArrayListExtra("datas");
            if (kept != null) {
                pictureList.clear();
                pictureList.addAll(kept);
            }
        }
        // Runs for both request codes so the add slot appears or disappears as the count crosses
        // nine.
        slotAdapter.notifyDataSetChanged();
    }

    @Override
    public void onBackPressed() {
        MyPromptDialog dialog = new MyPromptDialog(this);
        dialog.setTitle("提示");
        dialog.setMsg("放弃对照片墙的修改吗？");
        dialog.setClickListener(new FinishDialogListener(this));
        dialog.showDialog();
    }

    /** Uploads the pictures that have a local file and no url yet. */
    void upload() {
        // Shows the waiting dialog first, then starts the task, which returns as soon as its
        // requests are queued.
        showWaitingDialog();
        new UploadTask().execute(new Object[0]);
    }

    /**
     * Maps the outcome to a code for UploadResultRunnable. An error passed in gives 1 (every
     * upload failed), some failures give 2, and no failures give 0. For example, 1 failure out of
     * 3 arrives with a null error and yields code 2.
     */
    void onUploadFinished(com.android.volley.VolleyError error, int failures) {
        FriendsCircle circle = new FriendsCircle();
        // Posted through the main handler because this is also reached from the background thread
        // when nothing is pending.
        mainHandler.post(new UploadResultRunnable(this, error, error != null ? 1 : (failures > 0 ? 2 : 0), circle));
    }

    /** Sends one multipart request per new picture; the result is reported once all have answered. */
    final class UploadTask extends QBAsyncTask {
        /**
         * Requests still unanswered; set before any request is sent, so an early answer cannot
         * bring it to zero too soon.
         */
        private int pending;
        private int total;
        /**
         * Counts error answers; compared with total to tell an all-failed run from a partial one.
         */
        private int failures;
        /**
         * Keeps only the most recent error, which is what gets reported when every upload fails.
         */
        private com.android.volley.VolleyError lastError;

        final void publishScanResult(String... values) {
            // The cast passes the strings as the varargs array itself rather than as a single
            // element.
            publishProgress((Object[]) values);
        }

        @Override
        protected Object doInBackground(Object... params) {
            ArrayList<SharePicEntry> toSend = new ArrayList<SharePicEntry>();
            // Only pictures with no url yet, a non-empty path and an existing file are sent. A
            // picture whose file has gone is neither sent nor counted as a failure.
            for (SharePicEntry e : pictureList) {
                if (TextUtils.isEmpty(e.url) && !TextUtils.isEmpty(e.filePath) && new File(e.filePath).exists())
                    toSend.add(e);
            }
            pending = toSend.size();
            total = pending;
            // Nothing to send still reports completion, with no error and zero failures.
            if (pending == 0) {
                onUploadFinished(null, 0);
                return null;
            }
            for (int i = 0; i < toSend.size(); i++) {
                final SharePicEntry entry = toSend.get(i);
                // Makes the picture known to the gallery; the scan result comes back as progress.
                MediaScannerConnection.scanFile(PhotoWallUploadActivity.this, new String[] {entry.filePath}, null,
                        new ScanCompletedListener(this, entry.filePath, i));
                // One request per picture, all queued without waiting; each success or error
                // answer calls done once.
                ChatMultiPartRequest request = new ChatMultiPartRequest(ServerUrl.URL_WALL_ADD,
                        new com.android.volley.Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(com.android.volley.Request<?> r, JSONObject response) {
                                // A success without a data object still counts as done and keeps
                                // the entry's previous url; optString also falls back to it when
                                // "url" is absent.
                                JSONObject d = response == null ? null : response.optJSONObject("data");
                                if (d != null) entry.url = d.optString("url", entry.url);
                                entry.uploadDone = true;
                                done(null);
                            }
                        }, new com.android.volley.Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(com.android.volley.Request<?> r, com.android.volley.VolleyError error) {
                                failures++;
                                done(error);
                            }
                        });
                request.addFile(entry.picName, entry.filePath);
                request.setFileKey("file");
                executeRequest(request);
            }
            return null;
        }

        /**
         * Synchronized so the decrement and the zero check happen together for each answer.
         * Example: with total 3 and errors on 2, the third answer brings pending to 0 with
         * failures 2 of 3, so a null error and code 2 are reported. With 3 failures out of 3, the
         * last error is reported.
         */
        private synchronized void done(com.android.volley.VolleyError error) {
            if (error != null) lastError = error;
            pending--;
            if (pending == 0) {
                // All failed: report the error; some failed: the "partly uploaded" result.
                onUploadFinished(failures == total ? lastError : null, failures);
            }
        }
    }

    /** The selected photos of a multi-select pick (none here: picking goes through the gallery). */
    final class PhotoListAdapter {
        private final ArrayList<Photo> all = new ArrayList<Photo>();
        private final ArrayList<Photo> selected = new ArrayList<Photo>();

        ArrayList<Photo> getSelectedPhotos() {
            return selected;
        }

        ArrayList<Photo> getAllPhotos() {
            return all;
        }
    }

    /** The picture slots, plus an "add" slot while fewer than nine. */
    final class SlotAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // Adds the trailing add slot only below the cap: 5 pictures give 6 cells, 9 give 9.
            return pictureList.size() < MAX_COUNT ? pictureList.size() + 1 : pictureList.size();
        }

        @Override
        public Object getItem(int position) {
            // The add slot has no item and returns null.
            return position < pictureList.size() ? pictureList.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled cells are reused as they are, so the slot layout must inflate to an
            // ImageView for the cast to hold.
            ImageView image = (ImageView) (convertView != null ? convertView
                    : LayoutInflater.from(PhotoWallUploadActivity.this).inflate(R.layout.photo_wall_slot, parent, false));
            // The position goes into the tag and is refreshed on every bind, because a recycled
            // cell can come back at a different position.
            image.setTag(Integer.valueOf(position));
            image.setOnClickListener(new PhotoSlotClickListener(PhotoWallUploadActivity.this));
            if (position < pictureList.size()) {
                SharePicEntry e = pictureList.get(position);
                // A local file is preferred over the server url, so a newly picked picture shows
                // before it is uploaded.
                String src = !TextUtils.isEmpty(e.filePath) ? e.filePath : e.url;
                if (mImageFetcher != null && src != null) mImageFetcher.loadImage(src, image, null);
            } else {
                // Cells past the list are the add slot; a recycled picture cell gets its image
                // replaced here.
                image.setImageResource(android.R.drawable.ic_input_add);
            }
            return image;
        }
    }
}
