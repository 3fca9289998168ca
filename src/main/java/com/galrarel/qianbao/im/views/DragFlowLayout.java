/*
 * A flow layout whose children can be reordered by long-press dragging, driven from
 * onInterceptTouchEvent. On ACTION_DOWN it records the coordinates and installs a long-click
 * listener. When that listener fires, it snapshots the child into a bitmap, shows it in a floating
 * window and hides the child. ACTION_MOVE moves that window and tracks the slot under the finger.
 * ACTION_UP or ACTION_CANCEL removes the window and, for a different slot, asks the
 * LabelFlowAdapter to move the label and refreshes. Fields such as dragPosition, startPosition,
 * dragItemView and win_view_x/y carry the state between these steps.
 */
package com.galrarel.qianbao.im.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.galrarel.qianbao.im.ui.label.LabelFlowAdapter;
import com.galrarel.qianbao.im.utils.DisplayMetricsUtils;

public class DragFlowLayout extends FlowLayout {

	private static final int INVALID_POSITION = -1;
	/**
	 * Down coordinates in this layout's space. They are used to find where the finger sits inside
	 * the dragged child.
	 */
	public int windowX;
	public int windowY;
	private View dragImageView = null;
	private WindowManager windowManager = null;
	private WindowManager.LayoutParams windowParams = null;

	Vibrator mVibrator;
	public int downX;
	public int downY;

	View dragItemView;
	public int dragPosition;
	int startPosition;
	private int dropPosition;

	/**
	 * Finger offset from the dragged child's top-left corner. It is subtracted from raw screen
	 * coordinates so the image keeps the same point under the finger.
	 */
	int win_view_x;
	int win_view_y;
	int dragOffsetX;
	int dragOffsetY;

	boolean isMoving = false;
	/**
	 * Size factor for the floating image: a 100×40 bitmap is shown at 110×44.
	 */
	private double dragScale = 1.1;

	public DragFlowLayout(Context context) {
		super(context);
		init(context);
	}

	public DragFlowLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public DragFlowLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public void init(Context context) {
		mVibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);

	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (getParent() != null) {
			// Stops parent views from taking over the gesture, so move events keep arriving here
			// during a drag.
			getParent().requestDisallowInterceptTouchEvent(true);
		}
		final int action = ev.getAction();
		final int x = (int) ev.getX();
		final int y = (int) ev.getY();
		
		// 控件自己获取点击操作
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			downX = (int) ev.getX();
			downY = (int) ev.getY();

			windowX = (int) ev.getX();
			windowY = (int) ev.getY();
			
			//新增item事件
			setOnItemClickListener(ev);
			
			break;

		case MotionEvent.ACTION_MOVE:
			// onDrag does nothing until a long press has created the floating image.
			onDrag(x, y, (int) ev.getRawX(), (int) ev.getRawY());
			onMove(x, y);
			
			if (pointToPosition(x, y) != INVALID_POSITION) {

			}

			break;

		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// The overlay is removed before the drop, so it disappears even when no reorder
			// happens.
			stopDrag();
			onDrop(x, y);
			requestDisallowInterceptTouchEvent(false);
			break;

		default:
			break;
		}

		return super.onInterceptTouchEvent(ev);
	}
	
	public void setOnItemClickListener(MotionEvent ev){
		// A new long-click listener is set on every ACTION_DOWN and holds the coordinates of that
		// down event, so the drag starts from where the finger went down.
		final int x = (int) ev.getX();
		final int y = (int) ev.getY();
		final float evRawX = ev.getRawX();
		final float evRawY = ev.getRawY();
		setOnItemLongClickListener(new OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(ViewGroup parent, View view,
					int position) {
				// startPosition keeps the origin so onDrop can tell whether the item actually
				// moved.
				startPosition = position;
				dragPosition = position;
				dragItemView = view;

				if (dragPosition != INVALID_POSITION) {
					// For example, a down at windowX 120 on a child whose left is 100 gives
					// win_view_x 20, keeping the finger 20px into the image.
					win_view_x = windowX - view.getLeft();
					win_view_y = windowY - view.getTop();
					dragOffsetX = (int) (evRawX - x);
					dragOffsetY = (int) (evRawY - y);

					Bitmap bitmap = convertViewToBitmap(dragItemView);
					mVibrator.vibrate(50);

					startDrag(bitmap, (int) evRawX, (int) evRawY);
					// Hiding the child rather than removing it keeps its slot in the layout while
					// the image floats.
					dragItemView.setVisibility(View.INVISIBLE);
					isMoving = false;
				}

				return true;
			}
		});
	}

	final Bitmap convertViewToBitmap(View view) {
		// Destroying the cache first forces a fresh snapshot of the child's current appearance.
		view.destroyDrawingCache();
		view.setDrawingCacheEnabled(true);
		Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());
		return bitmap;
	}

	private void onDrag(int x, int y, int rawX, int rawY) {
		if (dragImageView != null) {
			windowParams.x = rawX - win_view_x;
			windowParams.y = rawY - win_view_y;

			windowManager.updateViewLayout(dragImageView, windowParams);// 更新ImageView的位置
		}
	}

	private void onDrop(int x, int y) {

		if (dragItemView != null) {

			dropPosition = pointToPosition(x, y);

			// Nothing moves when the finger is off every slot or back on its starting slot.
			if (dropPosition != INVALID_POSITION && dropPosition != startPosition) {
				((LabelFlowAdapter) getAdapter()).moveLabel(dragPosition,
						dropPosition);
				notifyDataChange();
			}

			dragItemView.setVisibility(View.VISIBLE);
			// Resetting to INVALID_POSITION and nulling dragItemView makes later drops no-ops
			// until the next long press.
			dropPosition = INVALID_POSITION;
			dragPosition = INVALID_POSITION;
			requestLayout();
			dragItemView = null;
		}
	}

	// 准备拖动，初始化拖动项的图像
	public void startDrag(Bitmap bm, int x, int y) {
		stopDrag();

		windowParams = new WindowManager.LayoutParams();
		// With TOP|LEFT gravity, x and y are raw screen coordinates minus the finger offset.
		windowParams.gravity = Gravity.TOP | Gravity.LEFT;
		windowParams.x = x - win_view_x;
		windowParams.y = y - win_view_y;

		windowParams.width = (int) (dragScale * bm.getWidth());
		windowParams.height = (int) (dragScale * bm.getHeight());

		// Not focusable or touchable, so touches pass through to the layout underneath.
		windowParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
				| WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
				| WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
				| WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;

		windowParams.format = PixelFormat.TRANSLUCENT;
		windowParams.windowAnimations = 0;

		ImageView iv = new ImageView(getContext());
		iv.setImageBitmap(bm);
		windowManager = (WindowManager) getContext().getSystemService(
				Context.WINDOW_SERVICE);// "window"
		windowManager.addView(iv, windowParams);
		dragImageView = iv;

	}

	/** 去掉拖动项的ImageView */
	private void stopDrag() {
		if (dragImageView != null) {
			windowManager.removeView(dragImageView);
			dragImageView = null;
		}
	}

	/* Returns the child index under the point; a point right of a child's centre maps to the next slot, capped at the last child */
	public int pointToPosition(int x, int y) {

		Rect frame = new Rect();

		final int count = getChildCount();
		int position = INVALID_POSITION;

		for (int i = 0; i < count; i++) {

			final View child = getChildAt(i);
			child.getHitRect(frame);
			// Each child's hit rect grows by half the spacing on every side, so the gaps count
			// toward the nearest child.
			frame.left = frame.left - horizontalSpacing / 2;
			frame.top = frame.top - verticalSpacing / 2;
			frame.right = frame.right + horizontalSpacing / 2;
			frame.bottom = frame.bottom + verticalSpacing / 2;
			if (frame.contains(x, y)) {
				position = i;
				return position;
			}
			// This band runs from the child's horizontal centre to the display width on the same
			// row. Each later child that matches overwrites the result.
			Rect rect = new Rect(frame.right - child.getWidth() / 2, frame.top,
					(int) DisplayMetricsUtils.getwidth(), frame.bottom);
			if (rect.contains(x, y)) {
				position = i + 1;
			}
		}

		// Clamps past-the-end results, so with 5 children a result of 5 becomes 4. With no
		// children, -1 stays -1.
		if (position >= count - 1) {
			position = count - 1;
		}

		return position;
	}

	public void onMove(int x, int y) {

		int position = pointToPosition(x, y);
		// A negative position means the point is off every child, and dropPosition is left as it
		// was.
		if (position < 0) {
			return;
		}

		if (position != dragPosition) {
			dropPosition = position;
		}
	}
}
