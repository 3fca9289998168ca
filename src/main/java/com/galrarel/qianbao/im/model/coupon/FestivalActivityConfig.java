/*
 * Holds whether a theme is shown and which theme id the app uses; appShowTheme reads 0 until set.
 */
package com.galrarel.qianbao.im.model.coupon;

public class FestivalActivityConfig {
	/** 是否显示皮肤，true-显示，false-不显示 */
	private boolean showTheme;
	/** 当前app使用的皮肤标识 */
	private int appShowTheme;

	public int getAppShowTheme() {
		return appShowTheme;
	}

}
