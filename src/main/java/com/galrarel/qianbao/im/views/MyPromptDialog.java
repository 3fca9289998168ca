/*
 * Wraps a SoftKeyboardCloseDialog around the inflated prompt_dialog layout, which holds a title
 * row, a message or custom content area, and a confirm/cancel button row. The constructor looks up
 * every view, attaches the key listener, lets an outside touch cancel the dialog, and sizes the
 * window before any setter runs. Callers then set the texts, button mode and listener, and call
 * showDialog. A button click dismisses the dialog first when needDismissDialog is true, then
 * forwards to the stored ClickListener. A back press is forwarded to backKeyClick but not
 * consumed.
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
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.QianbaoApplication;

public class MyPromptDialog {

    /**
     * Mode values for setButtonVisiableModel: 1 shows only confirm, 2 only cancel, 3 both, and 4
     * hides the whole button row.
     */
    public static final int ONLY_BUTTONCONFIRM_VISIABLE = 1;
    public static final int ONLY_BUTTONCANCEL_VISIABLE = 2;
    public static final int BOTH_BUTTON_VISIABLE = 3;

    public static final int BOTH_BUTTON_GONE = 4;

    private Context mContext        = null;
    private LinearLayout ll_main    = null;
    private SoftKeyboardCloseDialog dialog = null;
    private ClickListener clickListener = null;
    private TextView title         = null;
    private TextView dialog_msg    = null;
    private Button btn_confirm     = null;
    private Button btn_cancel      = null;
    private ImageView titele_Icon   = null;
    private View ll_dialog_button;
    public  LinearLayout content_area = null;
    private View middle_view;
    private RelativeLayout titleLayout;

    /**
     * Defaults to true, so either button closes the dialog before the listener runs; set false to
     * keep it open after a click.
     */
    boolean needDismissDialog = true;

    /**
     * Only back-key ACTION_DOWN is forwarded, so one press reports once and the matching ACTION_UP
     * is ignored. Returning false leaves the key unconsumed, so the dialog's default back handling
     * (cancel, if cancelable) still follows.
     */
    private DialogInterface.OnKeyListener onKeyListener = new DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            if(keyCode == KeyEvent.KEYCODE_BACK&&event.getAction()== KeyEvent.ACTION_DOWN){
                dealWithBackKeyClick(dialog);
            }

            return false;
        }
    };

    public void setNeedDismissDialog(boolean needDismissDialog) {
        this.needDismissDialog = needDismissDialog;
    }

    /**
     * Trace: mode 1 makes confirm VISIBLE, cancel GONE and the separator GONE. Mode 4 hides both
     * buttons and the row. The separator and row are only ever set to GONE here, so a later call
     * with 3 restores both buttons but not those. A value outside 1–4 hides both buttons and
     * leaves the row.
     */
    public void setButtonVisiableModel(int model) {
        btn_confirm.setVisibility((model == ONLY_BUTTONCONFIRM_VISIABLE || model == BOTH_BUTTON_VISIABLE) ? View.VISIBLE : View.GONE);
        btn_cancel.setVisibility((model == ONLY_BUTTONCANCEL_VISIABLE || model == BOTH_BUTTON_VISIABLE) ? View.VISIBLE : View.GONE);
        if(model == ONLY_BUTTONCONFIRM_VISIABLE || model == ONLY_BUTTONCANCEL_VISIABLE) {
            middle_view.setVisibility(View.GONE);
        }

        if(model == BOTH_BUTTON_GONE) {
            ll_dialog_button.setVisibility(View.GONE);
        }
    }
    /**
     * Leaves only the message/content area by hiding the title row and button row.
     */
    public void onlyMiddViewVisible(){
        titleLayout.setVisibility(View.GONE);
        ll_dialog_button.setVisibility(View.GONE);
    }
    public MyPromptDialog(Context ctx ) {
        this(ctx,R.style.BankListDialog);
    }

    /**
     * The dialog is built with themeResId; the one-argument constructor passes
     * R.style.BankListDialog as the default.
     */
    public MyPromptDialog(Context ctx, int themeResId) {
        // Views must be found before addContentView so the fields are set for every setter. The
        // content uses WRAP_CONTENT, and the window width is fixed afterwards.
        mContext = ctx;
        WindowManager.LayoutParams mParams  = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog                = new SoftKeyboardCloseDialog(ctx, themeResId);
        View view  	          = LayoutInflater.from(ctx).inflate(R.layout.prompt_dialog, null);
        ll_dialog_button      = view.findViewById(R.id.ll_dialog_button);
        titleLayout           = (RelativeLayout) view.findViewById(R.id.title_layout);
        title                 = (TextView) view.findViewById(R.id.title);
        dialog_msg            = (TextView) view.findViewById(R.id.dialog_msg);
        btn_confirm           = (Button) view.findViewById(R.id.btn_confirm);
        btn_cancel            = (Button) view.findViewById(R.id.btn_cancel);
        titele_Icon           = (ImageView) view.findViewById(R.id.conform_head_icon);
        content_area		  = (LinearLayout) view.findViewById(R.id.content_area);
        middle_view           = view.findViewById(R.id.textView2);
        dialog.addContentView(view, mParams);
        dialog.setOnKeyListener(onKeyListener);
        // Outside-touch cancel is on by default; setCanceledOnTouchOutside can turn it off.
        dialog.setCanceledOnTouchOutside(true);
        // Width is 87.5% of the display, e.g. a 1080 px wide display gives (int)(1080 × 0.875) =
        // 945 px, centred, with no custom animation.
        setWidthAndGravity(0.875, Gravity.CENTER, false);
    }

    public void setNeedCloseInput(){
        dialog.setNeedCloseInput(true);
    }

    public Dialog getDialog() {
        return this.dialog;
    }

    /**
     * Returns false instead of throwing when there is no dialog.
     */
    public boolean isShowing() {
        if (null != dialog) {
            return dialog.isShowing();
        }
        return false;
    }

    public void setTitle(int txtid) {
        if ( null != title) {
            title.setText(txtid);
        }
    }

    public void setTitle(String txt) {
        if ( null != title) {
            title.setText(txt);
        }
    }

    public void hideTitleLayout(){
        titleLayout.setVisibility(View.GONE);
    }

    public void SetTitleIcon( int resid ) {
        if( null != titele_Icon ) {
            titele_Icon.setVisibility(View.GONE);
            titele_Icon.setImageResource(resid);
        }
    }

    /**
     * Hides the plain message and appends the view at full width; addView adds rather than
     * replaces, so two calls show both views stacked.
     */
    public void setCustomView( View view ) {
        if ( null != view  && null != content_area ) {
            if ( null!=dialog_msg ) {
                dialog_msg.setVisibility(View.GONE);
            }
            content_area.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    public void setConfirmButtonText( int txtid ) {
        if ( null != btn_confirm ) {
            btn_confirm.setText(txtid);
        }
    }

    /**
     * btnTextColor is a color state list resource id, resolved through the application's resources
     * rather than the dialog's context.
     */
    public void setConfirmButtonText( String txt, int btnTextColor ) {
        if ( null != btn_confirm ) {
            btn_confirm.setText(txt);
            btn_confirm.setTextColor(QianbaoApplication.getInstance().getResources().getColorStateList(btnTextColor));
        }
    }

    /**
     * Unlike the int overload, this also resets the text color to dialog_text_button_selector.
     */
    public void setConfirmButtonText( String txt ) {
        if ( null != btn_confirm ) {
            btn_confirm.setText(txt);
            btn_confirm.setTextColor(QianbaoApplication.getInstance().getResources().getColorStateList(R.color.dialog_text_button_selector));
        }
    }

    public void setCancelButtonText( int txtid ) {
        if ( null != btn_cancel ){
            btn_cancel.setText(txtid);
        }
    }

    public void setCancelButtonText( String txt ) {
        if ( null != btn_cancel ){
            btn_cancel.setText(txt);
        }
    }

    public void setMsg(int txt) {
        if ( null != dialog_msg ) {
            dialog_msg.setText(txt);
        }
    }

    public void setMsg(String txt) {
        if ( null != dialog_msg ) {
            dialog_msg.setText(txt);
        }
    }
    /**
     * Parses txt as HTML, and LinkMovementMethod makes any links in it clickable.
     */
    public void setWebMsg(String txt) {
        if ( null != dialog_msg ) {
            dialog_msg.setText(Html.fromHtml(txt));
            dialog_msg.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * Runs when the dialog is cancelled, e.g. by an outside touch or an unconsumed back press, not
     * when dismissDialog is called.
     */
    public void setOnCancelListener(DialogInterface.OnCancelListener l) {
        dialog.setOnCancelListener(l);
    }

    public void setCancelable( boolean canCancel ) {
        if ( null != dialog ) {
            dialog.setCancelable(canCancel);
        }
    }

    public void dismissDialog() {
        if ( null != dialog  ) {
            dialog.dismiss();
        }
    }

    public void showDialog(){
        if ( null != dialog ) {
            dialog.show();
        }
    }

    public void setCanceledOnTouchOutside( boolean bCan) {
        dialog.setCanceledOnTouchOutside(bCan);
    }

    /**
     * Button click handlers are attached only here, so this class installs none until it is
     * called. Dismissal happens before the callback, so with needDismissDialog true the listener
     * sees an already closed dialog. The back-key path reads clickListener on each press, so a
     * later call replaces it too.
     */
    public void setClickListener( ClickListener clist) {
        clickListener = clist;
        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                if(needDismissDialog) {
                    dismissDialog();
                }
                dealWithConfirmButtonClick(v);
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                if(needDismissDialog) {
                    dismissDialog();
                }
                dealWithCancelButtonClick(v);
            }
        });
    }

    /**
     * These dispatchers ignore events while no ClickListener is set.
     */
    final void dealWithConfirmButtonClick( View v ) {
        if ( null != clickListener ) {
            clickListener.confirmButtonClick(v);
        }
    }

    final void dealWithCancelButtonClick( View v ) {
        if ( null != clickListener ) {
            clickListener.cancelButtonClick(v);
        }
    }

    final void dealWithBackKeyClick(DialogInterface dialogInterface){
        if ( null != clickListener ) {
            clickListener.backKeyClick(dialogInterface);
        }
    }

    /**
     * The animation style is applied only when needAnim is true; passing false leaves any earlier
     * one in place. lp.width is truncated to whole pixels, e.g. 720 × 0.5 = 360.
     */
    public void setWidthAndGravity(double widthScale, int gravity, boolean needAnim ) {
        Window window   =  dialog.getWindow();
        WindowManager wm = (WindowManager) dialog.getContext().getSystemService(Context.WINDOW_SERVICE);
        Display disply = wm.getDefaultDisplay();
        if ( needAnim )
            window.setWindowAnimations(R.style.task_filter_style);
        // Changes are made on the window's own attributes and written back with setAttributes so
        // they take effect.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = gravity;
        lp.width = (int) (disply.getWidth() * widthScale);
        lp.alpha = 1.0f;	// 透明度
        window.setAttributes(lp);
    }

    /** Confirm and cancel only; the back key counts as cancel. */
    public interface OnDialogClickListener {
        void onConfirm();
        void onCancel();
    }

    /**
     * Adapts the two-method listener. Both the cancel button and the back key map to onCancel, so
     * the caller cannot tell them apart. listener is dereferenced on each event, so it must be
     * non-null.
     */
    public void setClickListener(final OnDialogClickListener listener) {
        setClickListener(new ClickListener() {
            @Override
            public void confirmButtonClick(View v) {
                listener.onConfirm();
            }

            @Override
            public void cancelButtonClick(View v) {
                listener.onCancel();
            }

            @Override
            public void backKeyClick(DialogInterface dialog) {
                listener.onCancel();
            }
        });
    }

    /**
     * All three callbacks must be implemented; backKeyClick receives the dialog as a
     * DialogInterface rather than a View.
     */
    public interface ClickListener {
        public abstract void confirmButtonClick( View v ) ;
        public abstract void cancelButtonClick( View v ) ;
        public abstract void backKeyClick(DialogInterface dialog);
    }
}
