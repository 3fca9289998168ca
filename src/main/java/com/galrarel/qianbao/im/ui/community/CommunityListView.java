/*
 * Shows the community posts as a paged pull-to-refresh list, with the first recommended post as a
 * tappable header. Pulling down asks PageLoadListener for page 1; pulling up asks for the page
 * after the last one shown. The owner merges the pages and passes the full list to setNotes.
 * setNotes commits the requested page number, while completeRefresh only stops the animation after
 * a failure. Row and header taps open the post url in CommunityHTMLViewerActivity.
 */
package com.galrarel.qianbao.im.ui.community;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.galrarel.qianbao.im.model.community.CommunityNoteItem;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 社区“精选”页：顶部推荐帖和帖子列表，下拉刷新第 1 页、上拉加载下一页（由 PageLoadListener 请求），
 * 点击帖子打开其网页。
 */
public class CommunityListView extends FrameLayout {

    /** Asks the owner to load a page (1 = refresh). */
    public interface PageLoadListener {
        void loadPage(int page);
    }

    private final PageLoadListener listener;
    private final PullToRefreshListView refreshList;
    private final TextView topView;
    private final ArrayList<CommunityNoteItem> notes = new ArrayList<CommunityNoteItem>();
    private final ArrayList<CommunityNoteItem> topNotes = new ArrayList<CommunityNoteItem>();
    private final ArrayAdapter<String> adapter;
    /**
     * page is the last page shown; requestedPage is the one asked for and becomes page only when
     * setNotes arrives.
     */
    private int page = 1;
    private int requestedPage = 1;

    public CommunityListView(Context context, PageLoadListener listener) {
        super(context);
        this.listener = listener;
        refreshList = new PullToRefreshListView(context);
        refreshList.setMode(PullToRefreshBase.Mode.BOTH);
        addView(refreshList, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        ListView list = refreshList.getRefreshableView();
        topView = new TextView(context);
        // 12dp in pixels; at density 2.0 that is 24px of padding on each side.
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        topView.setPadding(pad, pad, pad, pad);
        topView.setVisibility(View.GONE);
        // topView stays a header even while GONE, so row positions are always offset by it.
        list.addHeaderView(topView);
        adapter = new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, new ArrayList<String>());
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // With topView as the one header, position 1 is notes[0]; position 0 is the header
                // and is handled by topView's own listener.
                int index = position - refreshList.getRefreshableView().getHeaderViewsCount();
                if (index >= 0 && index < notes.size()) open(notes.get(index));
            }
        });
        topView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the first recommended post is shown and opened.
                if (!topNotes.isEmpty()) open(topNotes.get(0));
            }
        });
        refreshList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // A refresh resets both counters, so later pull-ups continue from page 2.
                page = 1;
                requestedPage = 1;
                CommunityListView.this.listener.loadPage(1);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Example: page is 2, a pull-up asks for 3. If the load fails and only
                // completeRefresh follows, page stays 2 and the next pull-up asks for 3 again.
                requestedPage = page + 1;
                CommunityListView.this.listener.loadPage(requestedPage);
            }
        });
    }

    /**
     * Posts without a url are ignored.
     */
    private void open(CommunityNoteItem item) {
        if (item.url != null) CommunityHTMLViewerActivity.start(getContext(), item.url);
    }

    /** The recommended posts above the list; null hides them. */
    public void setTopNotes(List<CommunityNoteItem> items) {
        topNotes.clear();
        if (items != null) topNotes.addAll(items);
        // The header is hidden when there is no recommended post or the first one has no title.
        if (topNotes.isEmpty() || topNotes.get(0).title == null) {
            topView.setVisibility(View.GONE);
        } else {
            topView.setText(topNotes.get(0).title);
            topView.setVisibility(View.VISIBLE);
        }
    }

    /** The posts loaded so far (the owner merges pages); null shows an empty list. */
    public void setNotes(List<CommunityNoteItem> items) {
        // Replaces every row with the given list, so the owner must pass all loaded pages, not
        // just the newest one.
        refreshList.onRefreshComplete();
        page = requestedPage;
        notes.clear();
        if (items != null) notes.addAll(items);
        adapter.clear();
        // Null titles become "" so rows stay aligned with notes.
        for (CommunityNoteItem n : notes) adapter.add(n.title == null ? "" : n.title);
        adapter.notifyDataSetChanged();
    }

    /**
     * Empties both lists and the rows but leaves page, requestedPage and the header text as they
     * are.
     */
    public void clearNotes() {
        notes.clear();
        topNotes.clear();
        adapter.clear();
    }

    /** Ends the pull animation (after a failed load). */
    public void completeRefresh() {
        refreshList.onRefreshComplete();
    }
}
