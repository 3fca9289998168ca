/*
 * A container that overlays a list with loading, empty or error placeholders, inflating
 * empty_view_main (progress bar, icon, text, button) into itself. setState fills the placeholder,
 * then setChildViewVisibility decides whether the list child or the placeholder (id empty_layout)
 * is shown. On STATE_LOADING_SUCCESS it inspects the list's adapter and falls back to the empty
 * placeholder when no rows remain beyond headers and footers. The placeholder button reports
 * clicks, with the current state, to an OnButtonClickListener.
 */
package com.galrarel.qianbao.im.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshAdapterViewBase;

public class EmptyLayout extends RelativeLayout {

	public static final int STATE_LOADING = 1;
	public static final int STATE_EMPTY = 2;
	public static final int STATE_ERROR = 3;
	public static final int STATE_LOADING_SUCCESS = 4;

	private String loadingText;
	private String emptyText;
	private String errorText;
	private String emptyButtonText;
	private Drawable emptyIcon;
	private ProgressBar progressBar;
	private ImageView icon;
	private TextView content;
	private TextView button;
	private boolean emptyCanRefresh = false;

	int currentState = STATE_LOADING;

	public EmptyLayout(Context context) {
		super(context);
		initViews();
	}

	public EmptyLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Attributes are read by index in styleable order: loading text, empty text, error text,
		// empty icon and button text.
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.F);
		try {
			loadingText = a.getString(0);
			emptyText = a.getString(1);
			errorText = a.getString(2);
			emptyIcon = a.getDrawable(3);
			emptyButtonText = a.getString(4);
		} finally {
			a.recycle();
		}
		initViews();
	}

	public TextView getButton() {
		return button;
	}

	private void initViews() {
		if (getChildCount() > 1) {
			throw new IllegalStateException(
					"EmptyView can host only one direct child");
		}

		// With attachToRoot true, the inflate call returns this layout itself, so the lookups
		// search all of its children.
		View v = LayoutInflater.from(getContext()).inflate(
				R.layout.empty_view_main, this, true);

		progressBar = (ProgressBar) v.findViewById(R.id.progress);
		icon = (ImageView) v.findViewById(R.id.icon);
		icon.setVisibility(View.GONE);
		content = (TextView) v.findViewById(R.id.content);
		content.setVisibility(View.GONE);
		button = (TextView) v.findViewById(R.id.button);
		button.setVisibility(View.GONE);
		// When GONE is passed, the placeholder child becomes visible and every other child is
		// hidden.
		setChildViewVisibility(View.GONE);
	}

	private void setChildViewVisibility(int visibility) {
		int childCount = getChildCount();
		boolean hasBaseView = false;
		//遍历有无数据，有无刷空间，无数据就显示空页面和空页面上的按钮
		for (int index = 0; index < childCount; index++) {
			View child = getChildAt(index);
			if (child.getId() != R.id.empty_layout) {
				AbsListView baseView = null;
				if (child instanceof AbsListView) {
					baseView = (AbsListView) child;
				} else if (child instanceof PullToRefreshAdapterViewBase) {
					// A pull-to-refresh wrapper is unwrapped to its inner list so its adapter can
					// be counted.
					baseView = (AbsListView) ((PullToRefreshAdapterViewBase) child)
							.getRefreshableView();
				}

				if (baseView != null) {
					int ehCount = 0;
					if (baseView instanceof ListView) {
						ListView listView = (ListView) baseView;
					int	hCount = listView.getHeaderViewsCount();
						 // A ListView's adapter count includes headers and footers, so they are
						 // subtracted. For example, a count of 3 with one header and one footer
						 // leaves 1 real row.
						 ehCount = hCount + listView.getFooterViewsCount();
					}

					ListAdapter adapter = baseView.getAdapter();
					if (adapter != null && adapter.getCount() - ehCount > 0) {
						// Any real row forces the list visible, whatever visibility was passed in.
						visibility = View.VISIBLE;
						hasBaseView = true;
					} else if (currentState == STATE_LOADING_SUCCESS) {
						// Loaded but empty: displayEmpty switches currentState to STATE_EMPTY, and
						// the second loop reads that new value.
						displayEmpty();
						visibility = View.GONE;
						hasBaseView = true;
					} else {
						hasBaseView = true;
					}
				}
			}
		}

		for (int index = 0; index < childCount; index++) {
			View child = getChildAt(index);
			// With emptyCanRefresh in the empty state, every child is shown, the list and the
			// placeholder together.
			if (currentState==STATE_EMPTY&&hasBaseView && emptyCanRefresh) {
				child.setVisibility(View.VISIBLE);
			} else if (child.getId() == R.id.empty_layout) {
				// The placeholder takes the inverse of the list's visibility.
				child.setVisibility(visibility == View.VISIBLE ? View.GONE
						: View.VISIBLE);
			} else {
				child.setVisibility(visibility);
			}
		}
	}

	/**
	 * The text and icon setters only store values. They show on the next display call made by
	 * setState.
	 */
	public void setEmptyText(String text) {
		emptyText = text;
	}
	public void setEmptyCanRefresh(boolean b){
		emptyCanRefresh =b;
	}

	public void setErrorText(String text) {
		errorText = text;
	}

	public void setEmptyIcon(Drawable icon) {
		emptyIcon = icon;
	}

	public void setEmptyButtonText(String text) {
		emptyButtonText = text;
	}

	public void setEmptyButtonTextColor(int color) {
		// The button styling setters act on the view directly and take effect at once.
		button.setTextColor(color);
	}

	public void setEmptyButtonPadding(int left, int top, int right, int bottom) {
		button.setPadding(left, top, right, bottom);
	}

	public void setEmptyButtonBg(int bg) {
		button.setBackgroundResource(bg);
	}

	public void setLoadingText(String text) {
		loadingText = text;
	}

	public void setProgressBarGone() {
		progressBar.setVisibility(View.GONE);
	}

	private void displayLoading() {
		currentState = STATE_LOADING;
		progressBar.setVisibility(View.VISIBLE);
		icon.setVisibility(View.GONE);
		// An empty loadingText hides the label and leaves just the spinner.
		if (TextUtils.isEmpty(loadingText)) {
			content.setVisibility(View.GONE);
		} else {
			content.setVisibility(View.VISIBLE);
			content.setText(loadingText);
		}
		button.setVisibility(View.GONE);
	}

	private void displayEmpty() {
		displayEmpty(emptyButtonText);
	}

	private void displayEmpty(String btnText) {
		currentState = STATE_EMPTY;
		progressBar.setVisibility(View.GONE);
		if (TextUtils.isEmpty(btnText)) {
			button.setVisibility(View.GONE);
		} else {
			button.setOnClickListener(onClick);
			button.setText(btnText);
			button.setVisibility(View.VISIBLE);
		}
		icon.setVisibility(View.VISIBLE);
		// Falls back to the default icon, and below to the default text. Custom empty text is
		// parsed as HTML.
		if (emptyIcon == null) {
			icon.setImageResource(R.drawable.icon_nolist);
		} else {
			icon.setImageDrawable(emptyIcon);
		}
		content.setVisibility(View.VISIBLE);
		if (TextUtils.isEmpty(emptyText)) {
			content.setText(R.string.default_none_date);
		} else {
			content.setText(Html.fromHtml(emptyText));
		}
	}

	private void displayError() {
		currentState = STATE_ERROR;
		progressBar.setVisibility(View.GONE);
		// The error state always shows the button with the reload text, unlike the empty state,
		// which shows it only when button text is set.
		button.setText(R.string.reload_str);
		button.setOnClickListener(onClick);
		button.setVisibility(View.VISIBLE);
		icon.setImageResource(R.drawable.icon_nowifi);
		icon.setVisibility(View.VISIBLE);
		if (TextUtils.isEmpty(errorText)) {
			content.setText(R.string.net_error_reload_str);
		} else {
			content.setText(errorText);
		}
		content.setVisibility(View.VISIBLE);
	}

	public synchronized void setState(int state) {
		// Set first so the success path can check it. Unknown values change only currentState and
		// leave the views as they are.
		currentState = state;
		switch (state) {
		case STATE_LOADING:
			displayLoading();
			setChildViewVisibility(View.GONE);
			break;
		case STATE_EMPTY:
			displayEmpty();
			setChildViewVisibility(View.GONE);
			break;
		case STATE_ERROR:
			displayError();
			setChildViewVisibility(View.GONE);
			break;
		case STATE_LOADING_SUCCESS:
			setChildViewVisibility(View.VISIBLE);
			break;
		}
	}

	public synchronized void setState(int state, String emptyButtonText) {
		// Stored in the field, so the text also applies to later empty states.
		this.emptyButtonText = emptyButtonText;
		setState(state);
	}

	public int getCurrentState() {
		return currentState;
	}

	public interface OnButtonClickListener {
		public void onClick(View v, int state);
	}

	public View.OnClickListener onClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Records the click through NBSEventTrace before forwarding it.
			NBSEventTrace.onClickEvent(v);
			if (onButtonClickListener != null)
				onButtonClickListener.onClick(v, currentState);
		}
	};

	OnButtonClickListener onButtonClickListener;

	public void setOnButtonClickListener(
			OnButtonClickListener onButtonClickListener) {
		this.onButtonClickListener = onButtonClickListener;
	}
}
