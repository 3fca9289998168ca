/*
 * Shows every entry of one block of the "me" page in a five-column grid. The block arrives as JSON
 * in the "from_type" extra. initData parses it, takes the title from its name, fills the list the
 * adapter was given in initViews, and then refreshes the adapter.
 */
package com.galrarel.qianbao.im.ui.mepage;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.me.MeBlocksInfo;
import com.galrarel.qianbao.im.model.me.NavigationsInfo;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.mepage.adapter.MeAdapter;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * “我”页一个楼层的“更多”：以宫格列出该楼层的全部入口（楼层信息以JSON放在"from_type"里）。
 */
public class MeMoreActivity extends BaseActivity {

    private static final int COLUMNS = 5;

    MeAdapter mTool5Adapter;

    /**
     * The adapter holds this same list, so entries added here appear once notifyDataSetChanged is
     * called.
     */
    private final List<Object> items = new ArrayList<Object>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_me_more;
    }

    @Override
    public void initViews(Context context, View view) {
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.me_more_recycler_view);
        GridLayoutManager layoutManager = new GridLayoutManager(this, COLUMNS);
        layoutManager.setSpanSizeLookup(new MeSpanSizeLookup(this));
        recyclerView.setLayoutManager(layoutManager);
        mTool5Adapter = new MeAdapter(null, this, items);
        recyclerView.setAdapter(mTool5Adapter);
    }

    @Override
    public void bindListener() {
    }

    @Override
    public void initData() {
        String json = getIntent().getStringExtra("from_type");
        // A missing or empty extra leaves the grid empty and the title unchanged.
        if (TextUtils.isEmpty(json)) {
            return;
        }
        Gson gson = new Gson();
        MeBlocksInfo info = gson.fromJson(json, new MeBlocksTypeToken(this).getType());
        if (info == null) {
            return;
        }
        setTitle(info.getName());
        List navigations = info.getNavigations();
        if (navigations != null) {
            for (Object navigation : navigations) {
                // Each element is serialized back to a JSON tree and read again as
                // NavigationsInfo, because the raw list gives Gson no element type.
                items.add(gson.fromJson(gson.toJsonTree(navigation), NavigationsInfo.class));
            }
        }
        mTool5Adapter.notifyDataSetChanged();
    }
}
