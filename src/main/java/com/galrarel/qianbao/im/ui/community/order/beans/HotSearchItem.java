/*
 * Response model listing hot search entries, each with a vocabulary id, a display name and an
 * integer sort value.
 */
package com.galrarel.qianbao.im.ui.community.order.beans;

import com.galrarel.qianbao.im.net.http.QBDataModel;

import java.util.List;

/**
 * 热门搜索列表Item
 */
public class HotSearchItem extends QBDataModel {

    public List<HotSearchItemInfo> data;

    public static class HotSearchItemInfo {
        public int vocabularyId;
        public String name;
        public int sort;
    }
}
