package com.galrarel.qianbao.im.net.customrequest.cmsresponse;

import com.galrarel.qianbao.im.model.homepage.homefloorbean.TabMultiplableFloorBean;

/**
 * 标签页多栏模块楼层数据模型
 *
 */
public class MainMultiplableResponse extends ExtensibleFloorResponse<TabMultiplableFloorBean> {

}
