/*
 * Inflates the app_item layout and fills its icon, name, category-and-size and description views
 * through setters. A click anywhere on this view is passed, with the view itself, to the
 * AppitemViewClick listener when one has been set. Each setter does nothing for empty or null
 * input, so the view keeps whatever it showed before.
 */
package com.galrarel.qianbao.im.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.bitmapfun.RecyclingImageView;
import com.android.bitmapfun.ImageFetcher;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;

public class AppitemView extends LinearLayout {
	private RecyclingImageView appIconView;
	private TextView appNameView, appDesTextView;
	private TextView appCategoryAndSizeView;
	private View root;
	private Context mContext;
	public interface AppitemViewClick {
		void onAppitemViewClick(AppitemView appitemview);
	}

	/**
	 * Null means clicks are ignored; only the most recent listener set is kept.
	 */
	AppitemViewClick mlistener = null;

	public void setOnAppitemViewClick(AppitemViewClick listener) {
		mlistener = listener;
	}

	public AppitemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		initViews(context);
	}

	public AppitemView(Context context) {
		super(context);
		mContext = context;
		initViews(context);
	}

	public void initViews(Context mContext) {
		root = LayoutInflater.from(mContext).inflate(R.layout.app_item, null, false);
		addView(root);
		appIconView = (RecyclingImageView) root.findViewById(R.id.appicon);
		appNameView = (TextView) root.findViewById(R.id.appname);
		appCategoryAndSizeView = (TextView) root.findViewById(R.id.appcategerysize);
		appDesTextView = (TextView) root.findViewById(R.id.appdes);

		this.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The event tracing hook is called before the listener check, so it sees every
				// click.
				NBSEventTrace.onClickEvent(arg0);
				if (mlistener != null) {
					mlistener.onAppitemViewClick(AppitemView.this);
				}
			}
		});
	}

	public void setAppIcon(String url, ImageFetcher mImageWorker) {
		// Loading is left entirely to the given fetcher; with an empty url or no fetcher the old
		// icon stays.
		if (!TextUtils.isEmpty(url) && mImageWorker!= null) {
			mImageWorker.loadImage(url, appIconView, null);
		}
	}

	public void setAppName(String content) {
		if (!TextUtils.isEmpty(content) && content != null) {
			appNameView.setText(content);
		}
	}

	public void setAppCategoryAndSize(String appInfo) {
		// The null check on the view guards against a layout without this id.
		if (!TextUtils.isEmpty(appInfo) && appCategoryAndSizeView != null) {
			appCategoryAndSizeView.setText(appInfo);
		}
	}

	public void setAppDes(String appDes) {
		if (!TextUtils.isEmpty(appDes) && appDesTextView != null) {
			appDesTextView.setText(appDes);
		}
	}
}
