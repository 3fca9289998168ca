/*
 * Supplies the concrete parts of a distribution list for the user's own distributions. Pulling
 * down loads from the in-process URL and pulling up from the completed URL, both with empty
 * parameter maps, and rows from either pass through unchanged. The parent class drives the
 * requests; this class only answers which URL, which params and how to shape rows, and adds a row
 * tap.
 */
package com.galrarel.qianbao.im.ui.distribution.mine;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.galrarel.qianbao.im.model.distribution.DistributionGoodsModel;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.ui.distribution.mine.detail.MyDistributionDetailActivity;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The user's distributions: those in progress first, then the finished ones.
 */
public class AgentMineFragment extends BaseDistributionListFragment {

    /** A row opens that distribution's progress. */
    @Override
    public void initViews(Context context, View view) {
        // The parent setup must run first, since mPullRefreshListView is read right after it.
        super.initViews(context, view);
        mPullRefreshListView.getRefreshableView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View row, int position, long id) {
                // getItemAtPosition goes through the list view's own adapter, so any header rows
                // are accounted for before the cast.
                MyDistributionDetailActivity.launch(getActivity(), (DistributionGoodsModel) parent.getItemAtPosition(position));
            }
        });
    }

    @Override
    public ArrayList<DistributionGoodsModel> transformDownRows(ArrayList<DistributionGoodsModel> rows) {
        return rows;
    }

    @Override
    public ArrayList<DistributionGoodsModel> transformUpRows(ArrayList<DistributionGoodsModel> rows) {
        return rows;
    }

    @Override
    public HashMap<String, String> buildDownParams() {
        return new HashMap<>();
    }

    @Override
    public HashMap<String, String> buildUpParams() {
        return new HashMap<>();
    }

    @Override
    public String downUrl() {
        return ServerUrl.URL_MINE_DISTRIBUTION_IN_PROCESS;
    }

    @Override
    public String upUrl() {
        return ServerUrl.URL_MINE_DISTRIBUTION_COMPELETE;
    }
}
