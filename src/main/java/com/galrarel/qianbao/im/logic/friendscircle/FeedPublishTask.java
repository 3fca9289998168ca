/*
 * Runs on the publisher's executor after the picture uploads are queued. Under the publisher's
 * lock it waits for allUploaded, then attaches each uploaded picture's URL to the circle. It
 * derives an image state from the count of failed pictures and fills in the current user's
 * identity. Last, it sends a feed-add request whose response and error listeners both carry that
 * state.
 */
package com.galrarel.qianbao.im.logic.friendscircle;

import android.text.TextUtils;

import com.galrarel.qianbao.im.model.vcard.HomeUserInfo;
import com.galrarel.qianbao.im.net.QBJsonObjectRequest;
import com.galrarel.qianbao.im.net.ServerUrl;

import java.util.HashMap;
import java.util.Map;

/**
 * 分享动态发布任务
 */
final class FeedPublishTask implements Runnable {

    final FriendsCircle circle;
    final FriendsCirclePublisher publisher;

    FeedPublishTask(FriendsCirclePublisher publisher, FriendsCircle circle) {
        this.publisher = publisher;
        this.circle = circle;
    }

    @Override
    public final void run() {

        // wait() releases lock so upload tasks can run. The wait repeats until all uploads are done;
        // an interrupt ends the wait, so the publish can go ahead with some pictures still
        // pending.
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
                // Only non-deleted entries count. An entry with an empty URL is one whose upload
                // failed or never finished.
                totalPicSum++;
                if (!TextUtils.isEmpty(e.url)) {
                    circle.addUserInfo(e.filePath, e.picName, e.url);
                } else {
                    unuploadedPicSum++;
                }
            }

            int imageState = 0;
            if (unuploadedPicSum > 0) {
                // Example: 3 live pictures with 1 missing URL give 2, and 3 missing give 1. With
                // none missing, or with no pictures at all, the state stays 0.
                if (unuploadedPicSum >= totalPicSum) {
                    // 所有图片都上传失败
                    imageState = 1;
                } else {
                    // 部分图片上传失败
                    imageState = 2;
                }
            }

            // 分享的动态统一都是当前用户的
            HomeUserInfo userInfo = HomeUserInfo.getInstance();
            circle.userId = userInfo.getUserId();
            circle.avatarUrl = userInfo.getAvatarPic();
            circle.userName = userInfo.getShowNameForSns();

            // This is local time only; the response listener overwrites it with the server's CT.
            circle.createTime = System.currentTimeMillis();

            Map<String, String> params = new HashMap<String, String>();
            params.put("pt", Integer.toString(circle.shareType));
            // Share types other than 1, 2 or 3 give an empty content string; see
            // buildContentParam.
            params.put("p", FriendsCirclePublisher.buildContentParam(circle));
            if (circle.topics != null) {
                params.put("tpuuid", circle.topics.uuid);
            }
            // The timestamp is read separately from createTime, so the two values can differ
            // slightly.
            params.put("timestamp", Long.toString(System.currentTimeMillis()));

            QBJsonObjectRequest request = new QBJsonObjectRequest(1, ServerUrl.URL_FEED_ADD,
                    null, new FeedAddResponseListener(publisher, circle, imageState), new FeedAddErrorListener(publisher, circle,
                    imageState));

            request.setParams(params);
            publisher.requestQueue.performAndDeliver(request);

        }
    }
}
