/*
 * Wraps a SoftKeyboardCloseDialog that shows the task_appoint_succeed layout, sized to 87.5% of
 * the screen width and centred when it is built. The middle text is filled by setMoney, which
 * formats an amount into a string resource and renders it as HTML. A text confirm button and an
 * image cancel button are wired by setClickListener. Clicks and the back key are routed through
 * the dealWith methods to the one stored ClickListener. A button click first dismisses the dialog
 * unless needDismissDialog is false. The views are found once in the constructor, so setters work
 * before or after showDialog.
 */
package com.galrarel.qianbao.im.views;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.QianbaoApplication;

public class TaskAppointSucceedDialog {

	/**
	 * These are the modes for setButtonVisiableModel. Any other value hides both buttons but
	 * leaves the button row and middle_view unchanged.
	 */
	public static final int ONLY_BUTTONCONFIRM_VISIABLE = 1;
	public static final int ONLY_BUTTONCANCEL_VISIABLE = 2;
	public static final int BOTH_BUTTON_VISIABLE = 3;
	public static final int BOTH_BUTTON_GONE = 4;

    private Context mContext = null;

    private LinearLayout ll_main = null;

    private SoftKeyboardCloseDialog dialog = null;

    private ClickListener clickListener = null;

    private TextView title = null;
    private TextView dialog_msg = null;
    private TextView btn_confirm = null;
    /**
     * This is an ImageView here, so it has no text to set. setButtonVisiableModel and
     * setClickListener treat it like any other view.
     */
    private ImageView btn_cancel = null;
    private ImageView titele_Icon = null;
    private View ll_dialog_button;
    public LinearLayout content_area = null;

    private TextView middle_view = null;

    private RelativeLayout titleLayout = null;
    
	/**
	 * This is checked when a button is clicked, so it can be changed even after setClickListener
	 * has run.
	 */
	boolean needDismissDialog = true;
    
    public void setNeedDismissDialog(boolean needDismissDialog) {
		this.needDismissDialog = needDismissDialog;
	}
    
    /**
     * This only ever hides middle_view and the button row and never restores them. Mode 1 or 2
     * therefore also hides the amount written by setMoney. BOTH_BUTTON_GONE hides the row, and a
     * later BOTH_BUTTON_VISIABLE call leaves the row hidden.
     */
    public void setButtonVisiableModel(int mode){
    	btn_confirm.setVisibility((mode == ONLY_BUTTONCONFIRM_VISIABLE || 
    			mode == BOTH_BUTTON_VISIABLE) ? View.VISIBLE : View.GONE);
    	btn_cancel.setVisibility((mode == ONLY_BUTTONCANCEL_VISIABLE  || 
    			mode == BOTH_BUTTON_VISIABLE) ? View.VISIBLE : View.GONE);
    	if(mode == ONLY_BUTTONCONFIRM_VISIABLE || mode == ONLY_BUTTONCANCEL_VISIABLE){
    		middle_view.setVisibility(View.GONE);
    	}
    	if(mode == BOTH_BUTTON_GONE){
    		ll_dialog_button.setVisibility(View.GONE);
    	}
    }
    
    /**
     * This hides the button row so that only the text views remain visible.
     */
    public void onlyMiddViewVisible(){
    	 if (titleLayout != null) {
    	 	titleLayout.setVisibility(View.GONE);
    	 }
    	 ll_dialog_button.setVisibility(View.GONE);
    }
    
    /**
     * Only the back key's ACTION_DOWN is reported, so its ACTION_UP does not report the same press
     * again. Returning false lets the dialog still cancel on back when it is cancelable.
     */
    private DialogInterface.OnKeyListener onKeyListener = new DialogInterface.OnKeyListener() {
		@Override
		public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
			if(keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN){
				dealWithBackKeyClick(dialog);
    		}
			return false;
		}
	};

    public TaskAppointSucceedDialog(Context context) {
        this(context, R.style.BankListDialog);
    }
    
    /**
     * Everything is built here: the layout is inflated, the views are looked up, and the key
     * listener and window size are set, so callers can use the setters immediately. The
     * WRAP_CONTENT params size only the content view.
     */
    public TaskAppointSucceedDialog (Context context, int theme) {
        mContext = context;
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        // The dialog uses the given theme. The one-argument constructor passes
        // R.style.BankListDialog.
        dialog = new SoftKeyboardCloseDialog(mContext, theme);
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.task_appoint_succeed, null);
        ll_dialog_button = contentView.findViewById(R.id.ll_dialog_button);
        btn_confirm = (TextView) contentView.findViewById(R.id.btn_confirm);

        // Only the button row, both buttons and middle_view are looked up. title, dialog_msg,
        // content_area, titele_Icon and titleLayout stay null, so the title and message setters do
        // nothing, and hideTitleLayout and onlyMiddViewVisible leave the title alone.
        btn_cancel = (ImageView) contentView.findViewById(R.id.btn_cancel);

        middle_view = (TextView) contentView.findViewById(R.id.textView2);
        
        dialog.addContentView(contentView, lp);
        dialog.setOnKeyListener(onKeyListener);
        // Outside touches cancel the dialog unless a caller turns this off through
        // setCanceledOnTouchOutside.
        dialog.setCanceledOnTouchOutside(true);
        // This sets the window width to 87.5% of the display, centred, replacing the wrap-content
        // width, with no drop-down animation.
        setWidthAndGravity(0.875, Gravity.CENTER, false);
        
    }

    /**
     * This can only switch the flag on; this class has no way to clear it.
     */
    public void setNeedCloseInput(){
        dialog.setNeedCloseInput(true);
    }

    public Dialog getDialog() {
        return dialog;
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void setTitle(int resId) {
        if (title != null) {
            title.setText(resId);
        }
    }

    public void setTitle(String text) {
        if (title != null) {
            title.setText(text);
        }
    }

    
    public void hideTitleLayout(){
    	if (titleLayout != null) {
    		titleLayout.setVisibility(View.GONE);
    	}
    }

    public void SetTitleIcon(int imageId){
    	if(titele_Icon != null){
    		titele_Icon.setVisibility(View.GONE);
    		titele_Icon.setImageResource(imageId);
    	}
    }

    public void setCustomView(View view){
        if(view != null && content_area != null){
            if(dialog_msg != null)
                dialog_msg.setVisibility(View.GONE);
            content_area.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    public void setConfirmButtonText(int resId) {
        if (btn_confirm != null) {
            btn_confirm.setText(resId);
        }
    }

    /**
     * Here resId is a colour state list for the text colour. The single-String form resets the
     * colour to dialog_text_button_selector, and the int form keeps the current colour.
     */
    public void setConfirmButtonText(String text,int resId) {
    	if (btn_confirm != null) {
    		btn_confirm.setText(text);
    		btn_confirm.setTextColor(QianbaoApplication.getInstance().getResources().getColorStateList(resId));
    	}
    }

    public void setConfirmButtonText(String text) {
        if (btn_confirm != null) {
            btn_confirm.setText(text);
            btn_confirm.setTextColor(QianbaoApplication.getInstance().getResources().getColorStateList(R.color.dialog_text_button_selector));
        }
    }
    
    public void setMsg(int resId) {
        if (dialog_msg != null) {
            dialog_msg.setText(resId);
        }
    }

    public void setMsg(String text) {
        if (dialog_msg != null) {
            dialog_msg.setText(text);
        }
    }

    public void setWebMsg(String text) {
        if (dialog_msg != null) {
            dialog_msg.setText(Html.fromHtml(text));
            dialog_msg.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * This listener fires on cancel through back or an outside touch, not when a button handler
     * calls dismissDialog.
     */
    public void setOnCancelListener(OnCancelListener listener){
        dialog.setOnCancelListener(listener);
    }

    /**
     * When this is false, back no longer closes the dialog, but onKeyListener runs first and still
     * reports backKeyClick.
     */
    public void setCancelable(boolean enabePreferencesHelperle) {
        if (dialog != null) {
            dialog.setCancelable(enabePreferencesHelperle);
        }
    }

    public void dismissDialog() {
        if (dialog != null)
        dialog.dismiss();
    }

    public void showDialog() {
        if (dialog != null)
        dialog.show();
    }
    
    /**
     * The money argument is substituted into the appiont_money string by String.format, and the
     * whole result is parsed as HTML, so markup from the resource or from money is rendered rather
     * than shown literally. It replaces any earlier text in middle_view and uses the context given
     * to the constructor.
     */
    public void setMoney(String money){
    	String str = String.format(mContext.getString(R.string.appiont_money),money);
    	middle_view.setText(Html.fromHtml(str));
    }

    public void setCanceledOnTouchOutside(boolean enable) {
        dialog.setCanceledOnTouchOutside(enable);
    }

    /**
     * No click handlers exist until this runs. Each later call replaces the listener and both
     * handlers. A click is reported to NBSEventTrace, the dialog is dismissed if needDismissDialog
     * is true, and only then is the listener called, so the listener can show the dialog again.
     */
    public void setClickListener(ClickListener listener) {
        clickListener = listener;
        btn_confirm.setOnClickListener(new OnClickListener() {
            
            @Override
            public void onClick(View v) {
            	NBSEventTrace.onClickEvent(v);
            	if(needDismissDialog){
            		dismissDialog();
            	}
    			dealWithConfirmButtonClick(v);
            }
        });
        btn_cancel.setOnClickListener(new OnClickListener() {
            
            @Override
            public void onClick(View v) {
            	NBSEventTrace.onClickEvent(v);
            	if(needDismissDialog){
            		dismissDialog();
            	}
            	dealWithCancelButtonClick(v);
            }
        });
    }

    /**
     * Each dealWith method is a no-op until setClickListener has stored a listener.
     */
    final void dealWithConfirmButtonClick (View v) {
        if (clickListener != null) {
            clickListener.confirmButtonClick(v);
        }
    }

    final void dealWithCancelButtonClick (View v) {
        if (clickListener != null) {
            clickListener.cancelButtonClick(v);
        }
    }

    final void dealWithBackKeyClick (DialogInterface dialog) {
        if (clickListener != null) {
            clickListener.backKeyClick(dialog);
        }
    }

    /**
     * All three callbacks must be implemented, even when a button is hidden or never clicked.
     */
    public interface ClickListener {
        // click listener on confirm Button
        public void confirmButtonClick(View v);
        public void cancelButtonClick(View v);
        public void backKeyClick(DialogInterface dialog);
    }

   /**
    * This reads the window attributes, changes only gravity, width and alpha, and writes them
    * back. Width is the display width times the fraction, cast to int: for example, 1080 × 0.875 =
    * 945 pixels. The drop-down animation is applied only when isDropDownAnimation is true and is
    * not removed on a later false call.
    */
   public void setWidthAndGravity(double widthPercentOfScreen, int gravity, boolean isDropDownAnimation){
		Window window = dialog.getWindow();
		WindowManager wm = (WindowManager) dialog.getContext()
		.getSystemService(Activity.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();

		if(isDropDownAnimation)
			window.setWindowAnimations(R.style.task_filter_style);

		WindowManager.LayoutParams p = window.getAttributes(); // 获取对话框当前的参数值

		p.gravity = gravity;
		p.width = (int)( display.getWidth() * widthPercentOfScreen ); 		// 设置宽度为屏幕的 widthPercentOfScreen
		p.alpha = 1.0f; 			// 设置对话框的透明度

		window.setAttributes(p);
	}

}
