/*
 * Process-wide holder for the current list of live presents. It starts as an empty list, and the
 * setter replaces the reference rather than copying.
 */
package com.galrarel.qianbao.im.ui.live.livemedia;

import com.galrarel.qianbao.im.model.live.LivePresentBean;

import java.util.ArrayList;
import java.util.List;

public final class LivePresentList {
    private static List<LivePresentBean> presentList = new ArrayList<>();

    public static List<LivePresentBean> getPresentList() {
        return presentList;
    }

    public static void setPresentList(List<LivePresentBean> list) {
        presentList = list;
    }
}
