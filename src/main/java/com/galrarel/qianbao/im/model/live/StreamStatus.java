/*
 * Holds one int visibility flag, which reads as 0 until it is set.
 */
package com.galrarel.qianbao.im.model.live;

public class StreamStatus {

    private int visible;

    public int getVisible() {
        return visible;
    }

    public void setVisible(int visible) {
        this.visible = visible;
    }
}
