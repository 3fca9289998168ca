package com.galrarel.qianbao.im.model.set;

/**
 * 区分消息中心，公众号的tab页面
 */
public interface SourceChannel {
    /**会话*/
    int SESSION = 0;
    /**转发*/
    int RERORWARD = 1;
    /**通知消息*/
    int FEED = 2;
    /**收藏*/
    int COLLECT = 3;
    /**签到任务*/
    int SIGNIN_TASK = 4;
    
    /**
     * Values 0 to 4 name the tabs above; any other source uses this value.
     */
    int OTHER = 5;
}
