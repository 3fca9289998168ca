/*
 * Shows a group reached from a scan, given a GROUP_ID intent extra, and either opens its chat or
 * offers to join it. initData reads the group and its members from the local DAOs; when either is
 * missing, it shows a waiting dialog and requests the group detail from the server. showGroupInfo
 * then decides: if the current user is listed as a member, the chat opens; otherwise the name,
 * member count and avatar are shown. The static helpers take the activity explicitly. joinGroup
 * sends the join request, and handleGroupDetail uses the joinRequested flag to choose between
 * opening the chat after a join and showing the info.
 */
package com.galrarel.qianbao.im.ui.groups;

import android.content.Context;
import android.database.DatabaseUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.android.bitmapfun.ImageFetcher;
import com.android.bitmapfun.RecyclingImageView;
import com.android.bitmapfun.query.BlobColumnQuery;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.db.DbContract;
import com.galrarel.qianbao.im.logic.chat.ChatUtil;
import com.galrarel.qianbao.im.logic.chat.GroupAvatarManager;
import com.galrarel.qianbao.im.logic.contact.PersonInfoDao;
import com.galrarel.qianbao.im.logic.group.GroupChatDao;
import com.galrarel.qianbao.im.logic.group.GroupMemberDao;
import com.galrarel.qianbao.im.model.groupchat.GroupChatInfo;
import com.galrarel.qianbao.im.model.groupchat.GroupDetailResponse;
import com.galrarel.qianbao.im.model.groupchat.GroupMemberInfo;
import com.galrarel.qianbao.im.model.vcard.HomeUserInfo;
import com.galrarel.qianbao.im.net.QBJsonObjectRequest;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.net.http.QBDataModel;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.message.GroupChatActivity;
import com.galrarel.qianbao.im.utils.BitmapUtil;
import com.galrarel.qianbao.im.utils.Utils;

import java.util.Iterator;
import java.util.List;

public class GroupScanResultActivity extends BaseActivity {
	String groupId;
	GroupChatDao groupChatManager;
	GroupMemberDao groupMemberManager;
	GroupAvatarManager groupChatHelper;
	PersonInfoDao sessionManager;
	boolean isMember;
	String groupDisplayName;
	
	/**
	 * Read by handleGroupDetail: once set, a detail response opens the chat instead of showing the
	 * join screen again.
	 */
	boolean joinRequested;
	private View groupInfoLayout;
	private RecyclingImageView avatarView;
	private TextView nameAndCountView;
	private Button joinButton;
	
	@Override
	protected void initActionBar() {
		super.initActionBar();
		mActionBar.setDisplayHomeAsUpEnabled(true);
		mActionBar.setTitle("加入群聊");
	}

	@Override
	public void initViews(Context context, View view) {
		mImageFetcher = new com.android.bitmapfun.ImageFetcher(this);
		mImageFetcher.setActivity(this);
		
		groupInfoLayout = findViewById(R.id.group_info_layout);
		avatarView = (RecyclingImageView) findViewById(R.id.avatar);
		nameAndCountView = (TextView) findViewById(R.id.name_and_count);
		joinButton = (Button) findViewById(R.id.join_group);
		// Stays hidden until showGroupInfo finds the user is not a member, so nothing shows while
		// the detail loads or just before the chat opens.
		groupInfoLayout.setVisibility(View.GONE);
	}

	@Override
	public void bindListener() {
		joinButton.setOnClickListener(new GroupScanClickListener(this));
	}

	final void loadGroupDetail(String groupId) {
		// The URL template holds the literal placeholder GROUP_ID, which is replaced by the id, so
		// id 42 puts 42 in that slot.
		String detailUrl = ServerUrl.IM_GROUPS_DETAIL.replace("GROUP_ID", groupId);
		QBJsonObjectRequest jTypeRequest = new QBJsonObjectRequest(0, detailUrl,
				null, new GroupDetailResponseListener(this), new GroupErrorResponseListener(this));
		executeRequest(jTypeRequest);
	}

	@Override
	public void initData() {
		groupId = this.getIntent().getStringExtra("GROUP_ID");
		// Without a group id nothing can be looked up, so the screen closes, and the return skips
		// the DAO work below.
		if (Utils.isStringEmpty(groupId)) {
			finish();
			return;
		}
		groupChatManager = GroupChatDao.getInstance();
		groupMemberManager = GroupMemberDao.getInstance();
		groupChatHelper = new GroupAvatarManager(groupMemberManager, groupChatManager);
		sessionManager = PersonInfoDao.getInstance();
		final GroupChatInfo gci = groupChatManager.getGroupChatInfo(groupId);
		// Local data is used only when both the group row and a non-empty member list exist, since
		// membership can't be decided without members; every other case fetches the detail from
		// the server.
		if (gci != null) {
			List<GroupMemberInfo> gmiList = groupMemberManager.getGroupMembers(groupId);
			if (!gmiList.isEmpty()) {
				showGroupInfo(gci, gmiList);
			} else {
				showWaitingDialog();
				loadGroupDetail(groupId);
			}
		} else {
			showWaitingDialog();
			loadGroupDetail(groupId);
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.group_scan_result;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean consumed = true;
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			break;
		default:
			consumed = super.onOptionsItemSelected(item);
			break;
		}
		return consumed;
	}
	
	final void showGroupInfo(final GroupChatInfo gci, final List<GroupMemberInfo> gmiList) {
		boolean _isMember = false;
		// Check if the current user is a member of the group.
		if (gmiList != null && !gmiList.isEmpty()) {
			String currentUserId = HomeUserInfo.getInstance().getUserId();
			Iterator<GroupMemberInfo> iGmi = gmiList.iterator();
			while (iGmi.hasNext()) {
				// currentUserId is the receiver, so a member entry with a null id just fails the
				// match instead of throwing.
				if (currentUserId.equals(iGmi.next().groupMemberId)) {
					_isMember = true;
					break;
				}
			}
		}
		isMember = _isMember;

		if (isMember) {
			// Members skip the join screen: the group chat opens and this activity finishes.
			String chatThread = ChatUtil.buildChatKey(groupId, 2, 0);
			GroupChatActivity.launch(this, groupId, chatThread, groupDisplayName);
			finish();
		} else {
			groupInfoLayout.setVisibility(View.VISIBLE);
			int memberCount = gmiList.size();
			String unknownName = getString(R.string.chat_nickname_unknown);
			// Candidates are passed in order: the group's display name, its name, then the
			// localized unknown-name string.
			groupDisplayName = Utils.getUserShowName(new String[] { gci.groupChatDisplayName, gci.groupChatName, unknownName });
			// For example, a group named Team with 5 members shows Team(5).
			nameAndCountView.setText(groupDisplayName + "(" + memberCount + ")");
			// The avatar is read from the target_avatar_blob column of the group info row whose
			// target_id matches; sqlEscapeString quotes the id, so 12 becomes '12' in the
			// selection.
			BlobColumnQuery query = new BlobColumnQuery(DbContract.GroupInfoTable.CONTENT_URI, "target_avatar_blob",
					"target_id=" + DatabaseUtils.sqlEscapeString(String.valueOf(gci.groupChatId)));
			mImageFetcher.loadImage(query, avatarView, BitmapUtil.getDefaultHeadBitmap());
		}
	}

	static void joinGroup(GroupScanResultActivity activity, String groupId) {
		// Sends the join request with method code 1 and QBDataModel as the response type. Success
		// goes to JoinGroupResponseListener with the group id, and failure goes to the activity's
		// shared error listener.
		activity.getDataFromServer(1, ServerUrl.IM_GROUPS_JOIN.replace("GROUP_ID", groupId), QBDataModel.class,
				new JoinGroupResponseListener(activity, groupId), activity.mErrorListener);
	}

	// Remembers that the user asked to join, so the reloaded detail opens the chat directly.
	static boolean markJoinRequested(GroupScanResultActivity activity) {
		activity.joinRequested = true;
		return true;
	}

	static void handleGroupDetail(GroupScanResultActivity activity, GroupDetailResponse response) {
		// The group info and the member list must both be present; a null response or a missing
		// part closes the screen.
		if (response != null && response.groupChatInfo != null && response.groupMemberInfos != null) {
			if (activity.joinRequested) {
				// The detail is saved on a new thread while the chat launches at once, so the
				// launch does not wait for the save; unlike the member path in showGroupInfo, this
				// launch passes an extra true argument.
				new Thread(new SaveGroupDetailRunnable(activity, response)).start();
				String chatThread = ChatUtil.buildChatKey(activity.groupId, 2, 0);
				GroupChatActivity.launch(activity, activity.groupId, chatThread, activity.groupDisplayName, true);
				activity.finish();
			} else {
				activity.showGroupInfo(response.groupChatInfo, response.groupMemberInfos);
			}
		} else {
			activity.finish();
		}
	}
}
