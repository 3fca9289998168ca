/*
 * Regenerates a group's composite avatar from its members' pictures and stores the result.
 * refreshGroupAvatar reads the group record and member list through the two DAOs and gathers up to
 * nine member bitmaps, from the image cache or by downloading them. It pads missing pictures with
 * a placeholder, has GroupAvatarComposer draw the grid, and hands the result to the image cache
 * and, as bytes, to GroupChatDao.saveAvatarBlob. downloadAvatar performs a blocking HTTP GET for
 * each missing picture, so the refresh has to run off the Android main thread.
 */
package com.galrarel.qianbao.im.logic.chat;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.QianbaoApplication;
import com.galrarel.qianbao.im.db.DbContract;
import com.galrarel.qianbao.im.logic.group.GroupChatDao;
import com.galrarel.qianbao.im.logic.group.GroupMemberDao;
import com.galrarel.qianbao.im.model.groupchat.GroupChatInfo;
import com.galrarel.qianbao.im.model.groupchat.GroupMemberInfo;
import com.galrarel.qianbao.im.net.HttpClientFactory;
import com.galrarel.qianbao.im.utils.BitmapUtil;
import com.galrarel.qianbao.im.utils.LogX;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public final class GroupAvatarManager {
    /**
     * The no-argument constructor fills both fields with the shared GroupMemberDao and
     * GroupChatDao instances.
     */
    private GroupMemberDao groupMemberLogic = null;
    private GroupChatDao groupInfoLogic = null;
    
    public GroupAvatarManager() {
        groupMemberLogic = GroupMemberDao.getInstance();
        groupInfoLogic = GroupChatDao.getInstance();
    }
    
    /**
     * Takes both DAOs from the caller instead of the shared instances.
     */
    public GroupAvatarManager(GroupMemberDao memberLogic, GroupChatDao infoLogic) {
        groupMemberLogic = memberLogic;
        groupInfoLogic = infoLogic;
    }
    
    public final void refreshGroupAvatar(Context context, String session) {
        GroupChatInfo info = groupInfoLogic.getGroupChatInfo(session);
        List<GroupMemberInfo> groupMemberList = groupMemberLogic.getGroupMembers(session);
        // With no group record or no members, nothing is drawn or saved.
        if (info == null || groupMemberList.isEmpty()) {
            return;
        }
        
        com.android.bitmapfun.ImageCache imageCache = com.android.bitmapfun.ImageCache.getInstance(context, (com.android.bitmapfun.ImageCacheParams) null);
        
        int memberCount = groupMemberList.size();
        ArrayList<Bitmap> bitmaps = new ArrayList<Bitmap>(memberCount);
        // Members without a person record or avatar URL add no bitmap. When the first cache call
        // yields null, the picture is downloaded and, if it decodes, passed back to the cache. The
        // loop stops once nine bitmaps have been collected.
        for (int i = 0; i < memberCount; i++) {
            GroupMemberInfo memberInfo = groupMemberList.get(i);
            if (memberInfo != null && memberInfo.personInfoItem != null
                    && !TextUtils.isEmpty(memberInfo.personInfoItem.avatarUrl)) {
                String avatarUrl = memberInfo.personInfoItem.avatarUrl;
                Bitmap avatarBitmap = imageCache.a(context.getResources(), avatarUrl);
                if (avatarBitmap == null) {
                    avatarBitmap = downloadAvatar(avatarUrl);
                    if (avatarBitmap != null) {
                        imageCache.a(context.getResources(), avatarUrl, avatarBitmap, true);
                    }
                }
                if (avatarBitmap != null) {
                    bitmaps.add(avatarBitmap);
                }
                
                if (bitmaps.size() >= 9) {
                    break;
                }
            }
        }
        
        // Every member counts toward the tile count, including members whose picture was missing.
        // For example, 5 members with 3 loaded pictures get 2 placeholders and the five-tile
        // layout.
        int expectingCount = Math.min(memberCount, 9);
        if (bitmaps.size() < expectingCount) {
            // One decoded placeholder is added several times. This works because the composer
            // draws scaled copies and recycles only those copies.
            Bitmap placeHolder = NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(),
                    R.drawable.head);
            for (int i = bitmaps.size(); i < expectingCount; i++) {
                bitmaps.add(placeHolder);
            }
        }
        
        Bitmap groupAvatarBitmap = null;
        if (bitmaps.size() > 0) {
            groupAvatarBitmap = GroupAvatarComposer.composeGroupAvatar(bitmaps);
        }
        
        if (groupAvatarBitmap != null) {
            // The composite is cached under the text form of a BlobColumnQuery that names
            // target_avatar_blob for this target_id. Its PNG or other encoded bytes from
            // BitmapUtil are then written to the group record.
            com.android.bitmapfun.query.BlobColumnQuery avatarUrlQuery = new com.android.bitmapfun.query.BlobColumnQuery(DbContract.GroupInfoTable.CONTENT_URI,
                    "target_avatar_blob", "target_id='" + session + "'");
            imageCache.a(context.getResources(), avatarUrlQuery.toString(), groupAvatarBitmap, false);
            // update blob value into database
            byte[] avatarBlob = BitmapUtil.bitmap2Bytes(groupAvatarBitmap);
            groupInfoLogic.saveAvatarBlob(session, avatarBlob);
        }
    }
    
    /**
     * Returns the decoded picture, or null for a non-200 status, a missing entity, a decode
     * failure, running out of memory or any request error. Each call builds its own client, and
     * the finally block shuts down that client's connection manager.
     */
    private static Bitmap downloadAvatar(String url) {
        Bitmap bitmap = null;
        
        HttpClient client = new DefaultHttpClient(HttpClientFactory.generateHttpParams());
        try {
            HttpGet getMethod = null;
            try {
                getMethod = new HttpGet(url);
                // client is a non-null HttpClient, so the instrumented execute branch is the one
                // that runs.
                HttpResponse response = !(client instanceof HttpClient) ? client.execute(getMethod) :
                    NBSInstrumentation.execute((HttpClient) client, getMethod);
                int statusCode = response.getStatusLine().getStatusCode();
                
                if (statusCode != HttpStatus.SC_OK) {
                    LogX.getInstance().e("GroupChatAvatarManager", "Error " + statusCode
                            + " while retrieving group avatar from " + url);
                    return null;
                }
                
                HttpEntity entity = response.getEntity();
                if (entity != null) {
                    InputStream inputStream = null;
                    try {
                        inputStream = entity.getContent();
                        bitmap = NBSBitmapFactoryInstrumentation.decodeStream(inputStream);
                        
                        if (bitmap != null && !TextUtils.isEmpty(url)) {
                            // A decoded picture is also stored in the application image cache
                            // under its URL.
                            QianbaoApplication.getInstance().getImageCache().putAndSave(url, bitmap, 3, true);
                        }
                    } catch (OutOfMemoryError e) {
                        // Running out of memory while decoding requests a garbage collection and
                        // gives up on this picture.
                        System.gc();
                        return null;
                    } catch (Exception e) {
                        return null;
                    } finally {
                        // The stream is closed and the entity consumed even after a failure. An
                        // IOException thrown here reaches the outer handler, which aborts the
                        // request and returns null.
                        if (inputStream != null) {
                            inputStream.close();
                        }
                        entity.consumeContent();
                    }
                }
            } catch (IOException e) {
                // Each error path aborts the request before the finally block shuts down the
                // client.
                if (getMethod != null) {
                    getMethod.abort();
                }
                LogX.getInstance().e("GroupChatAvatarManager", "I/O error while retrieving group avatar from " + url);
                return null;
            } catch (IllegalStateException e) {
                if (getMethod != null) {
                    getMethod.abort();
                }
                LogX.getInstance().e("GroupChatAvatarManager", "Incorrect URL: " + url);
                return null;
            } catch (Exception e) {
                if (getMethod != null) {
                    getMethod.abort();
                }
                LogX.getInstance().e("GroupChatAvatarManager", "Error while retrieving group avatar from " + url);
                return null;
            }
        } finally {
            client.getConnectionManager().shutdown();
        }
        
        return bitmap;
    }
}
