/*
 * Shows a background shower of meteor images. startRaining sets the raining flag and starts a
 * thread that keeps posting spawn tasks to the UI thread. Each spawn takes a MeteorView from
 * recycledMeteors, or creates one, and adds it to meteors. recycleListener later moves a finished
 * meteor back onto the stack. stopRaining empties both collections and clears the flag, which ends
 * the spawn thread's loop.
 */
package com.galrarel.qianbao.im.ui.cooya.index.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;

import java.util.LinkedList;
import java.util.List;
import java.util.Random;
import java.util.Stack;

public class MeteorBgRainingCanvas extends RainingCanvas {
    List<MeteorView> meteors;
    Animator.AnimatorListener recycleListener = new MeteorRecycleListener(this);
    Stack<MeteorView> recycledMeteors;
    Random random;
    /**
     * Volatile because the spawn thread reads this flag on a background thread while the UI thread
     * writes it.
     */
    volatile boolean raining;

    public MeteorBgRainingCanvas(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initFields();
    }

    public MeteorBgRainingCanvas(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        initFields();
    }

    private void initFields() {
        this.meteors = new LinkedList<>();
        this.recycledMeteors = new Stack<>();
        this.random = new Random();
    }

    /**
     * Each call starts a new spawn thread, so calling it again while already raining runs two
     * spawn loops at once.
     */
    public final void startRaining() {
        this.raining = true;
        new MeteorSpawnThread(this).start();
    }

    /**
     * The raining check makes a second stop call do nothing.
     */
    public final void stopRaining() {
        if (this.raining) {
            for (MeteorView meteorView : this.meteors) {
                ObjectAnimator animator = meteorView.getAnimator();
                if (animator != null) {
                    animator.removeAllListeners();
                }
            }
            this.meteors.clear();
            this.recycledMeteors.clear();
            this.raining = false;
        }
    }
}
