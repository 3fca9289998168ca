/*
 * Shows a paged, pull-to-refresh list of topics. The title, row layout and click action depend on
 * the screen named in the "from" extra. initViews builds the list, its labels and the adapter,
 * bindListener attaches the refresh and empty-view listeners, and initData sets the title and
 * image fetcher and puts the list into its refreshing state. Every refresh or retry goes through
 * loadTopics. Its response listener fills the topics list that the adapter shows, and its error
 * listener marks the empty view as failed.
 */
package com.galrarel.qianbao.im.ui.topics;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.bitmapfun.RecyclingImageView;
import com.android.bitmapfun.ImageFetcher;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.adapter.ArrayListAdapter;
import com.galrarel.qianbao.im.logic.chat.ChatUtil;
import com.galrarel.qianbao.im.model.topics.Topics;
import com.galrarel.qianbao.im.net.QBJsonObjectRequest;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.friendscircle.FriendsCircleShareActivity;
import com.galrarel.qianbao.im.ui.friendscircle.SnsFragment;
import com.galrarel.qianbao.im.utils.BitmapUtil;
import com.galrarel.qianbao.im.views.EmptyViewLayout;
import com.galrarel.qianbao.im.views.pulltorefresh.LoadingLayoutProxy;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TopicsActivity extends BaseActivity {
    /**
     * Package-visible so the listeners can read its row count and notify it after the list
     * changes.
     */
    TopicsAdapter adapter;
    /**
     * Class name of the calling screen, read from the "from" extra. It is compared with
     * FriendsCircleShareActivity and SnsFragment to choose the title, the row layout and the click
     * action. When the extra is absent it is null and matches neither.
     */
    String fromClassName;
    private AdapterView.OnItemClickListener itemClickListener;
    private ListView listView;
    /**
     * Listeners move this view between state 0 before a load, state 1 after an error and state 2
     * when a load leaves no topics.
     */
    EmptyViewLayout emptyView;
    private PullToRefreshListView refreshList;
    /**
     * Created in the constructor and passed to the adapter. The response listener clears or
     * appends to it and then calls notifyDataSetChanged.
     */
    List<Topics> topics;

    public TopicsActivity() {
        super();
        this.topics = new ArrayList<Topics>();
        // The click listener is created before any view exists and is attached to the list in
        // initViews.
        this.itemClickListener = new TopicItemClickListener(this);
    }

    @Override
    protected void initActionBar() {
        super.initActionBar();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        switch(item.getItemId()) {
            // Item id 16908332 closes the activity; every other item goes to the base class.
            case 16908332: {
                this.finish();
                handled = true;
                break;
            }
            default: {
                handled = super.onOptionsItemSelected(item);
                break;
            }
        }

        return handled;
    }

    @Override
    public void initData() {
        super.initData();
        // the calling screen decides the title and what a click on a topic does
        this.fromClassName = this.getIntent().getStringExtra("from");
        // A null "from" extra fails this check, so the second title is used.
        if(SnsFragment.class.getName().equals(this.fromClassName)) {
            this.mActionBar.setTitle("热门话题");
        }
        else {
            this.mActionBar.setTitle("选择话题");
        }

        // getView loads every topic icon through mImageFetcher, so it and its cache must be ready
        // before rows are drawn.
        this.mImageFetcher = new ImageFetcher(this);
        this.mImageFetcher.addImageCache(this);
        this.refreshList.setRefreshingOnCreate(null);
    }

    @Override
    public void initViews(Context context, View view) {
        this.refreshList = (PullToRefreshListView)this.findViewById(R.id.topic_pull_refresh_list);
        // Rows, adapter, empty view and click listener all belong to the inner ListView, not to
        // the pull-to-refresh wrapper.
        this.listView = (ListView)this.refreshList.getRefreshableView();
        this.refreshList.setAllowOverScroll(true);
        this.refreshList.setDirectReset(true);
        this.refreshList.setScrollingWhileRefreshingEnabled(true);
        LoadingLayoutProxy loadingLayoutProxy = (LoadingLayoutProxy)this.refreshList.getLoadingLayoutProxy();
        // The labels are set per mode. Pulling from the top and from the bottom get different pull
        // labels but share one release label.
        loadingLayoutProxy.setPullLabel(this.getString(R.string.pull_to_refresh_pull_label2), PullToRefreshBase.Mode.PULL_FROM_START);
        loadingLayoutProxy.setReleaseLabel(this.getString(R.string.pull_to_refresh_release_label), PullToRefreshBase.Mode.PULL_FROM_START);
        loadingLayoutProxy.setRefreshingLabel(this.getString(R.string.pull_to_refresh_refreshing_label));
        loadingLayoutProxy.setPullLabel(this.getString(R.string.pull_to_refresh_from_bottom_pull_label2), PullToRefreshBase.Mode.PULL_FROM_END);
        loadingLayoutProxy.setReleaseLabel(this.getString(R.string.pull_to_refresh_release_label), PullToRefreshBase.Mode.PULL_FROM_END);
        loadingLayoutProxy.reset();
        this.emptyView = (EmptyViewLayout)this.findViewById(R.id.emptyView);
        // The list shows this view whenever the adapter has no rows, which includes the time
        // before the first reply.
        this.listView.setEmptyView(this.emptyView);
        this.adapter = new TopicsAdapter(this, this.topics);
        this.listView.setAdapter(this.adapter);
        this.listView.setOnItemClickListener(this.itemClickListener);
    }

    @Override
    public void bindListener() {
        TopicRefreshListener refreshListener = new TopicRefreshListener(this);
        this.refreshList.setOnRefreshListener(refreshListener);
        // Only the second button slot gets a label here. The listener handles both button
        // callbacks the same way, as a retry.
        this.emptyView.setButtons(null, "重新加载", new EmptyButtonListener(this));
    }

    /**
     * Requests one page of topics from IM_TOPICS, sending offset l and limit 20. The response
     * listener keeps l, so it can tell whether the reply replaces the list (l is 0) or extends it.
     * Example: after two full pages, a pull-up passes 40 and sends offset=40, limit=20.
     */
    public final void loadTopics(long l) {
        String url = ServerUrl.IM_TOPICS;
        QBJsonObjectRequest request = new QBJsonObjectRequest(0, url, null, new TopicsResponseListener(this, l), new TopicsErrorListener(this));
        Map<String, String> params = new HashMap<String, String>();
        params.put("offset", String.valueOf(l));
        params.put("limit", "20");
        request.setParams(params);
        this.executeRequest(request);
    }

    @Override
    public void hideWaitingDialog() {
        super.hideWaitingDialog();
        // Both network listeners call this method. refreshList is assigned only in initViews, so
        // the null check covers a call made before the views exist.
        if(this.refreshList != null) {
            this.refreshList.onRefreshComplete();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.topics;
    }


    /**
     * Caches a row's child views in the row's tag so recycled rows skip findViewById. disCount and
     * recommend stay null for the topics_item layout.
     */
    static final class ViewHolder {
        public RecyclingImageView icon;
        public TextView name;
        public TextView desc;
        public TextView disCount;
        public TextView recommend;
    }

    /**
     * Renders each topic in one of two row layouts, chosen by the activity's fromClassName.
     */
    public final class TopicsAdapter extends ArrayListAdapter<Topics> {
        private LayoutInflater inflater;

        public TopicsAdapter(Activity activity, List<Topics> list) {
            super(activity, R.layout.subscripter_item, list);
            this.inflater = activity.getLayoutInflater();
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A recycled row keeps the layout it was inflated with. That holds because
            // fromClassName is assigned only in initData.
            if(convertView == null) {
                holder = new ViewHolder();
                if(FriendsCircleShareActivity.class.getName().equals(fromClassName)) {
                    // For the share caller, only the icon, name and description views are looked
                    // up.
                    convertView = this.inflater.inflate(R.layout.topics_item, null);
                }
                else {
                    convertView = this.inflater.inflate(R.layout.topics_item2, null);
                    holder.disCount = (TextView)convertView.findViewById(R.id.tv_item_dis_count);
                    holder.recommend = (TextView)convertView.findViewById(R.id.tv_item_recommend);
                }

                holder.icon = (RecyclingImageView)convertView.findViewById(R.id.img_item_icon);
                holder.name = (TextView)convertView.findViewById(R.id.tv_item_name);
                holder.desc = (TextView)convertView.findViewById(R.id.tv_item_desc);
                convertView.setTag(holder);
            }
            else {
                holder = (ViewHolder)convertView.getTag();
            }

            Topics topic = (Topics)this.getItem(position);
            // addAvatarSize200 adjusts the icon URL before loading, and BitmapUtil's default
            // bitmap is passed as the fallback image.
            TopicsActivity.this.mImageFetcher.loadImage(ChatUtil.addAvatarSize200(topic.getIcon()), holder.icon, BitmapUtil.getDefaultBitmap());
            // The name is inserted into the sns_topic format string rather than shown raw.
            holder.name.setText(TopicsActivity.this.getString(R.string.sns_topic, new Object[]{topic.getName()}));
            if(TextUtils.isEmpty(topic.getDesc())) {
                // An empty description still keeps its space and rows stay
                // the same height.
                holder.desc.setVisibility(View.INVISIBLE);
            }
            else {
                // Visibility is set in both branches because a recycled row may still be hidden
                // from an earlier topic with no description.
                holder.desc.setText(topic.getDesc());
                holder.desc.setVisibility(View.VISIBLE);
            }

            // only the second item layout has these views
            if(holder.disCount != null) {
                // The count is set on every bind, so a recycled row never shows the previous
                // topic's number.
                holder.disCount.setText(TopicsActivity.this.getString(R.string.sns_topic_dis_count, new Object[]{Integer.valueOf(topic.disCount)}));
            }

            if(holder.recommend != null) {
                // Type 1 shows the recommend mark; any other type hides it with
                // GONE, so the view takes no space.
                holder.recommend.setVisibility(topic.type == 1 ? View.VISIBLE : View.GONE);
            }

            return convertView;
        }
    }

}
