/*
 * Shows the search screen's clear button while the input holds any non-blank text and hides it
 * otherwise, checking once each edit is done.
 */
package com.galrarel.qianbao.im.ui.distribution;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

final class ClearButtonTextWatcher implements TextWatcher {

	final DistributionSearchActivity activity;

	ClearButtonTextWatcher(DistributionSearchActivity distributionSearchActivity) {
		this.activity = distributionSearchActivity;
	}

	public final void afterTextChanged(Editable editable) {

		// Trimming makes input of only spaces count as empty; INVISIBLE keeps the button's layout
		// space, so the row does not shift.
		if (editable.toString().trim().length() > 0) {
			activity.clearButton.setVisibility(View.VISIBLE);
		} else {
			activity.clearButton.setVisibility(View.INVISIBLE);
		}
	}

	public final void beforeTextChanged(CharSequence s, int start, int before, int count) {
	}

	public final void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
