/*
 * Wraps a SoftKeyboardCloseDialog whose content is inflated from task_appoint_show_prompt_dialog,
 * sized to 87.5% of the screen width and centred. The dialog shows a title, a content text, a
 * confirm text button, an image cancel button and a tappable row that flips the public isChecked
 * flag and swaps its checkbox image. Callers build it, set texts and a button mode, register a
 * ClickListener with setClickListener, then call showDialog. A button tap dismisses first when
 * needDismissDialog is true and then forwards to the listener. Pressing back forwards to
 * backKeyClick without consuming the key.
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

public class TaskAppiontShowIntroDialog {
	
	/**
	 * Modes for setButtonVisiableModel; any other value hides both buttons but leaves the content
	 * text and the button row visible.
	 */
	public static final int ONLY_BUTTONCONFIRM_VISIABLE = 1;
	public static final int ONLY_BUTTONCANCEL_VISIABLE = 2;
	public static final int BOTH_BUTTON_VISIABLE = 3;
	public static final int BOTH_BUTTON_GONE = 4;

	private Context mContext = null;
	private LinearLayout ll_main = null;
	/**
	 * Created in the constructor; every show, dismiss and window setting goes through this
	 * instance.
	 */
	private SoftKeyboardCloseDialog dialog = null;
	/**
	 * Stays null until setClickListener is called; the dealWith methods check for null, so events
	 * before that are dropped.
	 */
	private ClickListener clickListener = null;
	private TextView title = null;
	private TextView dialog_msg = null;
	private TextView btn_confirm = null;
	private ImageView btn_cancel = null;
	private ImageView titele_Icon = null;
	public LinearLayout content_area = null;
	/**
	 * Bound to textView2; the single-button modes hide it.
	 */
	private TextView content;
	
	private RelativeLayout titleLayout;
	// 是否需要在点击按钮后关闭对话框,默认为true
	boolean needDismissDialog = true;

	/**
	 * 返回键监听
	 */
	private DialogInterface.OnKeyListener onKeyListener = new DialogInterface.OnKeyListener() {

		// Acts only on ACTION_DOWN, so one back press reaches the listener once. Returning false
		// lets the dialog still handle back, which cancels it while it is cancelable.
		@Override
		public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
			if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
				dealWithBackKeyClick(dialog);
			}
			return false;
		}
	};
	private View ll_dialog_button;
	private LinearLayout show_ordered;
	ImageView iv_check_img;
	/**
	 * Starts false and is flipped only by taps on show_ordered; callers read it directly once the
	 * dialog is closed.
	 */
	public boolean isChecked;

	/**
	 * @param context
	 * @param themeResId
	 */
	public TaskAppiontShowIntroDialog(Context context, int themeResId) {
		mContext = context;
		// WRAP_CONTENT applies to the content view only; setWidthAndGravity below then sets the
		// window width.
		WindowManager.LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
		// The dialog uses the given themeResId.
		dialog = new SoftKeyboardCloseDialog(context, themeResId);
		View addContentView = LayoutInflater.from(context).inflate(R.layout.task_appoint_show_prompt_dialog, null);
		ll_dialog_button = addContentView.findViewById(R.id.ll_dialog_button);
		btn_confirm = (TextView) addContentView.findViewById(R.id.btn_confirm);
		btn_cancel = (ImageView) addContentView.findViewById(R.id.btn_cancel);
		title = (TextView) addContentView.findViewById(R.id.textView3);
		content = (TextView) addContentView.findViewById(R.id.textView2);
		iv_check_img = (ImageView) addContentView.findViewById(R.id.iv_check_img);
		show_ordered = (LinearLayout) addContentView.findViewById(R.id.show_ordered);
		
		// Each tap flips isChecked and shows the checkbox image that matches the new value.
		show_ordered.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Reports the click to the instrumentation library before the tap is handled.
				NBSEventTrace.onClickEvent(v);
				isChecked = !isChecked;
				if(isChecked)
					iv_check_img.setImageResource(R.drawable.task_onekey_checked);
				else
					iv_check_img.setImageResource(R.drawable.task_onekey_normal);
			}
		});
		
		dialog.addContentView(addContentView, params);

		dialog.setOnKeyListener(onKeyListener);
		// By default a touch outside the window cancels the dialog.
		dialog.setCanceledOnTouchOutside(true);
		// 0.875 is a width fraction: on a 1080-px-wide display the window gets (int)(1080 × 0.875)
		// = 945 px.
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
		// For example, model 2 hides confirm, shows cancel and hides the content text, while model
		// 3 shows both buttons and leaves the content text as it is.
		btn_confirm.setVisibility((model == ONLY_BUTTONCONFIRM_VISIABLE || model == BOTH_BUTTON_VISIABLE)?View.VISIBLE:View.GONE);
		btn_cancel.setVisibility((model == ONLY_BUTTONCANCEL_VISIABLE || model == BOTH_BUTTON_VISIABLE)?View.VISIBLE:View.GONE);
		if(model == ONLY_BUTTONCONFIRM_VISIABLE || model == ONLY_BUTTONCANCEL_VISIABLE)
			content.setVisibility(View.GONE);
		// Only mode 4 hides the whole button row; the content text stays visible.
		if(model == BOTH_BUTTON_GONE)
			ll_dialog_button.setVisibility(View.GONE);
	}

	
	/**
	 * Always hides the button row; the title layout is hidden only when it has been assigned.
	 */
	public void onlyMiddViewVisible() {
		if (titleLayout != null)
			titleLayout.setVisibility(View.GONE);
		ll_dialog_button.setVisibility(View.GONE);
	}
	
	/**
	 * @param context
	 */
	public TaskAppiontShowIntroDialog(Context context) {
		// Uses the BankListDialog style as the theme.
		this(context, R.style.BankListDialog);
	}

	public void setNeedCloseInput() {
		// Turns on the close-input flag of the wrapped dialog; what that does is left to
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
		// The dialog is set in the constructor, so this normally just reports dialog.isShowing().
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
	 * 设置内容
	 */
	public void setContent(String msg) {
		
		// No null check here, unlike the title setters; the inflated layout must contain
		// textView2.
		content.setText(msg);
	}
	
	/**
	 * Expects a View visibility constant such as View.VISIBLE or View.GONE for the checkbox row.
	 */
	public void setCheckedOrdered(int visibility) {
		if(show_ordered != null)
			show_ordered.setVisibility(visibility);
	}
	
	public void hideTitleLayout() {
		if (titleLayout != null)
			titleLayout.setVisibility(View.GONE);
	}
	
	
	/**
	 * 设置Icon
	 */
	public void SetTitleIcon(int resId){
		// The icon is hidden before its image is set, so after this call it stays hidden.
		if(titele_Icon != null){
			titele_Icon.setVisibility(View.GONE);
			titele_Icon.setImageResource(resId);
		}
	}
	
	
	
	
	
	/**
	 * 设置customview
	 */
	public void setCustomView(View customView) {
		// Needs the public content_area to be assigned first. Each call appends another child at
		// full width rather than replacing the earlier one.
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
			// color must be a color-state-list resource id; it is resolved through the
			// application's resources, not the dialog's context.
			btn_confirm.setTextColor(QianbaoApplication.getInstance().getResources().getColorStateList(color));
		}
	}

	public void setConfirmButtonText(String text) {
		if (btn_confirm != null) {
			btn_confirm.setText(text);
			// The plain-text overload resets the text color to the dialog_text_button_selector
			// state list.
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
			// The message is parsed as HTML, and LinkMovementMethod makes any links in it
			// tappable.
			dialog_msg.setText(Html.fromHtml(msg));
			dialog_msg.setMovementMethod(LinkMovementMethod.getInstance());
		}
	}

	/**
	 * 设置关闭监听器
	 */
	public void setOnCancelListener(DialogInterface.OnCancelListener listener) {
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
		// Overrides the true set in the constructor.
		dialog.setCanceledOnTouchOutside(cancel);
	}

	/**
	 * 设置点击click
	 * 
	 * @param clickListener
	 */
	public void setClickListener(ClickListener clickListener) {
		// Button click handlers are attached only here, so taps do nothing before this is called.
		// Calling it again replaces both the listener and the handlers.
		this.clickListener = clickListener;
		btn_confirm.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				// When needDismissDialog is true the dialog is already closed by the time the
				// callback runs; setNeedDismissDialog(false) leaves closing to the listener.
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
	 * Each dealWith method is the single place a UI event reaches the listener, and each skips the
	 * call while no listener is set.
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
		// alpha here is the width fraction of the display, not transparency; the window's own
		// alpha is always set to 1. anim = true applies the task_filter_style window animation.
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
		 * Implementers must handle all three callbacks; backKeyClick receives the dialog itself
		 * rather than a view.
		 */
		void confirmButtonClick(View v);

		void cancelButtonClick(View v);

		void backKeyClick(DialogInterface dialog);
	}



}
