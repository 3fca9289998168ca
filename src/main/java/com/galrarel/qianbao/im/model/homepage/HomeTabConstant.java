/*
 * Shared constants for home tabs: paging load states 100 to 104 and a -1 sentinel meaning a pager
 * has no resource id. Interface members are implicitly public static final.
 */
package com.galrarel.qianbao.im.model.homepage;

public interface HomeTabConstant {


    /**
     * 首页分页加载 状态
     */
     interface LoadingStatus {
     int        STATE_LOADING       = 100;
     int        STATE_ERROR         = 101;
     int        STATE_EMPTY         = 102;
     int        STATE_SUCCESS       = 103;
     int        STATE_DEFAULT       = 104;
    }
    interface PagerResIdDef {
         int PAGER_NO_RES_ID = -1;
    }
}
