/*
 * Describes one wave in a red packet schedule: id, amount, wish text, status, and start and end
 * times, all as public fields.
 */
package com.galrarel.qianbao.im.model;

public class RedPacketScheduleItem {

    /**
     * 红包id
     */
    public String redpacketid;

    /**
     * 红包金额
     */
    public int redpacketnum;

    /**
     * 红包祝福语
     */
    public String wish;

    /**
     * 红包状态
     */
    public int status;

    /**
     * 开始时间
     */
    public String starttime;

    /**
     * 结束时间
     */
    public String endtime;
}
