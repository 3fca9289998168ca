// Stand-in for the Tencent IM SDK (TIM*): the IM service cannot be had here, so login and sends answer an error.
package com.tencent;

/** A part of a message. */
public class TIMElem {
    protected TIMElemType type = TIMElemType.Invalid;

    public TIMElemType getType() { return type; }
}
