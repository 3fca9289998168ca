// Stand-in for the Tencent IM SDK (TIM*): the IM service cannot be had here, so login and sends answer an error.
package com.tencent;

public class TIMGroupSystemElem extends TIMElem {
    private TIMGroupSystemElemType subtype = TIMGroupSystemElemType.INVALID;
    private String groupId = "";

    public TIMGroupSystemElem() { type = TIMElemType.GroupSystem; }

    public TIMGroupSystemElemType getSubtype() { return subtype; }
    public String getGroupId() { return groupId; }
}
