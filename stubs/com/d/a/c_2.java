// Stand-in for NineOldAndroids animators in the shortened form the app calls (com.d.a), handing on to android.animation.
package com.d.a;

import android.animation.Animator;
import android.animation.AnimatorSet;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** Plays animations together (short name of AnimatorSet). */
public class c_2 extends a_2 {
    private final AnimatorSet set = new AnimatorSet();

    @Override protected Animator animator() { return set; }

    @Override public c_2 b(long duration) { set.setDuration(duration); return this; }

    /** Plays this animation; a(other) on the answer plays another with it. */
    public b_2 a(a_2 animation) { return new b_2(set.play(animation.animator())); }

    /** Plays all of them together. */
    public void a(Collection<? extends a_2> animations) {
        List<Animator> list = new ArrayList<Animator>();
        for (a_2 a : animations) list.add(a.animator());
        set.playTogether(list);
    }

    public void a(a_2... animations) {
        List<Animator> list = new ArrayList<Animator>();
        for (a_2 a : animations) list.add(a.animator());
        set.playTogether(list);
    }

    /** Builds what plays with what (short name of AnimatorSet.Builder). */
    public static class b_2 {
        private final AnimatorSet.Builder builder;

        b_2(AnimatorSet.Builder builder) { this.builder = builder; }

        public b_2 a(a_2 animation) { builder.with(animation.animator()); return this; }
        public b_2 b(a_2 animation) { builder.before(animation.animator()); return this; }
        public b_2 c(a_2 animation) { builder.after(animation.animator()); return this; }
    }
}
