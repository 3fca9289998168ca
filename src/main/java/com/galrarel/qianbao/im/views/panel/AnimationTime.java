/*
 * Lets the panel ask whether an animation is running and clear its state.
 */
package com.galrarel.qianbao.im.views.panel;

public interface AnimationTime {

    public boolean isInAnim();
    public void resetState();
}
