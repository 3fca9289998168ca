package com.galrarel.qianbao.im.ui.recommend;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.friends.RecommendUser;
import com.galrarel.qianbao.im.service.RecommendUserService;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.utils.BitmapUtil;
import com.galrarel.qianbao.im.utils.sharedpreference.RecommendUserShowSharedPreferences;

import java.util.ArrayList;

/**
 * 推荐好友：列出服务器推荐的人（默认全选），确认后交给RecommendUserService加为好友。只显示一次。
 */
public class RecommendUserActivity extends BaseActivity implements View.OnClickListener {

    public static final String EXTRA_RECOMMEND_LIST = "recommendList";
    private static final String ACTION_ADD_RECOMMENDUSER = "com.galrarel.qianbao.im.action.ADD_RECOMMENDUSER_USER";

    private ArrayList<RecommendUser> users = new ArrayList<RecommendUser>();
    private final ArrayList<RecommendUser> selected = new ArrayList<RecommendUser>();
    private ListView listView;
    private UserAdapter adapter;

    public static void launch(Context context, ArrayList<RecommendUser> users) {
        Intent intent = new Intent(context, RecommendUserActivity.class);
        intent.putExtra(EXTRA_RECOMMEND_LIST, users);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void initActionBar() {
        super.initActionBar();
        mActionBar.setTitle(R.string.recommend_user_title);
    }

    @Override
    public int getLayoutId() {
        return R.layout.recommend_user_activity;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void initViews(Context context, View view) {
        mImageFetcher = new com.android.bitmapfun.ImageFetcher(this);
        ArrayList<RecommendUser> list = (ArrayList<RecommendUser>) getIntent().getSerializableExtra(EXTRA_RECOMMEND_LIST);
        if (list != null) {
            users = list;
        }
        selected.addAll(users);
        listView = (ListView) findViewById(R.id.recommend_user_list);
        adapter = new UserAdapter();
        listView.setAdapter(adapter);
    }

    @Override
    public void bindListener() {
        findViewById(R.id.recommend_user_add).setOnClickListener(this);
        findViewById(R.id.recommend_user_skip).setOnClickListener(this);
    }

    @Override
    public void initData() {
        RecommendUserShowSharedPreferences.saveIsRecommendUserShown(this, true);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.recommend_user_add && !selected.isEmpty()) {
            Intent intent = new Intent(this, RecommendUserService.class);
            intent.setAction(ACTION_ADD_RECOMMENDUSER);
            intent.putExtra(EXTRA_RECOMMEND_LIST, new ArrayList<RecommendUser>(selected));
            startService(intent);
        }
        finish();
    }

    private final class UserAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return users.size();
        }

        @Override
        public Object getItem(int position) {
            return users.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(RecommendUserActivity.this).inflate(R.layout.recommend_user_item, parent, false);
            }
            final RecommendUser user = users.get(position);
            ImageView avatar = (ImageView) convertView.findViewById(R.id.recommend_user_avatar);
            TextView name = (TextView) convertView.findViewById(R.id.recommend_user_name);
            final CheckBox check = (CheckBox) convertView.findViewById(R.id.recommend_user_check);
            mImageFetcher.loadImage(user.getAvatar(), avatar, BitmapUtil.getDefaultHeadBitmap());
            name.setText(user.getShowName());
            check.setChecked(selected.contains(user));
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (selected.contains(user)) {
                        selected.remove(user);
                    } else {
                        selected.add(user);
                    }
                    check.setChecked(selected.contains(user));
                }
            });
            return convertView;
        }
    }
}
