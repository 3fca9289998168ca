/*
 * Wraps a plain Dialog showing a titled message with cancel and confirm buttons. The constructor
 * inflates the layout and looks up its views, the setters restyle or refill them, and show
 * displays the dialog. The buttons get their shared CommonDialogClickListener only when
 * setCallback runs, so it must be called before either button reacts.
 */
package com.galrarel.qianbao.im.ui.medical.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrarel.qianbao.R;

/**
 * 通用提示对话框
 */
public final class CommonDialog {
	CommonDialogCallback callback;
	Dialog dialog = null;
	/**
	 * One listener serves both buttons and tells them apart by view id.
	 */
	View.OnClickListener clickListener = new CommonDialogClickListener(this);

	public final void setCallback(CommonDialogCallback callback) {
		this.callback = callback;
		// Because the listeners are attached here and not in the constructor, a dialog with no
		// callback set has buttons that do nothing.
		cancelButton.setOnClickListener(clickListener);
		confirmButton.setOnClickListener(clickListener);
	}

	private Context context;
	private Button cancelButton;
	private Button confirmButton;
	private LinearLayout container;
	private TextView contentText;
	private TextView titleText;
	private View topLine;

	public final void setContentCenter() {
		contentText.setGravity(Gravity.CENTER);
	}

	public final void setConfirmBackgroundColor(int color) {
		confirmButton.setBackgroundColor(color);
	}

	public final void setConfirmTextColor(int color) {
		confirmButton.setTextColor(color);
	}

	public final void setButtonTexts(String cancel, String confirm) {
		cancelButton.setText(cancel);
		confirmButton.setText(confirm);
	}

	public final void setTitle(String title) {
		titleText.setText(title);
	}

	public final void setContent(String content) {
		contentText.setText(content);
	}

	public final void setCustomView(View v) {
		// Clearing the container first means repeated calls replace the custom view instead of
		// stacking views.
		container.removeAllViews();
		container.addView(v);
	}

	public final void show() {
		dialog.show();
	}

	public CommonDialog(Context context) {
		this.context = context;
		dialog = new Dialog(context);
		// The no-title feature must be requested before setContentView, or the Dialog throws.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.medical_common_dialog);
		cancelButton = (Button) dialog.findViewById(R.id.btn_cancel);
		confirmButton = (Button) dialog.findViewById(R.id.btn_confirm);
		container = (LinearLayout) dialog.findViewById(R.id.dialog_container);
		contentText = (TextView) dialog.findViewById(R.id.common_text);
		titleText = (TextView) dialog.findViewById(R.id.dialog_title);
		topLine = dialog.findViewById(R.id.top_line);
	}

	/**
	 * 对话框回调接口
	 */
	public interface CommonDialogCallback {
		void onConfirm();
	}
}
