// Stand-in for NineOldAndroids animators in the shortened form the app calls (com.d.a), handing on to android.animation.
package com.d.a;

import android.animation.Animator;
import android.animation.TimeInterpolator;

/** An animation (short name of Animator): a() starts, b(ms) duration, c() cancels, d(ms) start delay. */
public abstract class a_2 {

    /** Told as an animation starts, ends, is cancelled and repeats (short name of AnimatorListener). */
    public interface a_3 {
        void onAnimationStart(a_2 animation);
        void onAnimationEnd(a_2 animation);
        void onAnimationCancel(a_2 animation);
        void onAnimationRepeat(a_2 animation);
    }

    /** The android animator doing the work. */
    protected abstract Animator animator();

    public void a() { animator().start(); }
    public a_2 b(long duration) { animator().setDuration(duration); return this; }
    public void c() { animator().cancel(); }
    public void d(long delay) { animator().setStartDelay(delay); }
    public void e() { animator().end(); }
    public boolean f() { return animator().isRunning(); }
    public void a(TimeInterpolator interpolator) { animator().setInterpolator(interpolator); }

    public void a(final a_3 listener) {
        final a_2 self = this;
        animator().addListener(new Animator.AnimatorListener() {
            @Override public void onAnimationStart(Animator animation) { listener.onAnimationStart(self); }
            @Override public void onAnimationEnd(Animator animation) { listener.onAnimationEnd(self); }
            @Override public void onAnimationCancel(Animator animation) { listener.onAnimationCancel(self); }
            @Override public void onAnimationRepeat(Animator animation) { listener.onAnimationRepeat(self); }
        });
    }
}
