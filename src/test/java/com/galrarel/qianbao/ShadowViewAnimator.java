package com.galrarel.qianbao;

import android.widget.ViewAnimator;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Robolectric's own ViewAnimator shadow keeps the shown child in a field of its own and never updates ViewAnimator's,
 * from which TextSwitcher.setText takes the hidden child to write into: every second text went into the child left
 * hidden. This one (named in robolectric.properties) lets ViewAnimator's own code run, as on a phone.
 */
@Implements(ViewAnimator.class)
public class ShadowViewAnimator extends ShadowViewGroup {
}
