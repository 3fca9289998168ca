// Stand-in for the Tencent IM SDK (TIM*): the IM service cannot be had here, so login and sends answer an error.
package com.tencent;

public class TIMCustomElem extends TIMElem {
    private byte[] data = new byte[0];
    private String desc = "";

    public TIMCustomElem() { type = TIMElemType.Custom; }

    public byte[] getData() { return data; }
    public void setData(byte[] data) { this.data = data; }
    public String getDesc() { return desc; }
    public void setDesc(String desc) { this.desc = desc; }
}
