/*
 * Settings result that holds three on/off switches as ints beside the inherited result status.
 * Each switch is package-private and is read or written through its own getter and setter. No
 * setter checks the range, so a value other than 0 or 1 is stored as given.
 */
package com.galrarel.qianbao.im.model.resultobject;

public class SettingResultObject extends ResultObject {
    /**推送信息  0 关 / 1 开
     *
     */
    int pushType;

    /**任务提醒  0 关 / 1 开
     *
     */
    int taskRemindType;

    /**谁可以看见我  0 关 / 1 开
     *
     */
    int lookMeType;

    public int getPushType() {
        return pushType;
    }

    public void setPushType(int pushType) {
        this.pushType = pushType;
    }


    public int getTaskRemindType() {
        return taskRemindType;
    }


    public void setTaskRemindType(int taskRemindType) {
        this.taskRemindType = taskRemindType;
    }


    public int getLookMeType() {
        return lookMeType;
    }


    public void setLookMeType(int lookMeType) {
        this.lookMeType = lookMeType;
    }


}
