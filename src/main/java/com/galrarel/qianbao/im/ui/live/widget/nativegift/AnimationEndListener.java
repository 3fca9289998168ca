/*
 * Callback that stopRacing invokes after it has cancelled the car's animations.
 */
package com.galrarel.qianbao.im.ui.live.widget.nativegift;

public interface AnimationEndListener {
    void onRoundEnd();
}
