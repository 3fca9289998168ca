package com.galrarel.qianbao.im.ui.distribution.mine;

import com.galrarel.qianbao.im.model.distribution.DistributionGoodsModel;
import com.galrarel.qianbao.im.net.ServerUrl;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The user's distributions: those in progress first, then the finished ones.
 */
public class AgentMineFragment extends BaseDistributionListFragment {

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
