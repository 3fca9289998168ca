/*
 * Video widget that adds no behavior to the platform VideoView; its two constructors pass their
 * arguments straight to the superclass.
 */
package com.quasator.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * CC视频播放控件
 */
public final class CCVideoView extends VideoView {

	private static String baseUrl = "http://union.bokecc.com/file/";

	public CCVideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CCVideoView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
