/*
 * One line of a freeze list. type tells a content row from a footer row, and desc carries the
 * footer text. The other fields hold the amount, description, freeze and unfreeze times and record
 * id of one freeze.
 */
package com.galrarel.qianbao.im.model.assets;

public class FreezeItem {

    /**
     * Row kinds for type. An unset type is 0, so any item counts as CONTENT until setType(FOOT) is
     * called.
     */
    public static final int CONTENT = 0;
    public static final int FOOT = 1;
    /**
     * type and desc are package-private and have plain getters with no null mapping, unlike the
     * freeze fields below.
     */
    int type;
    String desc;// message of item

    /**
     * 冻结金额
     */
    private String personFrozenAmount;

    /**
     * 冻结描述
     */
    private String frozenDesc;

    /**
     * 冻结时间
     */
    private String frozenTime;

    /**
     * 解冻时间
     */
    private String unFrozenTime;

    /**
     * 冻结记录id
     */
    private String personFrozenDetailId;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * 设置冻结描述
     * 
     * @name:setFrozenDesc
     * @param:String frozenDesc
     * @return:void
     */
    public void setFrozenDesc(String frozenDesc) {
        this.frozenDesc = frozenDesc;
    }

    /**
     * 获取冻结描述
     * 
     * @name:getFrozenDesc
     * @param
     */
    public String getFrozenDesc() {
        // Like the getters that follow, this returns "" when the field is null.
        return frozenDesc == null ? "" : frozenDesc;
    }

    /**
     * 设置冻结时间
     * 
     * @name:setFrozenTime
     * @param:String frozenTime
     * @return:void
     */
    public void setFrozenTime(String frozenTime) {
        this.frozenTime = frozenTime;
    }

    /**
     * 获取冻结时间
     * 
     * @name:getFrozenTime
     * @param
     */
    public String getFrozenTime() {
        return frozenTime == null ? "" : frozenTime;
    }

    /**
     * 设置冻结金额
     * 
     * @name:setPersonFrozenAmount
     * @param:String personFrozenAmount
     * @return:void
     */
    public void setPersonFrozenAmount(String personFrozenAmount) {
        this.personFrozenAmount = personFrozenAmount;
    }

    /**
     * 获取冻结金额
     * 
     * @name:getPersonFrozenAmount
     * @param
     */
    public String getPersonFrozenAmount() {
        return personFrozenAmount == null ? "" : personFrozenAmount;
    }

    /**
     * 设置冻结记录id
     * 
     * @name:setPersonFrozenDetailId
     * @param:String personFrozenDetailId
     * @return:void
     */
    public void setPersonFrozenDetailId(String personFrozenDetailId) {
        this.personFrozenDetailId = personFrozenDetailId;
    }

    /**
     * 获取冻结记录id
     * 
     * @name:getPersonFrozenDetailId
     * @param
     */
    public String getPersonFrozenDetailId() {
        return personFrozenDetailId == null ? "" : personFrozenDetailId;
    }

    /**
     * 设置解冻时间
     * 
     * @name:setUnFrozenTime
     * @param:String unFrozenTime
     * @return:void
     */
    public void setUnFrozenTime(String unFrozenTime) {
        this.unFrozenTime = unFrozenTime;
    }

    /**
     * 获取解冻时间
     * 
     * @name:getUnFrozenTime
     * @param
     */
    public String getUnFrozenTime() {
        return unFrozenTime == null ? "" : unFrozenTime;
    }
}
