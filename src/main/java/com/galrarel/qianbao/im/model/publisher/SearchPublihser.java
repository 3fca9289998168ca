/*
 * A search result entry: a Publisher plus a desc text and a recommend number that starts at 0. It
 * inherits every Publisher field and helper, such as needPay and isCanShare, without change.
 */
package com.galrarel.qianbao.im.model.publisher;

/**
 *
 * @Description:搜索公众号 SearchPublihser 继承自Publisher，增加desc  简介参数
 */

public class SearchPublihser extends Publisher {
    private String desc;
    private long recommend = 0;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public long getRecommend() {
        return recommend;
    }

    public void setRecommend(long recommend) {
        this.recommend = recommend;
    }
}
