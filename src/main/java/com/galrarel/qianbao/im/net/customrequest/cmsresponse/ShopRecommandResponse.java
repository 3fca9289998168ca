package com.galrarel.qianbao.im.net.customrequest.cmsresponse;

import com.galrarel.qianbao.im.model.homepage.nodebean.ShopRecommandFloorBean;

/**
 * "推荐商城"模块楼层数据模型
 *
 */
public class ShopRecommandResponse extends ExtensibleFloorResponse<ShopRecommandFloorBean> {

}
