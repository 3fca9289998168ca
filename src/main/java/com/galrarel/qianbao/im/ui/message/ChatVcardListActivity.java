package com.galrarel.qianbao.im.ui.message;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.logic.friend.FriendDao;
import com.galrarel.qianbao.im.model.friends.Friend;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.utils.Utils;
import com.galrarel.qianbao.im.views.BladeView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

/**
 * "选择名片": the user's friends by initial (an index bar jumps to a letter) or searched by name;
 * the one picked goes back to the chat as a name card ("recommendedUserId", name, avatar, type).
 * Opened from the chat's "名片" panel entry.
 */
public class ChatVcardListActivity extends BaseActivity {

    View rootLayout;
    TextView placeholderView;
    ListView listView;
    EditText searchEdit;
    View cancelButton;
    View emptyView;
    FriendAdapter allAdapter;
    FriendAdapter searchAdapter;
    List<Friend> allFriends;
    final HashMap<String, Integer> letterPositions = new HashMap<String, Integer>();
    int vcardType;
    String selectedUserId;
    String selectedAvatarUrl;
    String selectedNickName;

    @Override
    public int getLayoutId() {
        return R.layout.chat_vcard_list;
    }

    @Override
    protected void initActionBar() {
        super.initActionBar();
        mActionBar.setTitle("选择名片");
        mActionBar.setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void initViews(Context context, View view) {
        rootLayout = findViewById(R.id.vcard_search_layout);
        placeholderView = (TextView) findViewById(R.id.vcard_placeholder);
        listView = (ListView) findViewById(R.id.vcard_list);
        searchEdit = (EditText) findViewById(R.id.vcard_search);
        cancelButton = findViewById(R.id.vcard_search_cancel);
        emptyView = findViewById(R.id.vcard_empty);
        allAdapter = new FriendAdapter();
        searchAdapter = new FriendAdapter();
        listView.setAdapter(allAdapter);
    }

    @Override
    public void bindListener() {
        listView.setOnItemClickListener(new VcardSelectItemClickListener(this));
        listView.setOnScrollListener(new VcardListScrollListener(this));
        listView.setOnTouchListener(new VcardListTouchListener(this));
        searchEdit.setOnFocusChangeListener(new VcardSearchFocusListener(this));
        searchEdit.addTextChangedListener(new VcardSearchTextWatcher(this));
        ((BladeView) findViewById(R.id.vcard_blade)).setOnItemClickListener(new VcardIndexItemClickListener(this));
        rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new VcardListLayoutListener(this));
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchEdit.setText("");
                searchEdit.clearFocus();
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        allFriends = FriendDao.getInstance().getVcardFriends();
        if (allFriends == null) {
            allFriends = new ArrayList<Friend>();
        }
        Collections.sort(allFriends, new Comparator<Friend>() {
            @Override
            public int compare(Friend a, Friend b) {
                return a.getInitial().compareTo(b.getInitial());
            }
        });
        showAllFriends(this);
    }

    /** All friends, with the position where each initial starts. */
    static void showAllFriends(ChatVcardListActivity activity) {
        activity.letterPositions.clear();
        for (int i = 0; i < activity.allFriends.size(); i++) {
            String letter = activity.allFriends.get(i).getInitial();
            if (!activity.letterPositions.containsKey(letter)) {
                activity.letterPositions.put(letter, i);
            }
        }
        activity.allAdapter.setKeyword(null);
        activity.allAdapter.setData(activity.allFriends);
        activity.emptyView.setVisibility(activity.allFriends.isEmpty() ? View.VISIBLE : View.GONE);
    }

    final class FriendAdapter extends BaseAdapter {
        private List<Friend> data = new ArrayList<Friend>();
        private String keyword;

        final void setKeyword(String keyword) {
            this.keyword = keyword;
        }

        final void setData(List<Friend> list) {
            data = list == null ? new ArrayList<Friend>() : list;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView view = (TextView) (convertView != null ? convertView
                    : LayoutInflater.from(ChatVcardListActivity.this).inflate(R.layout.chat_session_item, parent, false));
            Friend f = data.get(position);
            String name = !TextUtils.isEmpty(f.remarkName) ? f.remarkName : (!TextUtils.isEmpty(f.nickName) ? f.nickName : f.userName);
            view.setText(TextUtils.isEmpty(keyword) ? name : Utils.highlight(name, keyword));
            return view;
        }
    }
}
