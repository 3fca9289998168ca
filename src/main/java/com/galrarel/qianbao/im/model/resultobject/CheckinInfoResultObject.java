/*
 * Result holder for check-in info that adds three public fields to the inherited result status.
 */
package com.galrarel.qianbao.im.model.resultobject;

public class CheckinInfoResultObject extends ResultObject{

    public String key;
    public String referImg;
    public int ran;
}
