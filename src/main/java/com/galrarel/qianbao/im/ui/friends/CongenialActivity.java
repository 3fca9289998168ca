/*
 * Shows people recommended by the server. initViews sets up an image fetcher with a cache for
 * avatars, the list with its empty view, and the inner adapter. initData calls load, which shows a
 * waiting dialog and requests URL_Congenial_People as CongenialItem; CongenialResponseListener and
 * CongenialErrorListener handle the answer. Both empty-view buttons call load again.
 */
package com.galrarel.qianbao.im.ui.friends;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.android.bitmapfun.RecyclingImageView;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.friends.CongenialItem;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.friendscircle.SnsUserActivity;
import com.galrarel.qianbao.im.views.EmptyViewLayout;

import java.util.ArrayList;

/**
 * 志同道合的人：服务器按兴趣推荐的用户列表，点击进入其个人页。
 */
public class CongenialActivity extends BaseActivity {

    EmptyViewLayout emptyView;
    ListView listView;
    ArrayList<CongenialItem.Person> items = new ArrayList<CongenialItem.Person>();
    CongenialAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_congenial;
    }

    @Override
    protected void initActionBar() {
        super.initActionBar();
        mActionBar.setTitle("志同道合的人");
    }

    @Override
    public void initViews(Context self, View layout) {
        mImageFetcher = new com.android.bitmapfun.ImageFetcher(this);
        mImageFetcher.addImageCache(this);
        listView = (ListView) findViewById(R.id.listview);
        emptyView = (EmptyViewLayout) findViewById(R.id.emptyView);
        // With no rows the ListView shows emptyView instead, which also holds the reload buttons.
        listView.setEmptyView(emptyView);
        adapter = new CongenialAdapter();
        listView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        super.initData();
        load();
    }

    /**
     * Called at start and from both empty-view buttons; every call shows the waiting dialog and
     * sends a fresh request.
     */
    void load() {
        showWaitingDialog();
        getDataFromServer(0, ServerUrl.URL_Congenial_People, CongenialItem.class,
                new CongenialResponseListener(this), new CongenialErrorListener(this));
    }

    @Override
    public void bindListener() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // getItem returns null for a position outside the list, so the null check skips
                // taps that match no person.
                CongenialItem.Person p = (CongenialItem.Person) adapter.getItem(position);
                if (p != null) SnsUserActivity.launch(CongenialActivity.this, p.userId);
            }
        });
        // Only the load-fail button is given a label here, but both callbacks call load, so either
        // state can retry.
        emptyView.setButtons(null, "重新加载", new EmptyViewLayout.ButtonClickListener() {
            @Override
            public void noDataClickListener(View v) {
                load();
            }

            @Override
            public void loadFailClickListener(View v) {
                load();
            }
        });
    }

    final class CongenialAdapter extends BaseAdapter {
        private ArrayList<CongenialItem.Person> list = new ArrayList<CongenialItem.Person>();

        void setItems(ArrayList<CongenialItem.Person> items) {
            // A null result becomes an empty list, so getCount returns 0. setItems does not notify
            // the list, so the caller must call notifyDataSetChanged for the rows to redraw.
            list = items != null ? items : new ArrayList<CongenialItem.Person>();
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            // Range check: for example, with 5 people, position 5 or -1 gives null rather than
            // throwing.
            return position >= 0 && position < list.size() ? list.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A row view is inflated only when there is none to recycle; its text and avatar are
            // rebound below every time.
            if (convertView == null)
                convertView = LayoutInflater.from(CongenialActivity.this).inflate(R.layout.congenial_item, parent, false);
            CongenialItem.Person p = list.get(position);
            ((TextView) convertView.findViewById(R.id.name)).setText(p.nickName);
            ((TextView) convertView.findViewById(R.id.content)).setText(p.interest);
            RecyclingImageView avatar = (RecyclingImageView) convertView.findViewById(R.id.avatar);
            // A recycled row whose person has no head URL has its old avatar cleared, so another
            // person's picture does not stay.
            if (p.headUrl != null) mImageFetcher.loadImage(p.headUrl, avatar, null);
            else avatar.setImageDrawable(null);
            return convertView;
        }
    }
}
