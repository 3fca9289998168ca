package com.galrarel.qianbao.im.ui.youhaohuo.stuffapi;

import com.galrarel.qianbao.im.QianbaoApplication;

/**
 * Fires statistics requests by building a StatRequest from the given fields and adding it to the
 * application's request queue without waiting for a reply.
 */
public final class StuffStatistics {
    public static String cachedPage = null;

    public static void sendStat(String model, String id, String pageName, String type, String keyword) {
        // Passing a null tagKey means no timestamped tag entry is ever added, even on page "11".
        StuffStatistics.sendStat(model, id, pageName, type, keyword, null);
    }

    public static void sendStat(String model, String id, String pageName, String type, String keyword, String tagKey) {
        try {
            StatRequest statRequest = new StatRequestBuilder().setModel(model).setId(id).setType(type).setPageName(pageName).setKeyword(keyword).setTagKey(tagKey).build();
            QianbaoApplication.getInstance().getRequestQueue().add(statRequest);
        }
        catch (StatRequestBuilder.BuildException buildException) {
            buildException.printStackTrace();
        }
    }
}
