/*
 * Check-in result that carries a status, the remaining red-packet draws, a win message and a total
 * amount as public fields on top of the base result status.
 */
package com.galrarel.qianbao.im.model.resultobject;

public class CheckinResultObject extends ResultObject {
    /**签到状态
     *
     */
    public boolean checkInSatus;
    
    /**当前用户签到红包剩余次数
     *
     */
    public int remainTimes;
    
    /**签到时抽红包如果中奖，显示中奖信息
     *
     */
    public String checkInMessage;
    /**
     * 签到红包总金额
     */
    public String amount;

}
