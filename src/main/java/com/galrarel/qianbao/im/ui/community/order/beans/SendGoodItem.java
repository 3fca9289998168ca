/*
 * Response model that nests forum details (icon, name, id) and a GoodItemInfo under data.info, so
 * callers reach them through data.info.forumDto and data.info.detailDto.
 */
package com.galrarel.qianbao.im.ui.community.order.beans;

import com.galrarel.qianbao.im.net.http.QBDataModel;

public class SendGoodItem extends QBDataModel {

    public DataBean data;

    public static class DataBean {

        public InfoBean info;

        public static class InfoBean {
            public ForumDtoListBean forumDto;
            public GoodItemInfo detailDto;

            public static class ForumDtoListBean {
                public String forumIcon;
                public String forumName;
                public String forumId;
            }
        }
    }
}
