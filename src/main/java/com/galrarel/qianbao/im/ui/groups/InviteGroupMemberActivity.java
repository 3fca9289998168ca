/*
 * Lists the members of one group. They are read from the local member store on a single background
 * thread and split into sections by the first character of each pinyin name, with a side index bar
 * for jumping between sections. setMemberAdapter switches the list between the sectioned adapter
 * and a flat search adapter that highlights the keyword. An admin can toggle edit mode from the
 * action bar to show per-row delete buttons. A delete sends a server request, guarded by
 * pendingRemoveIds against repeats. addMemberCallBack reports the result, and saveGroupMember
 * inserts a local removal notice and broadcasts a membership change.
 */
package com.galrarel.qianbao.im.ui.groups;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.MenuItemCompat;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;
import android.widget.Toast;

import com.android.bitmapfun.ImageFetcher;
import com.facebook.drawee.view.SimpleDraweeView;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.logic.chat.ChatlistManager;
import com.galrarel.qianbao.im.logic.chat.ChatUtil;
import com.galrarel.qianbao.im.logic.chat.GroupAvatarManager;
import com.galrarel.qianbao.im.logic.chat.object.ChatMsgFactory;
import com.galrarel.qianbao.im.logic.chat.object.ChatTextMsg;
import com.galrarel.qianbao.im.logic.group.GroupMemberDao;
import com.galrarel.qianbao.im.model.groupchat.GroupMemberInfo;
import com.galrarel.qianbao.im.model.vcard.HomeUserInfo;
import com.galrarel.qianbao.im.model.vcard.PersonInfoItem;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.net.http.QBDataModel;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.utils.LogX;
import com.galrarel.qianbao.im.utils.QBAsyncTask;
import com.galrarel.qianbao.im.utils.ShowUtils;
import com.galrarel.qianbao.im.utils.Utils;
import com.galrarel.qianbao.im.views.BladeView;
import com.galrarel.qianbao.im.views.FrescoImageControllerFactory;
import com.galrarel.qianbao.im.views.MyEditText;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.Vector;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class InviteGroupMemberActivity extends BaseActivity {

	MyEditText searchEditText;
	LinearLayout searchLayout1;
	LinearLayout searchLayout;

	ListView memberListView;
	BladeView indexBar;
	TextView headerView;

	IndexedMemberAdapter indexedAdapter;
	SearchResultAdapter searchAdapter;

	ArrayList<GroupMemberInfo> members;

	/**
	 * Section data built by LoadMembersTask: titles in first-seen order, the members under each
	 * title, each section's starting row, and a map from title to starting row. onPreExecute
	 * replaces all four, so each load starts empty.
	 */
	private List<String> sectionTitles;
	private Map<String, List<GroupMemberInfo>> sectionMembers;
	private List<Integer> sectionPositions;
	Map<String, Integer> sectionIndexMap;

	String groupId;
	
	GroupAvatarManager chatHelper;

	/**
	 * Single-thread pool created in initData so member loads run one at a time; onDestroy shuts it
	 * down.
	 */
	ExecutorService executor;

	/**
	 * Toggled by the action bar item; both adapters read it while binding rows to decide whether
	 * the delete button shows.
	 */
	private boolean editMode = false;

	private boolean isAdmin = false;

	/**
	 * Set only when isAdmin, because the item with id 1 is only added then; the id 1 branch of
	 * onOptionsItemSelected uses it.
	 */
	MenuItem editMenuItem = null;

	private BaseAdapter memberAdapter;
	private MemberHandler handler;
	/**
	 * Message code that MemberHandler answers by refreshing whichever adapter is current.
	 */
	private final int refreshWhat = 7;

	private View.OnFocusChangeListener focusListener = new InviteMemberFocusListener(this);

	private TextWatcher textWatcher = new MemberSearchWatcher(this);

	private BladeView.OnItemClickListener indexItemClickListener = new MemberIndexClickListener(this);

	private ViewTreeObserver.OnGlobalLayoutListener layoutListener = new HeightLayoutListener(this);

	private View.OnTouchListener touchListener = new ClearFocusTouchListener(this);

	private AdapterView.OnItemClickListener itemClickListener = new MemberItemClickListener(this);

	private AbsListView.OnScrollListener scrollListener = new MemberListScrollListener(this);

	/**
	 * User ids with a removal request in flight; Vector methods are synchronized. Cleared after
	 * every load, and per id by deleteGroupMember.
	 */
	Vector<String> pendingRemoveIds = new Vector();

	/**
	 * The no-argument Handler constructor binds to the looper of the thread creating the activity.
	 */
	public InviteGroupMemberActivity(){
		handler = new MemberHandler(this);
	}

	// Posts a local group notice that the given member was removed
	static void access$3900(InviteGroupMemberActivity activity, PersonInfoItem item) {
		// A UUID with its four hyphens removed gives a 32-character hexadecimal message id.
		String msgId = UUID.randomUUID().toString().replaceAll("-", "");
		String userId = HomeUserInfo.getInstance().getUserId();
		long now = System.currentTimeMillis();
		String showName = HomeUserInfo.getInstance().getShowName();
		String notice = " 将 " + item.getDisplayName() + " 踢出群";
		String content = showName + notice;
		// The notice is sent as the current user at the current time, on the group's chat key
		// built from the group id with 2 and 0, then inserted through ChatlistManager.
		ChatTextMsg msg = ChatMsgFactory.createTextMsgWithSubType(userId,
				ChatUtil.buildChatKey(activity.groupId, 2, 0), 2, msgId, now, 303, content);
		ChatlistManager.getInstance().insertMsg(msg);
		// A LocalBroadcastManager broadcast reaches only receivers in this process that listen for
		// group_memb_change.
		LocalBroadcastManager.getInstance(activity.mContext).sendBroadcast(new Intent("group_memb_change"));
	}

	static void access$4000(InviteGroupMemberActivity activity, String userId) {
		activity.pendingRemoveIds.remove(userId);
	}

	/**
	 * Sends a removal request for one member unless one is already pending for that user id. The
	 * id stays pending until deleteGroupMember or the next load clears it.
	 */
	static void access$4100(InviteGroupMemberActivity activity, String groupId, PersonInfoItem item) {
		String userId = item.userId;
		boolean accepted;
		// A repeat tap on the same member only logs and sends nothing.
		if (activity.pendingRemoveIds.contains(userId)) {
			LogX.getInstance().d("InviteGroupMemberActivity", "重复点击了" + userId);
			accepted = false;
		} else {
			// Vector.add always returns true, so an id not already pending is always accepted.
			accepted = activity.pendingRemoveIds.add(userId);
		}

		if (accepted) {
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("user_id", item.userId);

			// The group id is substituted into the URL template and the user id goes in the
			// user_id parameter. Both listeners receive the item to handle the outcome.
			activity.getDataFromServer(1, ServerUrl.IM_BANUSER_DETAIL
					.replace("GROUP_ID", groupId), params, QBDataModel.class,
					new AddMemberResponseListener(activity, item),
					new AddMemberErrorListener(activity, item));
		}
	}

	/**
	 * The index bar shows only when members has at least one entry. members stays null after a
	 * load that found nobody, which hides the bar.
	 */
	static void access$4600(InviteGroupMemberActivity activity) {
		if (activity.members != null
				&& !activity.members.isEmpty()) {
			activity.indexBar.setVisibility(View.VISIBLE);
		} else {
			activity.indexBar.setVisibility(View.GONE);
		}
	}

	@Override
	protected void initActionBar() {
		super.initActionBar();
		mActionBar.setTitle("群成员");
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		// Only admins get the edit item, with id 1, always shown in the action bar.
		if(isAdmin){
			MenuItem actionItem = menu.add(Menu.NONE, 1, 1, null);
			actionItem.setTitle("编辑");
			// 绑定到ActionBar
			MenuItemCompat.setShowAsAction(actionItem,
					MenuItemCompat.SHOW_AS_ACTION_ALWAYS);
			this.editMenuItem = actionItem;
		}
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = true;
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			break;
		// Flipping editMode and refreshing the current adapter shows or hides every delete button.
		// The title switches between the cancel and edit labels.
		case 1:
			editMode = !editMode;
			editMenuItem.setTitle(editMode ? "取消" : "编辑");
			memberAdapter.notifyDataSetChanged();
			break;
		default:
			result = super.onOptionsItemSelected(item);
			break;
		}

		return result;
	}
	
	@Override
	public void initViews(Context context, View view) {
		searchEditText = (MyEditText) findViewById(R.id.keyword);
		searchEditText.setText("");

		memberListView = (ListView) findViewById(R.id.card_list);

		indexBar = (BladeView) findViewById(R.id.blade_view);

		searchLayout1 = (LinearLayout) findViewById(R.id.search_layout1);
		searchLayout = (LinearLayout) findViewById(R.id.search);

		headerView = new TextView(mContext);

		searchLayout1.setEnabled(false);

		// The empty TextView header is not selectable and takes list position 0, so adapter row n
		// arrives as position n+1 in item clicks. It is added before any adapter is set, which
		// older ListView versions require.
		memberListView.addHeaderView(headerView, null, false);
	}

	@Override
	public void bindListener() {

		searchEditText.setOnFocusChangeListener(focusListener);
		searchEditText.addTextChangedListener(textWatcher);

		memberListView.setOnTouchListener(touchListener);
		memberListView.setOnScrollListener(scrollListener);
		memberListView.setOnItemClickListener(itemClickListener);

		indexBar.setOnItemClickListener(indexItemClickListener);

		// The global layout listener fires after each layout pass of the search layout while it
		// stays registered.
		searchLayout.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@Override
	public void initData() {
		mImageFetcher = new com.android.bitmapfun.ImageFetcher(this);
		mImageFetcher.addImageCache(this);

		chatHelper = new GroupAvatarManager();
		// The admin flag defaults to false, so the edit item stays hidden when the extra is
		// absent.
		this.groupId = getIntent().getStringExtra("groupId");
		this.isAdmin = getIntent().getBooleanExtra("isAdmin", false);

		// executeOnExecutor needs API 11, hence the TargetApi annotation; the one-thread pool
		// queues loads in order.
		executor = Executors.newFixedThreadPool(1);
		indexedAdapter = new IndexedMemberAdapter(mContext);
		searchAdapter = new SearchResultAdapter(mContext);

		// The sectioned adapter is installed empty before loading; memberListView must already
		// have been found by initViews.
		setMemberAdapter(indexedAdapter);

		new LoadMembersTask().executeOnExecutor(executor, new Void[0]);
	}

	final class LoadMembersTask extends QBAsyncTask {

		@Override
		protected Object doInBackground(Object[] params) {
			// Runs off the UI thread and fills the section collections that onPreExecute created.
			ArrayList<GroupMemberInfo> groupMembers = GroupMemberDao.getInstance().getGroupMembers(groupId);
			
			// An empty group yields null; onPostExecute turns that into an empty adapter, and
			// members is left unchanged.
			if (groupMembers.isEmpty()) {
				groupMembers = null;
			} else {
				
				for (int i = 0; i < groupMembers.size(); i++) {
					GroupMemberInfo gm = groupMembers.get(i);
					// The section key is the first pinyin character with its case kept, so 'a' and
					// 'A' form separate sections. Any character that is not an ASCII letter goes
					// to the shared '#' section.
					String firstPinyin = gm.personInfoItem.pinYinName.substring(0, 1);

					if (firstPinyin.matches("^[a-zA-Z].*$")) {
						if (sectionTitles.contains(firstPinyin)) {
							sectionMembers.get(firstPinyin).add(gm);
						} else {
							sectionTitles.add(firstPinyin);

							List<GroupMemberInfo> list = new ArrayList();
							list.add(gm);
							sectionMembers.put(firstPinyin, list);
						}
					} else {
						if (sectionTitles.contains("#")) {
							sectionMembers.get("#").add(gm);
						} else {
							sectionTitles.add("#");

							List<GroupMemberInfo> list = new ArrayList();
							list.add(gm);
							sectionMembers.put("#", list);
						}
					}
				}

				// Start rows are cumulative section sizes in first-seen order. For example, sizes
				// A=2, B=3, #=1 give starts 0, 2, 5, stored as a list and keyed by title. The
				// adapter keeps the loaded order, so these match rows when each section's members
				// are contiguous.
				int position = 0;
				for (int i = 0; i < sectionTitles.size(); i++) {
					sectionIndexMap.put(sectionTitles.get(i), position);
					sectionPositions.add(position);
					List<GroupMemberInfo> members = sectionMembers
							.get(sectionTitles.get(i));

					if (members != null) {
						position += members.size();
					}
				}

				InviteGroupMemberActivity.this.members = groupMembers;
			}

			return groupMembers;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			// Runs on the UI thread before doInBackground, so every load starts from new, empty
			// section collections.
			sectionTitles = new ArrayList();
			sectionMembers = new HashMap();
			sectionPositions = new ArrayList();
			sectionIndexMap = new HashMap();
		}

		@Override
		protected void onPostExecute(Object result) {
			ArrayList memberList = (ArrayList) result;
			
			// Pending removal ids are dropped once a fresh member list is shown.
			pendingRemoveIds.clear();
			// The adapter keeps references to this task's section lists, not copies.
			indexedAdapter.setData(memberList, sectionTitles, sectionPositions);

			access$4600(InviteGroupMemberActivity.this);
		}
	}
	
	@Override
	public int getLayoutId() {
		return R.layout.chat_card_list;
	}

	@Override
	protected void onDestroy() {
		// shutdown lets a running load finish but accepts no new tasks.
		if (executor != null)
			executor.shutdown();

		super.onDestroy();
	}

	// Names the listeners of this screen use.
	final void addMemberCallBack(boolean success, PersonInfoItem item) {
		// The boolean is boxed to Boolean for access$6900, which unboxes it again.
		access$6900(this, success, item);
	}

	final void deleteGroupMember(String userId) {
		access$4000(this, userId);
	}

	final void saveGroupMember(PersonInfoItem item) {
		access$3900(this, item);
	}

	final void setIndexMap() {
		access$4600(this);
	}

	final void setMemberAdapter(BaseAdapter adapter) {
		// Keeping memberAdapter in step with the list lets the edit toggle and MemberHandler
		// refresh whichever adapter is showing.
		this.memberAdapter = adapter;
		memberListView.setAdapter(adapter);
	}

	static void access$6900(InviteGroupMemberActivity activity, Boolean success, PersonInfoItem item) {
		// On success, AddMemberRunnable runs on a new thread and RESULT_OK is set for the starting
		// screen. Both outcomes show a toast reporting whether the deletion worked.
		if (success) {
			new Thread(new AddMemberRunnable(activity, item)).start();
			activity.setResult(RESULT_OK);
			ShowUtils.showToast(activity.mContext, "删除成功");
		} else {
			ShowUtils.showToast(activity.mContext, "删除失败");
		}
	}

	final class IndexedMemberAdapter extends BaseAdapter implements
			SectionIndexer {

		private ArrayList<GroupMemberInfo> items = new ArrayList<GroupMemberInfo>();

		private LayoutInflater inflater;

		private List<String> sectionTitles;
		private List<Integer> sectionPositions;

		public IndexedMemberAdapter(Context context) {
			this.inflater = LayoutInflater.from(context);
		}

		public final void setData(ArrayList<GroupMemberInfo> items,
									List<String> sectionTitles, List<Integer> sectionPositions) {
			// Items are copied into the adapter's own list; a null list leaves it empty.
			this.items.clear();
			if (items != null) {
				this.items.addAll(items);
			}

			this.sectionTitles = sectionTitles;
			this.sectionPositions = sectionPositions;

			notifyDataSetChanged();
		}

		@Override
		public final int getCount() {
			return this.items.size();
		}

		@Override
		public final Object getItem(int position) {
			return this.items.get(position);
		}

		@Override
		public final long getItemId(int position) {
			return position;
		}

		/**
		 * Rows are recycled through MemberViewHolder, and each bind resets all five held views so
		 * a recycled row shows nothing stale.
		 */
		@Override
		public final View getView(final int position, View convertView,
								  final ViewGroup parent) {

			MemberViewHolder holder;
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.group_member_item, null);

				holder = new MemberViewHolder();

				holder.avatarView = (SimpleDraweeView) convertView
						.findViewById(R.id.iv_friend_head);
				holder.nameView = (TextView) convertView
						.findViewById(R.id.tv_friends_name);
				holder.otherView = (TextView) convertView
						.findViewById(R.id.tv_friends_other);

				holder.pinyinView = (TextView) convertView
						.findViewById(R.id.tv_pinyin_title);

				holder.deleteView = (TextView) convertView
						.findViewById(R.id.tv_delete);

				convertView.setTag(holder);
			} else {
				holder = (MemberViewHolder) convertView.getTag();
			}

			int sectionIndex = getSectionForPosition(position);

			// The letter header shows only on a section's first row. With starts 0, 2, 5, row 2
			// maps to section 1, whose start is 2, so B is shown; row 3 hides the header.
			if (getPositionForSection(sectionIndex) == position) {
				holder.pinyinView.setVisibility(View.VISIBLE);
				holder.pinyinView.setText(this.sectionTitles.get(sectionIndex));
			} else {
				holder.pinyinView.setVisibility(View.GONE);
			}

			PersonInfoItem pii = ((GroupMemberInfo) getItem(position)).personInfoItem;

			holder.avatarView.setController(FrescoImageControllerFactory.staticInstance(pii.avatarUrl));

			// Candidates are passed in order: remark name, nickname, then the unknown-nickname
			// string.
			String userName = Utils.getUserShowName(new String[] {pii.remarkName, pii.nickName, getString(R.string.chat_nickname_unknown)});
			holder.nameView.setText(userName);
			holder.otherView.setVisibility(View.GONE);

			// The delete button appears only in edit mode and never on the current user's own row.
			if ((editMode)
					&& (!pii.userId.equals(HomeUserInfo.getInstance()
							.getUserId()))) {
				holder.deleteView.setVisibility(View.VISIBLE);
			} else {
				holder.deleteView.setVisibility(View.GONE);
			}

			// A new listener is attached on every bind because a recycled row may now show a
			// different member.
			holder.deleteView.setOnClickListener(new RemoveMemberClickListener(pii));

			return convertView;
		}

		@Override
		public final Object[] getSections() {
			return this.sectionTitles.toArray();
		}

		@Override
		public final int getPositionForSection(int section) {
			// Out-of-range section indexes give -1 rather than throwing.
			if ((section >= 0) && (section < this.sectionTitles.size())) {
				return (Integer) this.sectionPositions.get(section);
			}
			return -1;
		}

		@Override
		public final int getSectionForPosition(int position) {
			if ((position >= 0) && (position < getCount())) {
				// Binary search over the ascending start rows. With starts 0, 2, 5, row 3 is
				// absent with insertion point 2, so the search returns -3 and -(-3)-2 gives
				// section 1. Row 5 is found directly at index 2.
				int index = Arrays.binarySearch(this.sectionPositions.toArray(),
						Integer.valueOf(position));

				// Not a section start: take the section that precedes the insertion point
				return index < 0 ? -index - 2 : index;
			}

			return -1;
		}
	}

	private final class RemoveMemberClickListener implements View.OnClickListener {
		private PersonInfoItem item;

		public RemoveMemberClickListener(PersonInfoItem item) {
			this.item = item;
		}

		@Override
		public final void onClick(View v) {
			NBSEventTrace.onClickEvent(v);
			// Guards against removing the current user even apart from the hidden delete button;
			// the toast says removing yourself is not allowed.
			if (this.item.userId.equals(HomeUserInfo.getInstance().getUserId())) {
				Toast.makeText(mContext, "不许移除自己", Toast.LENGTH_SHORT).show();
				return;
			}

			// access$4100 drops the request if one is already pending for this member.
			access$4100(InviteGroupMemberActivity.this, groupId, this.item);
		}
	}

	static final class MemberViewHolder {

		SimpleDraweeView avatarView;
		TextView nameView;
		TextView otherView;
		TextView pinyinView;
		TextView deleteView;
	}

	private final class MemberHandler extends Handler {
		private final WeakReference<InviteGroupMemberActivity> activityRef;

		MemberHandler(InviteGroupMemberActivity activity) {
			this.activityRef = new WeakReference(activity);
		}

		@Override
		public final void handleMessage(Message msg) {
			// Messages are ignored once the referenced activity is gone. Code 7 refreshes the
			// current adapter, and any other code goes to the default Handler.
			if ((InviteGroupMemberActivity) this.activityRef.get() != null) {
				switch (msg.what) {
				case refreshWhat:
					memberAdapter.notifyDataSetChanged();
					break;
				default:
					super.handleMessage(msg);
				}
			}
		}
	}

	final class SearchResultAdapter extends BaseAdapter {

		private ArrayList<GroupMemberInfo> items = new ArrayList<GroupMemberInfo>();

		private LayoutInflater inflater;

		private String keyword;

		public final void setKeyword(String keyword) {
			this.keyword = keyword;
		}

		public SearchResultAdapter(Context context) {
			this.inflater = LayoutInflater.from(context);
		}

		/**
		 * Replaces the result list without notifying; the list changes only after a later
		 * notifyDataSetChanged.
		 */
		public final void setMembers(ArrayList<GroupMemberInfo> items) {
			this.items.clear();
			this.items.addAll(items);
		}

		@Override
		public final int getCount() {
			return this.items.size();
		}

		@Override
		public final Object getItem(int position) {
			return this.items.get(position);
		}

		@Override
		public final long getItemId(int position) {
			return position;
		}

		@Override
		public final View getView(int position, View convertView,
				ViewGroup parent) {
			MemberViewHolder holder;

			if (convertView == null) {
				convertView = this.inflater.inflate(
						R.layout.group_member_item, null);

				holder = new MemberViewHolder();

				holder.avatarView = (SimpleDraweeView) convertView
						.findViewById(R.id.iv_friend_head);

				holder.nameView = (TextView) convertView
						.findViewById(R.id.tv_friends_name);
				holder.otherView = (TextView) convertView
						.findViewById(R.id.tv_friends_other);

				holder.pinyinView = (TextView) convertView
						.findViewById(R.id.tv_pinyin_title);
				holder.deleteView = (TextView) convertView
						.findViewById(R.id.tv_delete);

				convertView.setTag(holder);
			} else {
				holder = (MemberViewHolder) convertView.getTag();
			}

			// Search results form one flat list, so the letter header is always hidden.
			holder.pinyinView.setVisibility(View.GONE);

			PersonInfoItem item = ((GroupMemberInfo) getItem(position)).personInfoItem;

			holder.avatarView.setController(FrescoImageControllerFactory.staticInstance(item.avatarUrl));
			String userName = Utils.getUserShowName(new String[] { item.remarkName, item.nickName, getString(R.string.chat_nickname_unknown) });
			// The shown name is highlighted against the keyword last set through setKeyword.
			holder.nameView.setText(Utils.highlight(userName, keyword));

			holder.otherView.setVisibility(View.GONE);

			if ((editMode)
					&& (!item.userId.equals(HomeUserInfo.getInstance()
							.getUserId()))) {
				holder.deleteView.setVisibility(View.VISIBLE);
			} else {
				holder.deleteView.setVisibility(View.GONE);
			}

			holder.deleteView.setOnClickListener(new RemoveMemberClickListener(
					item));

			return convertView;
		}

	}

}
