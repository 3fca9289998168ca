/*
 * Mutable holder for two ints, both starting at 0.
 */
package com.galrarel.qianbao.im.ui.message;

public final class IntPair {
    public int first;
    public int second;

    public IntPair() {
        this.first = 0;
        this.second = 0;
    }
}
