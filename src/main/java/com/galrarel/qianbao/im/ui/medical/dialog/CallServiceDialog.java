/*
 * Dialog fragment that asks whether to phone customer service. It narrows its window and inflates
 * the call-service layout. The cancel button only dismisses the dialog, and the confirm button
 * starts a direct call to the number tagged on the phone view.
 */
package com.galrarel.qianbao.im.ui.medical.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.utils.Utils;
import com.galrarel.qianbao.im.views.CustomDialogFragment;

/**
 * 拨打客服电话的对话框
 */
public final class CallServiceDialog extends CustomDialogFragment {
	@Override
	protected final void modifyDialogProperty(@NonNull Dialog dialog) {
	}

	@Override
	protected final void initDialogWindowLayout(@NonNull Window window, int dialogWidth, int dialogHeight) {
		// The width is the offered dialog width less dpToPixel(60), and the height wraps the
		// content. For example, 1080 px with dpToPixel returning 180 gives 900 px.
		window.setLayout(dialogWidth - Utils.dpToPixel(getActivity(), 60), ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	@Override
	protected final int getRootViewLayoutId() {
		return R.layout.medical_call_service_dialog;
	}

	@Override
	protected final void createRootView(@NonNull View rootView, @Nullable Bundle savedInstanceState) {
		Button cancelButton = (Button) rootView.findViewById(R.id.btn_cancel);
		Button confirmButton = (Button) rootView.findViewById(R.id.btn_confirm);
		TextView phoneView = (TextView) rootView.findViewById(R.id.medical_service_phone_number);
		cancelButton.setOnClickListener(new CallCancelClickListener(this));
		confirmButton.setOnClickListener(new CallConfirmClickListener(this, phoneView));
	}
}
