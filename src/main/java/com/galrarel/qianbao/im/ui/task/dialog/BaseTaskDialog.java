/*
 * Base for the task dialogs. The constructor inflates the subclass layout into a keyboard-closing
 * dialog, binds the shared views and sizes the window, and the setters then adjust the title,
 * message and buttons. Clicks and back presses go through separate listener classes into
 * onConfirm, onCancel and onBackKey, which forward to the Callback only if one is set. The buttons
 * respond only after setCallback has run, since that is where their click listeners are attached.
 */
package com.galrarel.qianbao.im.ui.task.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.QianbaoApplication;
import com.galrarel.qianbao.im.views.SoftKeyboardCloseDialog;

public abstract class BaseTaskDialog {

    /**
     * dialog监听
     */
    public interface Callback {
        void onConfirm();
        void onCancel();
        void onBack();
    }

    private View buttonBar;

    public Context context = null;
    private LinearLayout wrapperLayout = null;
    private SoftKeyboardCloseDialog dialog = null;
    protected Callback callback = null;
    private TextView titleText = null;
    private TextView hintText = null;
    protected TextView confirmButton = null;
    protected TextView cancelButton = null;
    private ImageView closeIcon = null;
    public LinearLayout rootLayout = null;
    protected TextView messageText = null;
    private RelativeLayout extraLayout = null;
    /**
     * When true, the confirm and cancel listeners dismiss the dialog before calling back. Set it
     * to false to keep the dialog open after a button press.
     */
    public boolean autoDismiss = true;

    /**
     * 返回布局文件
     */
    public abstract int getLayoutId();

    protected final void onBackKey() {
        if (callback != null) {
            callback.onBack();
        }
    }

    /**
     * The field initializer runs before the constructor body, so the listener already exists when
     * the constructor registers it.
     */
    private DialogInterface.OnKeyListener keyListener = new BackKeyListener(this);

    /**
     * getLayoutId and bindViews are called here, from the superclass constructor, before any
     * subclass field initializers run. A subclass field assigned in bindViews must therefore have
     * no initializer, or it would be reset once this constructor returns.
     */
    public BaseTaskDialog(Context context) {
        this.context = context;
        WindowManager.LayoutParams wrapper = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog = new SoftKeyboardCloseDialog(context, R.style.BankListDialog);
        View view = LayoutInflater.from(context).inflate(getLayoutId(), null);
        bindViews(view);
        dialog.addContentView(view, wrapper);
        dialog.setOnKeyListener(keyListener);
        dialog.setCanceledOnTouchOutside(true);

        Window window = dialog.getWindow();
        Display display = ((WindowManager) dialog.getContext()
                .getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        // The width is seven eighths of the display width, so a 1080 px display gives 945 px. Only
        // the width is changed here.
        lp.width = (int) (display.getWidth() * 0.875);
        lp.alpha = 1.0f;
        dialog.getWindow().setAttributes(lp);
    }

    public final void showCancelOnly() {
        confirmButton.setVisibility(View.GONE);
        cancelButton.setVisibility(View.VISIBLE);
    }

    public final void requireCloseInput() {
        dialog.setNeedCloseInput(true);
    }

    /**
     * Overrides must call super first so the shared button and text views get bound. Any id
     * missing from the layout leaves its field null, which the null-checked setters tolerate.
     */
    public void bindViews(View view) {
        buttonBar = view.findViewById(R.id.ll_dialog_button);
        confirmButton = (TextView) view.findViewById(R.id.btn_confirm);
        cancelButton = (TextView) view.findViewById(R.id.btn_cancel);
        titleText = (TextView) view.findViewById(R.id.textView3);
        messageText = (TextView)view.findViewById(R.id.textView2);
    }

    public final boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public final void showGrabFailedTitle() {
        if (titleText != null) {
            titleText.setText(R.string.task_grab_failed);
        }
    }

    public final void setTitle(String text) {
        if (titleText != null) {
            titleText.setText(text);
        }
    }

    /**
     * This setter has no null check, so the layout must provide textView2.
     */
    public final void setMessage(CharSequence titleText) {
        messageText.setText(titleText);
    }
    public final void showGrabFailedHint() {
        if (messageText != null) {
            messageText.setText(R.string.task_grab_failed_hint);
        }
    }

    public final void setConfirmTextRes(int res) {
        if (confirmButton != null) {
            confirmButton.setText(res);
        }
    }

    /**
     * Also switches the label colour to the white colour resource.
     */
    public final void setConfirmLabel(String text) {
        if (confirmButton != null) {
            confirmButton.setText(text);
            confirmButton.setTextColor(QianbaoApplication.getInstance().getResources().getColorStateList(R.color.white));
        }
    }

    public final void setCancelToContinue() {
        if (cancelButton != null) {
            cancelButton.setText(R.string.taskhelper_promotion_continuation);
        }
    }

    public final void hideTitle() {
        if (titleText != null) {
            titleText.setVisibility(View.GONE);
        }
    }

    public final void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public final void show() {
        if (dialog != null) {
            dialog.show();
        }
    }

    /**
     * Both buttons must be bound, because they are used here without a null check.
     */
    public void setCallback(Callback callback) {
        this.callback = callback;
        confirmButton.setOnClickListener(new ConfirmClickListener(this));
        cancelButton.setOnClickListener(new CancelClickListener(this));
    }

    public final void onConfirm() {
        if (callback != null) {
            callback.onConfirm();
        }
    }

    public final void onCancel() {
        if (callback != null) {
            callback.onCancel();
        }
    }

}
