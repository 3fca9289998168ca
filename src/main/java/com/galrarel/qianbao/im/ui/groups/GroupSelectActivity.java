/*
 * Lists the user's group chats from the local group chat table and lets the user pick one. A
 * CursorLoader with id 0 queries the rows that are not marked deleted, highest group_id first, and
 * hands each cursor to GroupSelectAdapter. The adapter fills each row through a GroupItemHolder
 * cached on the row view. When the DAO reports no active group chats, the list is also requested
 * from the server behind a waiting dialog. A tap does one of two things: in MODE_CHOOSE it returns
 * the chosen thread to the caller, and otherwise it opens that group chat; the screen finishes in
 * both cases.
 */
package com.galrarel.qianbao.im.ui.groups;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ResourceCursorAdapter;
import android.widget.TextView;

import com.android.bitmapfun.ImageFetcher;
import com.android.bitmapfun.RecyclingImageView;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.db.DbContract;
import com.galrarel.qianbao.im.logic.group.GroupChatDao;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.message.GroupChatActivity;
import com.galrarel.qianbao.im.utils.Utils;

public class GroupSelectActivity extends BaseActivity implements
		LoaderManager.LoaderCallbacks<Cursor>, AdapterView.OnItemClickListener  {

	GroupChatDao groupChatManager;
	private ListView groupListView;
	private GroupSelectAdapter groupAdapter;
	/**
	 * Taken from the mode extra. Only the value MODE_CHOOSE changes what a tap does; any other
	 * value, or none at all, opens the chat.
	 */
	private String mode;
	
	/**
	 * The loader reads only these columns, and bindView and onItemClick look them up by name; a
	 * column dropped from this list makes getColumnIndex return -1 for it.
	 */
	final String[] projection = new String[] {
		"_id",
		"name",
		"group_id",
		"avatar_url",
		"thread",
		"display_name",
		"member_count"
	};

	@Override
	protected void initActionBar() {
		super.initActionBar();
		mActionBar.setDisplayHomeAsUpEnabled(true);
		mActionBar.setTitle("选择群聊");
	}

	@Override
	public void initViews(Context context, View view) {
		findViewById(R.id.search).setVisibility(View.GONE);
		groupListView = (ListView) findViewById(R.id.group_list);
		// The empty view is built in code and added to the list's parent, because setEmptyView
		// only toggles the visibility of a view that is already in the hierarchy; it shows
		// whenever the adapter has no rows.
		TextView emptyView = new TextView(mContext);
		emptyView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
		emptyView.setText("您还没有加入任何群聊，赶快找小伙伴们聊去吧");
		emptyView.setVisibility(View.GONE);
		emptyView.setGravity(Gravity.CENTER);
		emptyView.setPadding(40, 30, 40, 30);
		((ViewGroup) groupListView.getParent()).addView(emptyView);
		groupListView.setEmptyView(emptyView);
	}

	@Override
	public void bindListener() {
		groupListView.setOnItemClickListener(this);
		groupListView.setOnScrollListener(new GroupSelectScrollListener(this));
	}

	@Override
	public void initData() {
		mImageFetcher = new com.android.bitmapfun.ImageFetcher(this);
		mImageFetcher.setActivity(this);
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			mode = bundle.getString("mode");
		}
		groupChatManager = GroupChatDao.getInstance();
		// The adapter starts without a cursor; rows appear only once the loader delivers one.
		groupAdapter = new GroupSelectAdapter(this);
		groupListView.setAdapter(groupAdapter);
		// Loader id 0 must match the only case handled in onCreateLoader, which returns null for
		// any other id.
		getSupportLoaderManager().initLoader(0, null, this);
		// The local loader runs either way; the server request is added only when the DAO finds no
		// active group chats.
		boolean needLoadDataFromServer = !groupChatManager.hasActiveGroupChats();
		if (needLoadDataFromServer) {
			showWaitingDialog();
			// No group chats stored locally, so fetch the list from the server
			getDataFromServer(0, ServerUrl.IM_GROUPS,
					new GroupsListTypeToken(this),
					new GroupsListResponseListener(this), mErrorListener);
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.groups_fragment;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		return true;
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

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Cursor cursor = (Cursor) groupAdapter.getItem(position);
		// getItem gives the adapter's cursor moved to the tapped position, and the count check
		// guards against an empty cursor.
		if (cursor != null && cursor.getCount() > 0) {
			int groupId = cursor.getInt(cursor.getColumnIndex("group_id"));
			String groupName = cursor.getString(cursor
					.getColumnIndex("name"));
			String chatId = cursor.getString(cursor
					.getColumnIndex("thread"));
			String displayName = cursor.getString(cursor.getColumnIndex("display_name"));
			// When the display name is empty, the group's name is used instead.
			if (Utils.isEmptyStr(displayName)) {
				displayName = groupName;
			}
			// In choose mode, only the thread key goes back with RESULT_OK. Otherwise the chat
			// opens with the int group id turned into a string, and RESULT_OK is set without data.
			if ("MODE_CHOOSE".equals(mode)) {
				Intent intent = new Intent();
				intent.putExtra("thread", chatId);
				setResult(RESULT_OK, intent);
				finish();
			} else {
				GroupChatActivity.launch(this, String.valueOf(groupId), chatId, displayName);
				setResult(RESULT_OK);
				finish();
			}
		}
	}
	
	 @Override
	    public void onBackPressed() {
	        // Dismisses the waiting dialog before leaving, in case the server request is still
	        // pending.
	        hideWaitingDialog();
	        super.onBackPressed();
	    }

	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle args) {
		Loader<Cursor> cursor = null;
		switch (id) {
		case 0:
			cursor = new CursorLoader(
					this,
					DbContract.GroupChatTable.CONTENT_URI,
					projection,
					"deleted != 1",
					null, "group_id DESC "
							);
			break;
		}
		return cursor;
	}

	@Override
	public void onLoadFinished(Loader<Cursor> cursorLoader, Cursor data) {
		// changeCursor closes the cursor it replaces.
		groupAdapter.changeCursor(data);
	}

	@Override
	public void onLoaderReset(Loader<Cursor> cursorLoader) {
		// Drops the adapter's cursor because the loader is about to release it.
		groupAdapter.changeCursor(null);
	}

	@Override
	protected void onDestroy() {
		// The loader is destroyed first and then the adapter's cursor is released; any Throwable
		// here is swallowed so that super.onDestroy still runs.
		try {
			getSupportLoaderManager().destroyLoader(0);
			if (groupAdapter != null) {
				groupAdapter.changeCursor(null);
				groupAdapter = null;
			}
		} catch (Throwable t) {
		}
		super.onDestroy();
	}

	private final class GroupSelectAdapter extends ResourceCursorAdapter {
		public GroupSelectAdapter(Context context) {
			// Created with no cursor and with auto-requery off, so all data arrives through
			// changeCursor from the loader.
			super(context, R.layout.group_item, null, false);
		}

		@Override
		public final void bindView(View view, Context context, Cursor cursor) {
			int position = cursor.getPosition();
			// The holder was attached in newView, so no view lookups happen while binding.
			GroupItemHolder holder = (GroupItemHolder) view.getTag();
			String id = cursor.getString(cursor.getColumnIndex("_id"));
			int groupChatId = cursor.getInt(cursor.getColumnIndex("group_id"));
			String uid = groupChatId + "";

			String avatarURL = cursor.getString(cursor.getColumnIndex("avatar_url"));
			final String chatName = cursor.getString(cursor.getColumnIndex("name"));
			final String chatThread = cursor.getString(cursor.getColumnIndex("thread"));
			final String displayName = cursor.getString(cursor.getColumnIndex("display_name"));
			int memberCount = cursor.getInt(cursor.getColumnIndex("member_count"));
			// uid is built from an int, so this check always passes and every row shows the
			// default group drawable.
			if (!TextUtils.isEmpty(uid)) {
				holder.avatarView.setImageResource(R.drawable.group);
			}
			
			if (!Utils.isEmptyStr(displayName)) {
				holder.nameView.setText(displayName);
			} else {
				holder.nameView.setText(chatName);
			}
			// For example, 8 members shows 8人; a count of zero or less leaves the text blank,
			// clearing any value left from a recycled row.
			if (memberCount > 0) {
				String stringValue = String.format("%s人", memberCount);
				holder.memberCountView.setText(stringValue);
			} else {
				holder.memberCountView.setText("");
			}
		}

		@Override
		public final View newView(Context context, Cursor cursor, ViewGroup parent) {
			// super.newView inflates group_item. The child views are looked up once here and kept
			// in the holder, so bindView can reuse them for every row that recycles this view.
			View view = super.newView(context, cursor, parent);
			GroupItemHolder holder = new GroupItemHolder();
			holder.avatarLayout = (FrameLayout) view.findViewById(R.id.common_avatar_layout);
			holder.avatarView = (RecyclingImageView) view.findViewById(R.id.iv_group_head);
			holder.nameView = (TextView) view.findViewById(R.id.tv_group_name);
			holder.memberCountView = (TextView) view.findViewById(R.id.tv_group_member_count);
			view.setTag(holder);
			return view;
		}
	}

	static final class GroupItemHolder {
		public FrameLayout avatarLayout;
		public RecyclingImageView avatarView;
		public TextView nameView;
		public TextView memberCountView;
	}
}
