// Stand-in for the Tencent IM SDK (TIM*): the IM service cannot be had here, so login and sends answer an error.
package com.tencent;

public class TIMTextElem extends TIMElem {
    private String text = "";

    public TIMTextElem() { type = TIMElemType.Text; }

    public String getText() { return text; }
    public void setText(String text) { this.text = text; }
}
