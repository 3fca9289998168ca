/*
 * Publishes a friends-circle feed or a picture wall, uploading its pictures first. publishFeed and
 * publishWall clear the circle's picture info, queue an upload task for each picture that still
 * needs one, then queue a publish task. The upload tasks and the publish task coordinate through
 * lock, allUploaded and picEntries, and the publish task waits until allUploaded is true. Results
 * reach every registered PublishCallback through the request listeners. A separate path,
 * uploadPic, uploads single pictures and reports to the UploadListener; cancel and resume control
 * it through the cancelled flag.
 */
package com.galrarel.qianbao.im.logic.friendscircle;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.BasicNetwork;
import com.galrarel.qianbao.im.QianbaoApplication;
import com.galrarel.qianbao.im.config.RuntimeSettings;
import com.galrarel.qianbao.im.net.imhttp.HttpPacketWriter;
import com.galrarel.qianbao.im.utils.LogX;
import com.galrarel.qianbao.im.utils.NetStatusUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 朋友圈动态/图墙发布类
 */
public class FriendsCirclePublisher {
    private static final String TAG = FriendsCirclePublisher.class.getName();

    /**
     * 构造分享内容
     */
    static String buildContentParam(FriendsCircle circle) {

        String resultStr = null;

        // Share type 1 sends the text as it is, type 2 sends getUserNamesJson and type 3 sends a
        // JSON object. Any other type, or a null result, becomes an empty string.
        if (circle.shareType == 1) {
            resultStr = circle.content;
        } else if (circle.shareType == 2) {
            resultStr = circle.getUserNamesJson();
        } else if (circle.shareType == 3) {
            // Only praiseCount values 1 through 6 build type-3 content. Any other value leaves
            // resultStr null, so the method returns an empty string.
            if (circle.praiseCount == 1 || circle.praiseCount == 3 ||
                    circle.praiseCount == 2 || circle.praiseCount == 4 ||
                    circle.praiseCount == 5 || circle.praiseCount == 6) {

                JSONObject p = new JSONObject();
                try {
                    p.put("st", circle.praiseCount);
                    JSONObject m = circle.toJson();
                    m.put("txt", circle.content);
                    if (circle.userNames != null && !circle.userNames.isEmpty()) {
                        m.put("imgs", new JSONArray(circle.userNames));
                    }
                    // m is stored as its string form, not as a nested object, so a reader must
                    // parse the m value a second time.
                    p.put("m", m.toString());
                    resultStr = p.toString();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }

        return resultStr == null ? "" : resultStr;
    }

    /**
     * Guards allUploaded, picEntries and each entry's upload fields, which the upload tasks and
     * the publish task share. The publish task waits on this lock, and the upload that completes
     * the batch calls notifyAll.
     */
    final Object lock = new Object();
    /**
     * True once every live entry has finished uploading, whether it succeeded or not.
     * startPicUploads sets it before it queues any task.
     */
    boolean allUploaded = false;
    /**
     * Holds the entries of the publish in progress. startPicUploads refills it, and the request
     * listeners clear it once a result arrives.
     */
    List<SharePicEntry> picEntries;

    /**
     * CopyOnWriteArrayList lets callbacks be added or removed while a result is being delivered.
     * The loop already running keeps iterating its own snapshot.
     */
    protected final Collection<PublishCallback> listeners = new CopyOnWriteArrayList<PublishCallback>();

    private ExecutorService executor;
    BasicNetwork requestQueue;
    protected UploadListener uploadListener = null;

    public interface PublishCallback {
        /**
         * 朋友圈操作回调
         *
         * @param circle     朋友圈动态
         * @param imageState 图片状态，0-无上传失败的图片，1-全部上传失败，2-部分上传失败
         * @param ex         操作异常，为空表示成功
         */
        void onPublished(FriendsCircle circle, int imageState, VolleyError ex);
    }

    public FriendsCirclePublisher() {
        String userAgent = RuntimeSettings.userAgentPrefix;
        requestQueue = new BasicNetwork(userAgent);

        picEntries = new ArrayList<>();

        // The pool size is fixed at construction from the network type seen then: 4 threads on
        // Wi-Fi, 1 otherwise.
        if (NetStatusUtil.isWifi(QianbaoApplication.getAppContext())) {
            executor = Executors.newFixedThreadPool(4);
        } else {
            executor = Executors.newFixedThreadPool(1);
        }

    }

    public final void publishFeed(FriendsCircle circle, ArrayList<SharePicEntry> picEntries) {

        circle.clearUserInfo();

        // 启动初始图片上传任务
        startPicUploads(picEntries);

        // 启动发布分享动态任务
        FeedPublishTask task = new FeedPublishTask(this, circle);
        // This task is queued after startPicUploads has set allUploaded, so it sees the state for
        // this batch and waits for these uploads.
        executor.execute(task);

    }

    public final void publishWall(FriendsCircle circle, ArrayList<SharePicEntry> picEntries) {

        circle.clearUserInfo();

        // 启动初始图片上传任务
        startPicUploads(picEntries);

        // 启动发布分享图片墙任务
        WallPublishTask task = new WallPublishTask(this, circle, picEntries);
        executor.execute(task);

    }

    public final boolean addListener(PublishCallback listener) {

        // Returns false only for null. A duplicate is ignored but still returns true.
        if (listener == null) {
            return false;
        }

        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }

        return true;
    }

    public final boolean removeListener(PublishCallback listener) {

        if (listener == null) {
            return false;
        }

        if (listeners.contains(listener)) {
            listeners.remove(listener);
        }

        return true;
    }

    /**
     * 上传同步发布的图片
     *
     * @param entries 图片列表
     */
    private void startPicUploads(ArrayList<SharePicEntry> entries) {

        synchronized (lock) {
            // The previous batch is discarded. The caller's entries are copied into this list, so
            // later removals from the caller's list leave this one unchanged.
            picEntries.clear();

            // 不需要上传图片的情况
            if (entries == null || entries.isEmpty()) {
                allUploaded = true;
                return;
            }

            picEntries.addAll(entries);

            // Starts true and turns false at the first entry that still needs uploading. A batch
            // where every entry is deleted or already uploaded therefore publishes at once.
            allUploaded = true;
            // 启动图片上传任务
            for (SharePicEntry entry : picEntries) {
                // 已删除或已经上传过直接跳过
                if (entry.deleted || (entry.uploadDone && !TextUtils.isEmpty(entry.url))) {
                    continue;
                }
                allUploaded = false;
                // Reset so that the done check in SyncPicUploadTask waits for this entry even if
                // an earlier attempt had finished.
                entry.uploadDone = false;
                SyncPicUploadTask task = new SyncPicUploadTask(entry);
                // Tasks are queued while the lock is held, so none can recompute allUploaded
                // before this loop ends.
                executor.execute(task);
            }
        }
    }

    private final class SyncPicUploadTask implements Runnable {

        private SharePicEntry entry;

        public SyncPicUploadTask(SharePicEntry e) {
            entry = e;
        }

        @Override
        public final void run() {
            // The lock is held through the upload itself. These uploads therefore run one after
            // another even on a 4-thread pool.
            synchronized (lock) {
                try {
                    // 图片已经删除，不再上传
                    if (entry.deleted) {
                        // Returning still runs the finally block, so a deleted entry is marked
                        // done and can release the waiting publish task.
                        return;
                    }
                    String picUrl = HttpPacketWriter.uploadFile(requestQueue, entry.filePath, 1, entry.uploadOptions);
                    // On failure url is not written, and an entry without a URL is later counted
                    // as not uploaded.
                    entry.url = picUrl;
                    LogX.getInstance().i(TAG, "upload success: " + picUrl);
                } catch (VolleyError e) {
                    LogX.getInstance().e(TAG, "upload file fail: " + e.toString());
                } finally {
                    // The entry is marked done on success, failure and skip alike, so done means
                    // finished, not succeeded.
                    entry.uploadDone = true;
                    // 检查是否所有图片上传完毕
                    if (picEntries != null && !picEntries.isEmpty()) {
                        boolean done = true;
                        for (SharePicEntry e : picEntries) {
                            if (e.deleted || e.uploadDone) {
                                continue;
                            }
                            done = false;
                            break;
                        }
                        allUploaded = done;
                    } else {
                        allUploaded = true;
                    }
                    if (allUploaded) {
                        lock.notifyAll();
                    }
                }
            }
        }
    }

    /**
     * 销毁资源
     */
    public final void shutdown() {
        if (executor != null) {
            executor.shutdown();
        }
    }

    /**
     * 图片上传监听
     */
    public interface UploadListener {
        /**
         * 图片上传完成
         *
         * @param entry 图片对象
         * @param ex    异常
         * @param url   地址
         */
        void onPicDone(SharePicEntry entry, VolleyError ex, String url);

        /**
         * 图片取消上传
         *
         * @param entry 图片对象
         */
        void onPicCancelled(SharePicEntry entry);
    }

    public final void setUploadListener(UploadListener uploadListener) {
        this.uploadListener = uploadListener;
    }

    /**
     * PicUploadTask reads this before and after its upload. It is volatile so that a cancel from
     * another thread is seen.
     */
    private volatile Boolean cancelled = false;

    public final void uploadPic(SharePicEntry picEntry) {
        PicUploadTask uploadTask = new PicUploadTask(picEntry);
        executor.execute(uploadTask);
    }

    public final void cancel() {
        cancelled = true;
        // shutdownNow drops queued tasks and interrupts running ones; afterwards executor is null.
        executor.shutdownNow();
        executor = null;
    }

    public final void resume() {
        cancelled = false;
    }

    private final class PicUploadTask implements Runnable {

        private SharePicEntry entry;

        public PicUploadTask(SharePicEntry e) {
            entry = e;
        }

        @Override
        public final void run() {
            try {
                // 图片已经删除，不再上传
                if (entry.deleted) {
                    return;
                }
                if (cancelled) {
                    if (null != uploadListener) {
                        uploadListener.onPicCancelled(entry);
                    }
                    return;
                } else {

                    String picUrl = HttpPacketWriter.uploadFile(requestQueue, entry.filePath, 1, null);
                    // Checked again after the upload. A cancel during the upload reports
                    // onPicCancelled, and the fetched URL is not passed on.
                    if (cancelled) {
                        LogX.getInstance().e(TAG, "thread cancelled");
                        if (uploadListener != null) {
                            uploadListener.onPicCancelled(entry);
                        }
                    } else {
                        if (uploadListener != null) {
                            // On success the URL goes only to the listener; this task does not set
                            // the entry's url or uploadDone.
                            uploadListener.onPicDone(entry, null, picUrl);
                        }
                    }
                }
            } catch (VolleyError e) {

                LogX.getInstance().e(TAG, "upload file fail: " + e.toString());
                entry.uploadDone = true;

                if (uploadListener != null) {
                    uploadListener.onPicDone(entry, e, null);
                }
            }
        }
    }
}
