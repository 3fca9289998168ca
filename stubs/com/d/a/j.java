// Stand-in for NineOldAndroids animators in the shortened form the app calls (com.d.a), handing on to android.animation.
package com.d.a;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;

/** Animates a property of an object (short name of ObjectAnimator). */
public class j extends a_2 {
    private final ObjectAnimator animator;

    private j(ObjectAnimator animator) { this.animator = animator; }

    public static j a(Object target, String propertyName, float... values) {
        return new j(ObjectAnimator.ofFloat(target, propertyName, values));
    }

    @Override protected Animator animator() { return animator; }

    @Override public j b(long duration) { animator.setDuration(duration); return this; }

    /** Repeats without end. */
    public void g() { animator.setRepeatCount(ValueAnimator.INFINITE); }

    /** Each repeat starts over. */
    public void h() { animator.setRepeatMode(ValueAnimator.RESTART); }

    public void a(int repeatCount) { animator.setRepeatCount(repeatCount); }
}
