/*
 * Shows the distributions whose ids are held in DistributionStatusCache for comparing. initData
 * joins the cached ids into one comma-separated string and posts it to the compare endpoint. With
 * nothing cached it skips the request and shows an empty list. refreshCompareState is the shown
 * path that fills the adapter: it stores the list in compareModels and ticks each model from the
 * cache. Item actions only mark the result and redraw the list the adapter already holds.
 */
package com.galrarel.qianbao.im.ui.distribution;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.distribution.DistributionCompareModel;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.ui.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The distributions the user put aside for comparing: each can be ticked or removed. Leaving
 * reports RESULT_OK so the caller updates its compare count.
 */
public class DistributionCompareActivity extends BaseActivity implements ItemActionListener {

    /**
     * Replaced as a whole by refreshCompareState, which never stores null here; before that it is
     * the empty list initData shows when the cache holds no ids.
     */
    List<DistributionCompareModel> compareModels = new ArrayList<>();
    private DistributionCompareAdapter adapter;
    private ListView listView;

    /**
     * Started for a result so the caller's onActivityResult receives requestCode together with the
     * RESULT_OK this screen sets.
     */
    public static void start(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, DistributionCompareActivity.class), requestCode);
    }

    @Override
    public int getLayoutId() {
        return R.layout.listview_primary;
    }

    @Override
    protected void initActionBar() {
        super.initActionBar();
        mActionBar.setTitle(R.string.distribution_compare_title);
    }

    @Override
    public void initViews(Context context, View view) {
        listView = (ListView) findViewById(R.id.list_view);
        adapter = new DistributionCompareAdapter(this);
        adapter.setListener(this);
        listView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        super.initData();
        // Joins the cache keys in map iteration order: keys a and b become "a,b". The comma goes
        // only before the second and later ids, so there is no trailing comma.
        StringBuilder ids = new StringBuilder();
        Map<String, Boolean> status = DistributionStatusCache.getInstance().getStatusMap();
        if (status != null) {
            for (String id : status.keySet()) {
                if (ids.length() > 0) {
                    ids.append(',');
                }
                ids.append(id);
            }
        }
        // With no cached ids, or a null map, no request is sent and the empty compareModels is
        // shown, so the screen does not wait on the server for nothing.
        if (TextUtils.isEmpty(ids)) {
            refreshCompareState(compareModels);
            return;
        }
        // The waiting dialog opens only on the path that sends a request.
        showWaitingDialog();
        HashMap<String, String> params = new HashMap<>();
        params.put("ids", ids.toString());
        getDataFromServer(1, ServerUrl.URL_DISTRIBUTION_COMPARE, params, new CompareListTypeToken(this),
                new CompareListResponseListener(this), new CompareListErrorListener(this));
    }

    @Override
    public void bindListener() {
    }

    /**
     * Shows the list with each item ticked as the compare cache says.
     */
    final void refreshCompareState(List<DistributionCompareModel> models) {
        // A null list becomes an empty one, so neither the loop nor the adapter sees null.
        if (models == null) {
            models = new ArrayList<>();
        }
        compareModels = models;
        for (DistributionCompareModel model : models) {
            // A model is ticked only when the cache holds its id and marks it checked; an id
            // missing from the cache leaves the model unticked whatever the server sent.
            model.setCompare(DistributionStatusCache.getInstance().contains(model.getId())
                    && DistributionStatusCache.getInstance().isChecked(model.getId()));
        }
        adapter.setItems(models);
    }

    @Override
    public void onItemAction(int position, int actionType) {
        // position and actionType are not read here: any action marks the result and redraws the
        // whole list.
        setResult(RESULT_OK);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onBackPressed() {
        // The result is set before super.onBackPressed, which finishes the activity, so it reaches
        // the caller.
        setResult(RESULT_OK);
        super.onBackPressed();
    }
}
