package com.galrarel.qianbao.im.net.customrequest.cmsresponse;

import com.galrarel.qianbao.im.model.homepage.nodebean.LeipaiFloorBean;

/**
 * 雷拍模块楼层数据模型
 *
 */
public class LeipaiResponse extends ExtensibleFloorResponse<LeipaiFloorBean> {
}
