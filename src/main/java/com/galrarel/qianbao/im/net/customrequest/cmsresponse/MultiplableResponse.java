package com.galrarel.qianbao.im.net.customrequest.cmsresponse;

import com.galrarel.qianbao.im.model.homepage.nodebean.MultiplableFloorBean;

/**
 * 多栏模块楼层数据模型
 *
 */
public class MultiplableResponse extends ExtensibleFloorResponse<MultiplableFloorBean> {

}
