/*
 * Publishes a picture wall once the publisher's uploads are done. Under the publisher's lock it
 * waits for allUploaded, adds each uploaded picture to the circle and removes failed ones from the
 * caller's list. It then derives the image state and posts the uploaded URLs as one comma-joined
 * value. Both request listeners receive that state.
 */
package com.galrarel.qianbao.im.logic.friendscircle;

import android.text.TextUtils;

import com.galrarel.qianbao.im.net.QBJsonObjectRequest;
import com.galrarel.qianbao.im.net.ServerUrl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 图片墙发布任务
 */
final class WallPublishTask implements Runnable {

    final FriendsCircle circle;
    /**
     * This is the same list the caller passed to publishWall. Failed pictures are removed from it,
     * so the caller sees that change.
     */
    final ArrayList entries;
    final FriendsCirclePublisher publisher;

    WallPublishTask(FriendsCirclePublisher publisher, FriendsCircle circle, ArrayList entries) {
        this.publisher = publisher;
        this.circle = circle;
        this.entries = entries;
    }

    @Override
    public final void run() {

        // Same wait as the feed task, repeated until all uploads are done: an interrupt lets the
        // wall publish proceed with pictures still missing.
        synchronized (publisher.lock) {
            // 等待同步图片上传完成
            while (!publisher.allUploaded) {
                try {
                    publisher.lock.wait();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    break;
                }
            }

            int totalPicSum = 0;
            int unuploadedPicSum = 0;
            for (SharePicEntry e : publisher.picEntries) {
                // 被标记为删除的图片不再发布
                if (e.deleted) {
                    continue;
                }
                totalPicSum++;
                if (!TextUtils.isEmpty(e.url)) {
                    circle.addUserInfo(e.filePath, e.picName, e.url);
                } else {
                    // Removing here does not disturb the loop, because the loop walks picEntries,
                    // a separate list copied from entries.
                    entries.remove(e);
                    unuploadedPicSum++;
                }
            }

            // Same rule as the feed task: for example, 4 live pictures with 1 missing URL give 2,
            // and all 4 missing give 1.
            int imageState = 0;
            if (unuploadedPicSum > 0) {
                if (unuploadedPicSum >= totalPicSum) {
                    // 所有图片都上传失败
                    imageState = 1;
                } else {
                    // 部分图片上传失败
                    imageState = 2;
                }
            }

            StringBuffer s = new StringBuffer();
            for (SharePicEntry e : publisher.picEntries) {
                if (!e.deleted && !TextUtils.isEmpty(e.url)) {
                    s.append(e.url + ",");
                }
            }

            Map<String, String> params = new HashMap<String, String>();
            // The regex strips the one trailing comma: URLs a and b give "a,b," and then "a,b". No
            // uploaded pictures give an empty string.
            params.put("imgurl", s.toString().replaceAll(",$", ""));
            QBJsonObjectRequest request = new QBJsonObjectRequest(1, ServerUrl.URL_WALL_ADD,
                    null, new WallAddResponseListener(publisher, circle, imageState),
                    new WallAddErrorListener(publisher, circle, imageState));
            request.setParams(params);
            publisher.requestQueue.performAndDeliver(request);

        }
    }
}
