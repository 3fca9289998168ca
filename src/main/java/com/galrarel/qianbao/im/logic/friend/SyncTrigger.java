/*
 * Starts SyncService through the application context, with an action string naming the sync:
 * friend list, group list, public accounts, community config or unread gift messages. The group,
 * publisher and user detail syncs also carry a groupId, pubId or userId extra. The class also
 * keeps static data for the whole process behind class-level locking. setNoteData adds later pages
 * onto the stored first page, and clearCache resets the community, note and notice fields.
 */
package com.galrarel.qianbao.im.logic.friend;

import android.content.Context;
import android.content.Intent;

import com.galrarel.qianbao.im.QianbaoApplication;
import com.galrarel.qianbao.im.model.community.CommunityData;
import com.galrarel.qianbao.im.model.community.CommunityNotice;
import com.galrarel.qianbao.im.model.community.NoteData;
import com.galrarel.qianbao.im.model.goods.DiscoveryList;
import com.galrarel.qianbao.im.model.publisher.Channel;
import com.galrarel.qianbao.im.service.SyncService;

/**
 * 同步触发器
 */
public class SyncTrigger {

    /**
     * These statics are shared by every caller in the process; each accessor below holds the
     * SyncTrigger class lock.
     */
    private static Channel channel;
    private static DiscoveryList discoveryList;
    private static CommunityData communityData;
    private static NoteData noteData;
    private static NoteData secondNoteData;
    private static CommunityNotice communityNotice;
    static Object lock = new Object();

    public static void syncFriendList() {
		// The action string alone selects the work, and no extras are sent.
		Context ctx = QianbaoApplication.getContext();
		Intent intent = new Intent(ctx, SyncService.class);
		intent.setAction("com.galrarel.qianbao.im.action.SYNC_FRIENDLIST");
		ctx.startService(intent);
    }
    /**
	 * 同步群列表
	 */
	public static void syncGroupList() {
		Context ctx = QianbaoApplication.getContext();
		Intent intent = new Intent(ctx, SyncService.class);
		intent.setAction("com.galrarel.qianbao.im.action.SYNC_GROUPLIST");
		ctx.startService(intent);
	}
	
	/**
	 * 同步公众号列表
	 */
	public static void syncPublicList() {
		Context ctx = QianbaoApplication.getContext();
		Intent intent = new Intent(ctx, SyncService.class);
		intent.setAction("com.galrarel.qianbao.im.action.SYNC_PUBLICLIST");
		ctx.startService(intent);
	}
	
	/**
	 * 同步群组详情信息
	 */	
	public static void  syncGroupDetail(String groupId){
		 Context ctx = QianbaoApplication.getContext();
		 Intent intent = new Intent(ctx, SyncService.class);
		 intent.setAction("com.galrarel.qianbao.im.action.SYNC_GROUP_DETAIL");
		 // The id goes under the extra key "groupId" and is sent as given, even when null.
		 intent.putExtra("groupId", groupId);
		 ctx.startService(intent);
	}
	
	/**
	 * 同步公众号详情信息
	 */	
	public static void  syncPublisherDetail(String pubId){
		 Context ctx = QianbaoApplication.getContext();
		 Intent intent = new Intent(ctx, SyncService.class);
		 intent.setAction("com.galrarel.qianbao.im.action.SYNC_PUBLISHER_DETAIL");
		 intent.putExtra("pubId", pubId);
		 ctx.startService(intent);
	}

	/**
	 * 同步用户详情信息
	 */	
	public static void  syncUserInfo(String userId){
		 Context ctx = QianbaoApplication.getContext();
		 Intent intent = new Intent(ctx, SyncService.class);
		 intent.setAction("com.galrarel.qianbao.im.action.SYNC_USER_INFO");
		 intent.putExtra("userId", userId);
		 ctx.startService(intent);
	}
	/**
	 * 同步社区配置
	 */
	public static void syncCommunityConfig() {
		Context ctx = QianbaoApplication.getContext();
		Intent intent = new Intent(ctx, SyncService.class);
		intent.setAction("com.galrarel.qianbao.im.action.ACTION_SYNC_COMMUNITY_CONFIG");
		ctx.startService(intent);
	}
	
	public static void syncGiftUnreadMsg() {
	    Context ctx = QianbaoApplication.getContext();
	    Intent intent = new Intent(ctx, SyncService.class);
	    intent.setAction("com.galrarel.qianbao.im.action.SYNC_GIFT_UNREAD_MSG");
	    ctx.startService(intent);
	}
    
    /**
     * A static synchronized method locks on SyncTrigger.class, so none of these getters and
     * setters can overlap with another.
     */
    public static synchronized void setChannel(Channel channel) {
        SyncTrigger.channel = channel;
    }

    public static synchronized void setDiscoveryList(DiscoveryList discoveryList) {
        SyncTrigger.discoveryList = discoveryList;
    }

    public static synchronized CommunityData getCommunityData() {
        return SyncTrigger.communityData;
    }

    public static synchronized void setCommunityData(CommunityData communityData) {
        SyncTrigger.communityData = communityData;
    }

    public static synchronized NoteData getNoteData() {
        return SyncTrigger.noteData;
    }

    public static synchronized void setNoteData(NoteData noteData, int pageIndex) {
        // Page 1, or an empty cache, replaces the stored object. Any other page copies its total
        // page count and merges its items into the stored object, so pages 1, 2 and 3 leave a
        // single NoteData, the caller's page 1 instance, holding the items of all three.
        if (pageIndex == 1 || SyncTrigger.noteData == null) {
            SyncTrigger.noteData = noteData;
        } else {
            // 往根数据集中添加当前页数据
            SyncTrigger.noteData.setTotalPages(noteData.getTotalPages());
            SyncTrigger.noteData.mergeItems(noteData.getItems());
        }
    }

    public static synchronized NoteData getSecondNoteData() {
        return secondNoteData;
    }

    /**
     * Unlike setNoteData, this always replaces the stored value, with no page merging.
     */
    public static synchronized void setSecondNoteData(NoteData secondNoteData) {
        SyncTrigger.secondNoteData = secondNoteData;
    }

    /**
     * Synchronized like the accessors, so a concurrent setter runs wholly before or after these
     * clears. Channel and discoveryList are left untouched.
     */
    public static synchronized void clearCache() {
        SyncTrigger.communityData = null;
        SyncTrigger.noteData = null;
        SyncTrigger.secondNoteData = null;
        SyncTrigger.communityNotice = null;
    }

}
