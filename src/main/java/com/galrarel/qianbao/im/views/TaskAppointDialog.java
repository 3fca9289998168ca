/*
 * Wraps a SoftKeyboardCloseDialog whose content is inflated from task_appoint_dialog, centred at
 * 87.5% of the screen width, with a title, a middle text and two text buttons. setMoney fills the
 * middle text by inserting an amount into a format string resource and rendering the result as
 * HTML. Callers set texts and a button mode, register a ClickListener with setClickListener, then
 * call showDialog. Button taps dismiss first unless needDismissDialog is false and then forward to
 * the listener. Pressing back on key-down goes to backKeyClick and is not consumed.
 */
package com.galrarel.qianbao.im.views;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.QianbaoApplication;

public class TaskAppointDialog {
	
	/**
	 * Modes for setButtonVisiableModel; any other value hides both buttons but leaves the middle
	 * text and the button row visible.
	 */
	public static final int ONLY_BUTTONCONFIRM_VISIABLE = 1;
	public static final int ONLY_BUTTONCANCEL_VISIABLE = 2;
	public static final int BOTH_BUTTON_VISIABLE = 3;
	public static final int BOTH_BUTTON_GONE = 4;

	private Context mContext = null;
	private LinearLayout ll_main = null;
	/**
	 * Set once in the constructor; every other method acts on this instance.
	 */
	private SoftKeyboardCloseDialog dialog = null;
	/**
	 * Null until setClickListener; the dealWith methods ignore events while it is null.
	 */
	private ClickListener clickListener = null;
	private TextView title = null;
	private TextView dialog_msg = null;
	private TextView btn_confirm = null;
	private TextView btn_cancel = null;
	private ImageView titele_Icon = null;
	public LinearLayout content_area = null;
	/**
	 * Bound to textView2; it holds the formatted amount from setMoney and is hidden by the
	 * single-button modes.
	 */
	private TextView middle_view;
	
	private RelativeLayout titleLayout;
	// 是否需要在点击按钮后关闭对话框,默认为true
	boolean needDismissDialog = true;

	/**
	 * 返回键监听
	 */
	private DialogInterface.OnKeyListener onKeyListener = new DialogInterface.OnKeyListener() {

		// Only ACTION_DOWN is forwarded, so each back press reaches the listener once; returning
		// false lets the dialog still handle back itself.
		@Override
		public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
			if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
				dealWithBackKeyClick(dialog);
			}
			return false;
		}
	};
	private View ll_dialog_button;

	/**
	 * @param context
	 * @param themeResId
	 */
	public TaskAppointDialog(Context context, int themeResId) {
		mContext = context;
		// These WRAP_CONTENT params size the content view; the window width is set afterwards by
		// setWidthAndGravity.
		WindowManager.LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
		// The dialog uses the given themeResId.
		dialog = new SoftKeyboardCloseDialog(context, themeResId);
		View addContentView = LayoutInflater.from(context).inflate(R.layout.task_appoint_dialog, null);
		title = (TextView) addContentView.findViewById(R.id.textView3);
		ll_dialog_button = addContentView.findViewById(R.id.ll_dialog_button);
		btn_confirm = (TextView) addContentView.findViewById(R.id.btn_confirm);
		btn_cancel = (TextView) addContentView.findViewById(R.id.btn_cancel);
		middle_view = (TextView) addContentView.findViewById(R.id.textView2);
		dialog.addContentView(addContentView, params);

		dialog.setOnKeyListener(onKeyListener);
		dialog.setCanceledOnTouchOutside(true);
		// On a 720-px-wide display this gives a window (int)(720 × 0.875) = 630 px wide.
		setWidthAndGravity(0.875, Gravity.CENTER, false);
	}
	
	
	public void setNeedDismissDialog(boolean needDismissDialog) {
		this.needDismissDialog = needDismissDialog;
	}

	
	/**
	 * 设置buttonVisiable
	 * @param model
	 */
	public void setButtonVisiableModel(int model){
		// Model 1 shows only confirm and hides the middle text, model 2 shows only cancel and
		// hides it too, and model 3 shows both buttons and keeps the text.
		btn_confirm.setVisibility((model == ONLY_BUTTONCONFIRM_VISIABLE || model == BOTH_BUTTON_VISIABLE)?View.VISIBLE:View.GONE);
		btn_cancel.setVisibility((model == ONLY_BUTTONCANCEL_VISIABLE || model == BOTH_BUTTON_VISIABLE)?View.VISIBLE:View.GONE);
		if(model == ONLY_BUTTONCONFIRM_VISIABLE || model == ONLY_BUTTONCANCEL_VISIABLE)
			middle_view.setVisibility(View.GONE);
		// Mode 4 hides the whole button row.
		if(model == BOTH_BUTTON_GONE)
			ll_dialog_button.setVisibility(View.GONE);
	}

	
	/**
	 * The button row is always hidden; the title layout is hidden only when it has been assigned.
	 */
	public void onlyMiddViewVisible() {
		if (titleLayout != null) {
			titleLayout.setVisibility(View.GONE);
		}
		ll_dialog_button.setVisibility(View.GONE);
	}
	
	/**
	 * @param context
	 */
	public TaskAppointDialog(Context context) {
		// Falls back to the BankListDialog style as the theme.
		this(context, R.style.BankListDialog);
	}

	public void setNeedCloseInput() {
		// Only sets the wrapped dialog's close-input flag; its effect lives in
		// SoftKeyboardCloseDialog.
		dialog.setNeedCloseInput(true);
	}

	/**
	 * 获取dialog实例
	 * 
	 * @return Dialog
	 */
	public Dialog getDialog() {
		return dialog;
	}
	
	/**
	 * 判断当前dialog是否正在展示
	 * @return
	 */
	public boolean isShowing(){
		// The constructor always assigns the dialog, so in practice this returns
		// dialog.isShowing().
		if (dialog != null) {
			if(dialog.isShowing())
				return true;
			else 
				return false;
		}else {
			return false;
		}
	}
	
	
	
	/**
	 * 设置金额
	 */
	public void setMoney(String money) {
		// Uses R.string.appiont_money as the format.
		setMoney(money,R.string.appiont_money);
	}
	
	/**
	 * 按指定文案格式设置金额
	 */
	public void setMoney(String money,int string) {
		
		// money is passed as a String, so the resource's placeholder should be %s; a %d
		// placeholder throws IllegalFormatConversionException. With the format "Total: %s" and
		// money "12.50" the result is "Total: 12.50".
		String money_string = String.format(mContext.getString(string), money);
		// The formatted text is parsed as HTML, so markup in the string resource renders as styled
		// text.
		middle_view.setText(Html.fromHtml(money_string));
	}
	/**
	 * 设置tile
	 */
	public void setTitle(int resId) {
		if (title != null) {
			title.setText(resId);
		}
	}
	
	/**
	 * 设置tile
	 */
	public void setTitle(String msg) {
		if (title != null) {
			title.setText(msg);
		}
	}
	
	/**
	 * A no-op unless titleLayout has been assigned.
	 */
	public void hideTitleLayout() {
		if (titleLayout != null) {
			titleLayout.setVisibility(View.GONE);
		}
	}
	
	
	/**
	 * 设置Icon
	 */
	public void SetTitleIcon(int resId){
		// The icon is made GONE before its image is set, so it stays hidden after the call.
		if(titele_Icon != null){
			titele_Icon.setVisibility(View.GONE);
			titele_Icon.setImageResource(resId);
		}
	}
	
	
	
	
	
	/**
	 * 设置customview
	 */
	public void setCustomView(View customView) {
		// Works only once the public content_area is set; repeated calls stack more children
		// instead of replacing one.
		if (customView != null && content_area != null) {
			//当dialog msg有子项覆盖客户端不显示dialog msg
			if (dialog_msg != null) {
				dialog_msg.setVisibility(View.GONE);
			}
			content_area.addView(customView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		}
	}

	/**
	 * 设置确定按钮文案
	 * 
	 * @param resId
	 */
	public void setConfirmButtonText(int resId) {
		if (btn_confirm != null) {
			btn_confirm.setText(resId);
		}
	}

	public void setConfirmButtonText(String text, int color) {
		if (btn_confirm != null) {
			btn_confirm.setText(text);
			// color is a color-state-list resource id resolved through the application instance's
			// resources.
			btn_confirm.setTextColor(QianbaoApplication.getInstance().getResources().getColorStateList(color));
		}
	}

	public void setConfirmButtonText(String text) {
		if (btn_confirm != null) {
			btn_confirm.setText(text);
			// Resets the text color to the default dialog_text_button_selector.
			btn_confirm.setTextColor(QianbaoApplication.getInstance().getResources().getColorStateList(R.color.dialog_text_button_selector));
		}
	}

	/**
	 * 设置消息内容
	 */
	public void setMsg(int resId) {
		if (dialog_msg != null) {
			dialog_msg.setText(resId);
		}
	}
	
	public void setMsg(String msg) {
		if (dialog_msg != null) {
			dialog_msg.setText(msg);
		}
	}

	public void setWebMsg(String msg) {
		if (dialog_msg != null) {
			// Parses the message as HTML and enables link taps through LinkMovementMethod.
			dialog_msg.setText(Html.fromHtml(msg));
			dialog_msg.setMovementMethod(LinkMovementMethod.getInstance());
		}
	}

	/**
	 * 设置关闭监听器
	 */
	public void setOnCancelListener(DialogInterface.OnCancelListener listener) {
		// Receives the dialog's cancel event, for example from an outside touch or a back press.
		dialog.setOnCancelListener(listener);
	}

	public void setCancelable(boolean cancelable) {
		if(dialog != null)
			dialog.setCancelable(cancelable);
	}

	/**
	 * 关闭dialog
	 */
	public void dismissDialog() {
		if (dialog != null) {
			dialog.dismiss();
		}
	}

	/**
	 * 显示dialog
	 */
	public void showDialog() {
		if (dialog != null) {
			dialog.show();
		}
	}

	/**
	 * 设置点击外部是否需要取消dialog
	 * 
	 * @param cancel
	 */
	public void setCanceledOnTouchOutside(boolean cancel) {
		// Replaces the outside-touch setting made in the constructor.
		dialog.setCanceledOnTouchOutside(cancel);
	}

	/**
	 * 设置点击click
	 * 
	 * @param clickListener
	 */
	public void setClickListener(ClickListener clickListener) {
		// The buttons get click handlers only here, so before this call taps on them do nothing; a
		// second call replaces both the listener and the handlers.
		this.clickListener = clickListener;
		btn_confirm.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				// Closing happens before the listener runs; set needDismissDialog to false when
				// the listener must decide whether to close.
				if (needDismissDialog) {
					dismissDialog();
				}
				dealWithConfirmButtonClick(v);
			}
		});

		btn_cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				if (needDismissDialog) {
					dismissDialog();
				}
				dealWithCancelButtonClick(v);
			}
		});
	}

	/**
	 * Each dealWith method forwards one UI event and does nothing while no listener is registered.
	 */
	final void dealWithConfirmButtonClick(View v) {
		if (clickListener != null) {
			clickListener.confirmButtonClick(v);
		}

	}

	final void dealWithCancelButtonClick(View v) {
		if (clickListener != null) {
			clickListener.cancelButtonClick(v);
		}
	}

	final void dealWithBackKeyClick(DialogInterface dialog) {
		if (clickListener != null) {
			clickListener.backKeyClick(dialog);
		}
	}

	/**
	 * 设置对话框宽度和位置
	 * 
	 * @param alpha
	 * @param gravity
	 * @param anim
	 */
	public void setWidthAndGravity(double alpha, int gravity, boolean anim) {
		// alpha is the fraction of the display width the window takes, not its opacity; the window
		// alpha is then fixed at 1.
		Window window = dialog.getWindow();
		Display d = ((WindowManager) dialog.getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		// 设置动画
		if (anim) {
			window.setWindowAnimations(R.style.task_filter_style);
		}
		WindowManager.LayoutParams params = window.getAttributes();
		params.gravity = gravity;
		// 宽度为屏幕宽度乘以给定比例
		params.width = (int) (d.getWidth() * alpha);
		params.alpha = 1f;
		window.setAttributes(params);
	}

	/**
	 * dialog点击监听
	 * 
	 */
	public interface ClickListener {

		/**
		 * All three callbacks must be implemented; backKeyClick gets the dialog rather than a
		 * view.
		 */
		void confirmButtonClick(View v);

		void cancelButtonClick(View v);

		void backKeyClick(DialogInterface dialog);
	}



}
