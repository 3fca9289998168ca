/*
 * Pause, resume and stop controls for something that runs an animation.
 */
package com.galrarel.qianbao.im.views;

/**
 * 动画状态监听接口
 *  
 */
public interface AnimationStateWatcher {
    public void pauseAnim();
    public void resumeAnim();
    public void stopAnim();
}
