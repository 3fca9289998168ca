/*
 * Draws filled circles that grow and fade out from the centre of this layout. init reads colour,
 * sizes, duration, count and scale from XML attributes. setupAnimations then adds rippleCount
 * centred circle views and three animators per circle: scaleX and scaleY from 1 to scale, and
 * alpha from 1 to 0. Each animator gets the same duration and a value of delayStep times the
 * circle's index, and all of them go into one animator set. Circles start invisible; startRipple
 * shows them and calls into the set, stopRipple calls the set again, and the animating flag makes
 * repeated calls to either method do nothing.
 */
package com.galrarel.qianbao.im.ui.xiaozhi;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.RelativeLayout;

import com.galrarel.qianbao.R;

import java.util.ArrayList;

public class RippleLayout extends RelativeLayout {

	private static final int defaultColor = Color.rgb(102, 153, 204);

	/**
	 * Each circle is drawn in the view's top-left square, with a radius of half the shorter side
	 * minus inset; with the default 100-pixel view it fills the whole view.
	 */
	private final class CircleView extends View {

		public CircleView(Context context) {
			super(context);
			// Hidden until startRipple, so nothing shows at rest.
			setVisibility(View.INVISIBLE);
		}

		@Override
		protected final void onDraw(Canvas canvas) {

			final int circleCenter = Math.min(getWidth(), getHeight()) / 2;
			canvas.drawCircle(circleCenter, circleCenter, circleCenter - inset, paint);
		}
	}

	/**
	 * These defaults apply when no attributes are given or one of them is missing.
	 */
	private int rippleColor = defaultColor;
	private float inset = 0;
	private float radius = 50;
	private int duration = 3000;
	private int rippleCount = 4;
	private float scale = 4.0f;
	private boolean animating = false;

	/**
	 * Shared by every circle: a square of 2 * (radius + inset) centred in this layout.
	 */
	private RelativeLayout.LayoutParams layoutParams;

	private Paint paint;
	private com.d.a.c_2 animatorSet;
	private ArrayList<com.d.a.a_2> animators;
	private int delayStep;

	public RippleLayout(final Context context) {
		super(context);
		paint = new Paint();
		animatorSet = new com.d.a.c_2();
		animators = new ArrayList<com.d.a.a_2>();
		init(context, null);
	}

	public RippleLayout(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		paint = new Paint();
		animatorSet = new com.d.a.c_2();
		animators = new ArrayList<com.d.a.a_2>();
		init(context, attrs);
	}

	public RippleLayout(final Context context, final AttributeSet attrs, final int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		paint = new Paint();
		animatorSet = new com.d.a.c_2();
		animators = new ArrayList<com.d.a.a_2>();
		init(context, attrs);
	}

	private void init(final Context context, final AttributeSet attrs) {

		// In the layout editor, no circles or animators are created.
		if (isInEditMode()) {
			return;
		}

		if (attrs != null) {
			// Indices 0 to 5 are read as colour, inset, radius, duration, count and scale, and
			// must match the attribute order in the styleable.
			TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.al);
			rippleColor = a.getColor(0, defaultColor);
			inset = a.getDimension(1, 0);
			radius = a.getDimension(2, 50);
			duration = a.getInt(3, 3000);
			rippleCount = a.getInt(4, 4);
			scale = a.getFloat(5, 4.0f);
			a.recycle();
		}

		paint = new Paint();
		paint.setAntiAlias(true);
		inset = 0;
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(rippleColor);
		// With radius 50 and inset 0 the side is 100 pixels; the int cast drops any fraction.
		final int rippleSize = (int) (2 * (radius + inset));
		layoutParams = new LayoutParams(rippleSize, rippleSize);
		layoutParams.addRule(CENTER_IN_PARENT, TRUE);

		setupAnimations();

	}

	private void setupAnimations() {
		// With the defaults of 3000 ms and 4 ripples, each circle starts 750 ms after the previous
		// one. A rippleCount of 0 divides by zero; the defaults also apply when no attrs are given.
		delayStep = duration / rippleCount;
		animatorSet.b(duration);
		animatorSet.a(new AccelerateDecelerateInterpolator());

		for (int i = 0; i < rippleCount; ++i) {
			CircleView rippleView = new CircleView(getContext());
			// The circles are added during construction, before any XML children are inflated into
			// this layout, so those children draw above them.
			addView(rippleView, layoutParams);

			// All three animators of a circle receive delayStep * i: with the defaults that is 0,
			// 750, 1500 and 2250 for circles 0 to 3.
			com.d.a.j scaleXAnimator = com.d.a.j.a(rippleView, "scaleX", new float[]{1.0f, scale});
			scaleXAnimator.g();
			scaleXAnimator.h();
			scaleXAnimator.d(delayStep * i);
			scaleXAnimator.b(duration);
			animators.add(scaleXAnimator);

			com.d.a.j scaleYAnimator = com.d.a.j.a(rippleView, "scaleY", new float[]{1.0f, scale});
			scaleYAnimator.h();
			scaleYAnimator.g();
			scaleYAnimator.d(delayStep * i);
			scaleYAnimator.b(duration);
			animators.add(scaleYAnimator);

			com.d.a.j alphaAnimator = com.d.a.j.a(rippleView, "alpha", new float[]{1.0f, 0f});
			alphaAnimator.h();
			alphaAnimator.g();
			alphaAnimator.b(duration);
			alphaAnimator.d(delayStep * i);
			animators.add(alphaAnimator);
		}

		// The set receives the whole list, three animators per circle, so a rippleCount of 4 gives
		// 12.
		animatorSet.a(animators);

	}

	public final void startRipple() {
		// Repeated onResume calls do nothing while the animation is running.
		if (!animating) {
			final int rippleViewCount = getChildCount();
			for (int i = 0; i < rippleViewCount; ++i) {
				final View child = getChildAt(i);
				// Only circle views are made visible; other children keep their visibility.
				if (child instanceof CircleView) {
					child.setVisibility(View.VISIBLE);
				}
			}

			animatorSet.a();
			animating = true;
		}
	}

	public final void stopRipple() {
		// The circles stay VISIBLE after stopping; this method does not hide them.
		if (animating) {
			animatorSet.c();
			animating = false;
		}
	}

}
