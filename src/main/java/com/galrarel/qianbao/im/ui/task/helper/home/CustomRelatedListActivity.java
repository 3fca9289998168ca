/*
 * Shows a selectable list of related distributions and, on confirm, writes the chosen entry's id
 * into the passed-in transfer model before opening the customer detail screen. start packs a
 * DisCustomTransModel under the "data" extra, which initData reads back while also wiring an
 * image-loading adapter and requesting the list from the server with empty params. The response,
 * error and selection listeners are separate classes that each receive this activity.
 * selectedIndex and relatedModels are package-visible fields that the confirm handler reads.
 */
package com.galrarel.qianbao.im.ui.task.helper.home;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.distribution.DisCustomTransModel;
import com.galrarel.qianbao.im.model.distribution.DistributionRelatedModel;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.distribution.DistributionCustomDetailActivity;
import com.galrarel.qianbao.im.utils.ShowUtils;

import java.util.HashMap;
import java.util.List;

/**
 * 关联分销列表
 */
public class CustomRelatedListActivity extends BaseActivity implements View.OnClickListener {
    private ListView listView;
    private TextView okTextView;
    RelatedListAdapter adapter;
    /**
     * -1 means no entry is picked yet; onClick treats it as the cue to show a toast instead of
     * continuing.
     */
    int selectedIndex = -1;
    List<DistributionRelatedModel> relatedModels;
    private DisCustomTransModel transModel;

    /**
     * 跳转
     *
     * @param context from context
     * @param model   数据
     */
    public static void start(Context context, DisCustomTransModel model) {
        // The extra key "data" must match the one initData reads with getSerializableExtra.
        Intent starter = new Intent(context, CustomRelatedListActivity.class);
        starter.putExtra("data", model);
        context.startActivity(starter);
    }


    @Override
    public void initViews(Context context, View rootView) {
        listView = (ListView) findViewById(R.id.listview);
        okTextView = (TextView) findViewById(R.id.ok_tv);
    }

    @Override
    public void initData() {
        super.initData();
        // The fetcher is created before the adapter because the adapter takes it in its
        // constructor.
        mImageFetcher = new com.android.bitmapfun.ImageFetcher(this);
        mImageFetcher.addImageCache(this);
        adapter = new RelatedListAdapter(this, mImageFetcher);
        listView.setAdapter(adapter);
        transModel = (DisCustomTransModel) getIntent().getSerializableExtra("data");
        adapter.setSelectListener(new RelatedClickListener(this));

        HashMap<String, String> params = new HashMap<>();
        // Response handling is left to RelatedListResponseListener and failures to
        // RelatedListErrorListener, both bound to this activity.
        getDataFromServer(1, ServerUrl.URL_CUSTOM_RELATED_DISTRIBUTIONS, params,
                new RelatedListType(this), new RelatedListResponseListener(this), new RelatedListErrorListener(this));
    }

    @Override
    protected void initActionBar() {
        super.initActionBar();
        mActionBar.setTitle("关联分销");
    }

    @Override
    public void bindListener() {
        okTextView.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.custom_related_activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        switch (v.getId()) {
            case R.id.ok_tv:
                if (selectedIndex == -1) {
                    ShowUtils.showToast("请选择一个分销");
                } else {
                    // Overwrites the received model's id with the picked entry's id, so
                    // relatedModels must hold at least selectedIndex + 1 items; for example, index
                    // 2 needs three entries.
                    transModel.setId(relatedModels.get(selectedIndex).getId());
                    DistributionCustomDetailActivity.launch(this, transModel);
                }
                break;
        }
    }
}
