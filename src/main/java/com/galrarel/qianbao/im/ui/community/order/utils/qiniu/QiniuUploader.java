/*
 * Uploads a list of files to Qiniu storage through one shared UploadManager and reports the stored
 * keys in the list's original order. upload() gives each file a random ".webp" key and tags its
 * request with the file's list position as x:index. UploadCompletionListener writes each returned
 * key into indexedKeys, and once totalCount is reached, collectResults sorts them into resultUrls
 * for onComplete. uploadedFlags, fileKeys and lastFileHashes persist across calls, so retrying the
 * same file set uploads only the files that did not succeed before. The cancelled flag, read by
 * UploadCancelChecker, stops the remaining uploads after the first failure.
 */
package com.galrarel.qianbao.im.ui.community.order.utils.qiniu;

import android.os.Environment;
import android.util.Log;

import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.qiniu.android.storage.persistent.FileRecorder;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 *  七牛上传api集成工具类
 */

public final class QiniuUploader {

    /**
     * Directory given to the upload recorder for its record files.
     */
    private static String storageDir = Environment.getExternalStorageDirectory() + "/qianbao/images/";

    private static QiniuUploader instance = new QiniuUploader();

    public interface UploadCallback {
        void onError();

        void onComplete(List<String> results);
    }

    private UploadManager uploadManager;
    HashMap<String, Boolean> uploadedFlags;
    ArrayList<String> resultUrls;
    volatile boolean cancelled = false;
    Map<String, Double> progressMap;
    HashMap<Integer, String> indexedKeys;
    private HashMap<String, String> fileKeys;
    private int totalCount;
    private Map<String, String> lastFileHashes;

    private QiniuUploader() {
        File dir = new File(storageDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // A plain file at that path is deleted and replaced by a directory.
        if (!dir.isDirectory()) {
            dir.delete();
            dir.mkdirs();
        }
        try {
            FileRecorder fileRecorder = new FileRecorder(storageDir);
            Configuration configuration = new Configuration.Builder()
                    .recorder(fileRecorder)
                    .build();
            uploadManager = new UploadManager(configuration);
        } catch (IOException e) {
            e.printStackTrace();
            // Falls back to a manager built without the file recorder.
            uploadManager = new UploadManager();
        }
    }

    public static synchronized QiniuUploader getInstance() {
        return instance;
    }

    /**
     * Builds a fingerprint for each file from its length and absolute path, keyed by that string
     * with its MD5 as the value. File contents are not read, so two calls compare equal when the
     * same paths have the same sizes. Null or empty input yields null.
     */
    private static Map<String, String> computeFileHashes(List<File> files) {
        if (files == null || files.size() == 0) {
            return null;
        }
        Map<String, String> fileHashes = new HashMap<>();
        for (File file : files) {
            String hash = String.valueOf(file.length()) + file.getAbsolutePath();
            fileHashes.put(hash, Md5Util.md5(hash));
        }
        return fileHashes;
    }

    /**
     * True when the number of stored keys, carried-over ones included, equals the size of the list
     * originally passed to upload.
     */
    final synchronized boolean isAllUploaded() {
        return totalCount == indexedKeys.size();
    }

    /**
     * For example, {0.5, 1.0} averages to 0.75, while a null or empty map gives 0.0.
     */
    synchronized double averageProgress(Map<String, Double> progressMap) { // 取平均数
        double av = 0.0;
        if (progressMap != null && progressMap.size() > 0) {
            double total = 0.0;
            for (Map.Entry<String, Double> entry : progressMap.entrySet()) {
                total += entry.getValue();
            }
            return av = total / progressMap.size();
        }
        return av;
    }

    void collectResults(Map<Integer, String> indexedKeys) {
        // sortedEntries is reused across calls, so it is cleared before each sort.
        sortedEntries.clear();
        sortedEntries.addAll(indexedKeys.entrySet());
        Collections.sort(sortedEntries, new IndexComparator(this));
        Iterator<Map.Entry<Integer, String>> iterator = sortedEntries.iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = iterator.next();
            resultUrls.add((String)entry.getValue());
            Log.d("QiniuUpload", "entry" + entry.getKey() + "/" + entry.getValue());
        }
    }

    /**
     * The files list must be modifiable, because files already uploaded for the same set are
     * removed from it. A null or empty list reports onError at once.
     */
    public final void upload(List<File> files, String token, UploadCallback callback) {
        if (files == null || files.size() == 0) {
            if (callback != null) {
                callback.onError();
            }
            return;
        }

        totalCount = files.size();
        // Reset so that a failure from an earlier batch does not cancel this one.
        cancelled = false;
        if (uploadedFlags == null) {
            uploadedFlags = new HashMap<>();
            fileKeys = new HashMap<>();
            lastFileHashes = new HashMap<>();
        }
        indexedKeys = new HashMap<>();
        indexedKeys.clear();

        resultUrls = new ArrayList<>(files.size());
        resultUrls.clear();
        Map<String, String> fileHashes = computeFileHashes(files);
        // Each file is numbered by its place in the given list, carried-over or not, so the
        // results come back in that order. places holds the numbers of the files left to upload.
        List<Integer> places = new ArrayList<>();
        int place = 0;
        // 对比之前上传n张中，前x张上传走 判断前x张中哪些web上传成功或者失败
        // 如果两次的图片集合发生改变，清空web上传标记
        if (fileHashes != null && !"".equals(fileHashes) && fileHashes.equals(lastFileHashes)) {
            // 跳过已上传的
            for (Iterator<File> iterator = files.iterator(); iterator.hasNext(); place++) {
                File file = iterator.next();
                if (Boolean.TRUE.equals(uploadedFlags.get(file.getAbsolutePath()))) {
                    iterator.remove();
                    indexedKeys.put(place, fileKeys.get(file.getAbsolutePath()));
                } else {
                    places.add(place);
                }
            }
        } else {
            // A different set forgets all earlier success flags and keys, so every file is
            // uploaded again under its list index.
            lastFileHashes = fileHashes;
            uploadedFlags.clear();
            fileKeys.clear();
        }
        // Every file was already uploaded, so the stored keys are reported without any network
        // call.
        if (files.size() == 0) {
            if (callback != null) {
                collectResults(indexedKeys);
                callback.onComplete(resultUrls);
            }
            return;
        }
        final int n = files.size();
        progressMap = new HashMap<>(n);
        for (File file : files) {
            // Fresh keys are issued even for retried files, so a failed file is stored under a new
            // name.
            uploadedFlags.put(file.getAbsolutePath(), false);
            String s = UUID.randomUUID().toString();
            s = s + ".webp";
            fileKeys.put(file.getAbsolutePath(), s);
        }
        for (int index = 0; index < n; index++) {
            File file = files.get(index);
            String key = fileKeys.get(file.getAbsolutePath());
            progressMap.put(key, 0.0);
            Map<String, String> params = new HashMap<>();
            // When places is empty, as for a new set, the list index is the place. Otherwise
            // places maps each remaining file back to its position in the original list.
            params.put("x:index", String.valueOf(places.isEmpty() ? index : places.get(index)));
            UploadOptions uploadToken = new UploadOptions(params, null, false, new UploadProgressListener(this, callback), new UploadCancelChecker(this));
            uploadManager.put(file, key, token, new UploadCompletionListener(this, callback, file), uploadToken);
        }
    }

    /**
     * Any unparsable value yields 0, so "2" gives 2 and "abc" gives 0.
     */
    static int parseIndex(String s) {
        int index = 0;
        try {
            index = Integer.parseInt(s);
        } catch (Exception e) {
        }
        return index;
    }
    /**
     * Scratch list for collectResults, holding entries only until they are copied into resultUrls.
     */
    private List<Map.Entry<Integer, String>> sortedEntries = new ArrayList<>();
}
