/*
 * Groups a message's content, unread count, time and head image URL in public mutable fields,
 * which the only constructor fills.
 */
package com.galrarel.qianbao.im.model.medical.doctor;

public class MsgItem {
    public String content;
    public int unReadCount;
    public long time;
    public String headUrl;

    /**
     * Copies all four arguments as given, with no null or range checks.
     */
    public MsgItem(String content, int unReadCount, long time, String headUrl) {
        this.content = content;
        this.unReadCount = unReadCount;
        this.time = time;
        this.headUrl = headUrl;
    }
}
