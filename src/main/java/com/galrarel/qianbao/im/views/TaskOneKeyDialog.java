/*
 * Wraps a SoftKeyboardCloseDialog for a one-key task prompt. The constructor inflates
 * task_onekey_prompt_dialog, binds the buttons, a title text, a content text and an ordered-status
 * section, and sizes the window to 87.5% of the screen width. Callers fill the texts with setTitle
 * and setContent, toggle the ordered section with setCheckedOrdered and pick visible buttons with
 * setButtonVisiableModel. Taps are forwarded only after setClickListener, optionally dismissing
 * first, while the constructor's key listener forwards back presses.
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

public class TaskOneKeyDialog {
    private Context mContext = null;
	private LinearLayout ll_main = null;
    private SoftKeyboardCloseDialog dialog = null;
    private ClickListener clickListener = null;
    private TextView title = null;
    private TextView dialog_msg = null;
    private TextView btn_confirm = null;
    private ImageView btn_cancel = null;
    private ImageView titele_Icon = null;
    public LinearLayout content_area = null;
    private View ll_dialog_button;
    private TextView content = null;
    private RelativeLayout titleLayout = null;
    /**
     * Checked on each tap, not when handlers are attached, so toggling it later still takes
     * effect.
     */
    boolean needDismissDialog = true;
    private LinearLayout show_ordered;

    //确定取消两个按钮都存在
    public static final int BOTH_BUTTON_VISIABLE = 3;
    //仅仅只有确定按钮存在
    public static final int ONLY_BUTTONCONFIRM_VISIABLE = 1;
    //仅仅只有取消按钮存在
    public static final int ONLY_BUTTONCANCEL_VISIABLE = 2;
    //两个按钮都不存在
    public static final int BOTH_BUTTON_GONE = 4;

    public void setNeedDismissDialog(boolean needDismissDialog) {
        this.needDismissDialog = needDismissDialog;
    }

    /** 确定回调接口 */
    public static interface ClickListener {
        /**
         * Button callbacks get the tapped view; backKeyClick gets the dialog on the back key's
         * key-down without consuming the key.
         */
        void confirmButtonClick(View view);
        void cancelButtonClick(View view);
        void backKeyClick(DialogInterface dialog);
    }

    public TaskOneKeyDialog(Context context) {
        this(context, R.style.BankListDialog);
    }

    /**
     * The dialog takes the given style; the one-argument constructor passes R.style.BankListDialog.
     */
    public TaskOneKeyDialog(Context context, int style) {
        mContext = context;
        // These params size the inflated content; setWidthAndGravity later sets the window width
        // separately.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        dialog = new SoftKeyboardCloseDialog(context, style);
        View view = LayoutInflater.from(context).inflate(
                R.layout.task_onekey_prompt_dialog, null);
        ll_dialog_button = view.findViewById(R.id.ll_dialog_button);
        btn_confirm = (TextView) view.findViewById(R.id.btn_confirm);
        btn_cancel = (ImageView) view.findViewById(R.id.btn_cancel);
        // The title text is bound here, so both setTitle overloads change visible text in this
        // dialog.
        title = (TextView) view.findViewById(R.id.textView3);
        content = (TextView) view.findViewById(R.id.textView2);
        // The ordered-status section whose visibility setCheckedOrdered controls.
        show_ordered = (LinearLayout) view.findViewById(R.id.show_ordered);
        dialog.addContentView(view, lp);
        // The key listener is attached at construction, independent of setClickListener; back
        // presses do nothing extra until a listener exists.
        dialog.setOnKeyListener(onKeyListener);
        dialog.setCanceledOnTouchOutside(true);
        // Starts centered at 87.5% of display width without animation; a later setWidthAndGravity
        // call replaces this.
        setWidthAndGravity(0.875, Gravity.CENTER, false);
    }
    //设置按钮隐现模式
    public void setButtonVisiableModel(int model){
    	// Mode 1 or 3 shows confirm, 2 or 3 shows cancel, and any other value hides both. Mode 1,
    	// for instance, leaves only confirm and also hides the content text.
    	btn_confirm.setVisibility(model == ONLY_BUTTONCONFIRM_VISIABLE || model == BOTH_BUTTON_VISIABLE ? View.VISIBLE : View.GONE);
    	btn_cancel.setVisibility(model == ONLY_BUTTONCANCEL_VISIABLE || model == BOTH_BUTTON_VISIABLE ? View.VISIBLE : View.GONE);
    	//设置中间文本的显示隐藏
    	if (model == ONLY_BUTTONCONFIRM_VISIABLE || model == ONLY_BUTTONCANCEL_VISIABLE) {
    		content.setVisibility(View.GONE);
		}
    	if (model == BOTH_BUTTON_GONE) {
			// Only mode 4 hides the whole button row.
			ll_dialog_button.setVisibility(View.GONE);
		}
    }
    
    public void onlyMiddViewVisible(){
    	if (titleLayout != null) {
    		titleLayout.setVisibility(View.GONE);
    	}
    	// Hides the button row, leaving the content area as the only visible part.
    	ll_dialog_button.setVisibility(View.GONE);
    }
    
    /**
     * 若该dialog含有输入框，需调用该方法在Dialog销毁时关闭软键盘
     */
    public void setNeedCloseInput() {
        dialog.setNeedCloseInput(true);
    }


    public Dialog getDialog() {
        return dialog;
    }


    public boolean isShowing() {
        if (dialog != null) {
            return dialog.isShowing();
        }
        return false;
    }

    public void setTitle(int titleId) {
        if (title != null) {
            title.setText(titleId);
        }
    }

    public void setTitle(String text) {
        if (title != null) {
            title.setText(text);
        }
    }

    public void setContent(String value) {
        // No null check; content is always bound in the constructor.
        content.setText(value);
    }

    public void setCheckedOrdered(int visibility) {
        // Takes a View visibility constant directly, such as View.VISIBLE or View.GONE.
        if (show_ordered != null) {
            show_ordered.setVisibility(visibility);
        }
    }

    public void hideTitleLayout() {
    	if (titleLayout != null) {
    		titleLayout.setVisibility(View.GONE);
    	}
	}

    public void SetTitleIcon(int iconId) {
        if (titele_Icon != null) {
        	titele_Icon.setVisibility(View.GONE);
        	titele_Icon.setImageResource(iconId);
        }
    }
    
    /**
     * 给对话框添加一个级联的view
     * @param view
     */
    public void setCustomView(View view){
    	// Appends rather than replaces, so repeated calls stack views in content_area at full
    	// width.
    	if(view != null && content_area != null){
    		if(dialog_msg != null)
    			dialog_msg.setVisibility(View.GONE);
    		LinearLayout.LayoutParams lllp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
    		content_area.addView(view, lllp);
    	}
    }


    public void setConfirmButtonText(int str) {
        if (btn_confirm != null) {
            btn_confirm.setText(str);
        }
    }

    public void setConfirmButtonText(String text, int id) {
        if (btn_confirm != null) {
            btn_confirm.setText(text);
            // id names a color state list resource, looked up through the application's resources.
            btn_confirm.setTextColor(QianbaoApplication.getInstance().getResources().getColorStateList(id));
        }
    }

    public void setConfirmButtonText(String text) {
        if (btn_confirm != null) {
            btn_confirm.setText(text);
            // Resets the color to dialog_text_button_selector, unlike the int overload, which
            // keeps the current color.
            btn_confirm.setTextColor(QianbaoApplication.getInstance().getResources().getColorStateList(R.color.dialog_text_button_selector));
        }
    }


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
    public void setWebMsg(String content) {
        if (dialog_msg != null) {
            // Renders the string as HTML and enables tapping on its links.
            dialog_msg.setText(Html.fromHtml(content));
            dialog_msg.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }


    public void setOnCancelListener(DialogInterface.OnCancelListener listener) {
        dialog.setOnCancelListener(listener);
    }


    public void setCancelable(boolean flag) {
        if (dialog != null) {
            dialog.setCancelable(flag);
        }
    }


    public void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }


    public void showDialog() {
        if (dialog != null) {
            dialog.show();
        }
    }

    public void setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
    }

    public void setClickListener(ClickListener listener) {
        clickListener = listener;
        // Only here do the buttons get handlers; a second call replaces both handlers and the
        // listener.
        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	// The click is recorded for tracing first, before dismissal or callback.
            	NBSEventTrace.onClickEvent(v);
                // When true, dismissal comes before the callback; when false, the dialog remains
                // open for the caller to close.
                if (needDismissDialog) {
                    dismissDialog();
                }
                dealWithConfirmButtonClick(v);
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);//添加onClick事件的统计结果
                if (needDismissDialog) {
                    dismissDialog();
                }
                dealWithCancelButtonClick(v);
            }
        });
    }

    /**
     * A missing listener makes this a no-op, so a tap then only dismisses, if enabled.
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
    public void setWidthAndGravity(double width, int gravity, boolean isAnimation) {
        Window window = dialog.getWindow();

        // Display width in pixels, taken from the dialog context's default display.
        Display display = ((WindowManager) dialog.getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();

        if (isAnimation) {
            // The animation style is applied only when requested; otherwise the window keeps its
            // current animation.
            window.setWindowAnimations(R.style.task_filter_style);
        }
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = gravity;
        // Fraction of display width: 0.875 × 1080 pixels gives 945, truncated by the int cast.
        layoutParams.width = (int) (display.getWidth() * width);// 设置宽度
        layoutParams.alpha = 1.0f;
        window.setAttributes(layoutParams);
    }

    // Android 的返回键事件
    private DialogInterface.OnKeyListener onKeyListener = new DialogInterface.OnKeyListener() {

        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            // Only the key-down action triggers the callback, so a single press is reported once.
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            	dealWithBackKeyClick(dialog);
            }

            // The key is left unconsumed, so after the callback the dialog's default back
            // behaviour still applies.
            return false;
        }
    };

}
