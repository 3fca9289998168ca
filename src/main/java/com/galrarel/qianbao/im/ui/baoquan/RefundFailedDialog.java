/*
 * Shows a bottom full-width dialog with the reason a refund failed, and reports back presses to a
 * BackPressListener. newInstance keeps one shared instance and rewrites its error message
 * argument, which createRootView reads when the view is built. RefundFailedKeyListener reads the
 * package-visible listener field. onDestroy clears the shared instance.
 */
package com.galrarel.qianbao.im.ui.baoquan;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.views.BottomFullWidthDialogFragment;

public class RefundFailedDialog extends BottomFullWidthDialogFragment
{

    private static final String ERROR_MSG_KEY = "error_msg_key";
    private static RefundFailedDialog instance;
    /**
     * Read by RefundFailedKeyListener when the back key is released.
     */
    BackPressListener listener;

    /**
     * Stores the message in the shared instance's arguments, either rewriting an existing bundle
     * or attaching a new one.
     */
    public static RefundFailedDialog newInstance(String errorMessage)
    {
        if (instance == null)
        {
            instance = new RefundFailedDialog();
            Bundle bundle = new Bundle();
            bundle.putString(ERROR_MSG_KEY, errorMessage);
            instance.setArguments(bundle);
        } else
        {
            Bundle bundle = instance.getArguments();
            if (bundle != null)
            {
                bundle.putString(ERROR_MSG_KEY, errorMessage);
            } else
            {
                bundle = new Bundle();
                bundle.putString(ERROR_MSG_KEY, errorMessage);
                instance.setArguments(bundle);
            }
        }
        return instance;
    }

    public final void setListener(BackPressListener listener)
    {
        this.listener = listener;
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        if (instance == this)
        {
            instance = null;
        }
    }

    @Override
    protected void modifyDialogProperty(@NonNull Dialog dialog)
    {
        // Back still cancels the dialog because the key listener returns false, but touches
        // outside it do not.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(new RefundFailedKeyListener(this));
    }

    @Override
    protected int getRootViewLayoutId()
    {
        return R.layout.refund_failed_dialogfragment;
    }

    @Override
    protected void createRootView(@NonNull View rootView, @Nullable Bundle savedInstanceState)
    {
        String errorMessage = null;
        Bundle bundle = getArguments();
        if (bundle != null)
        {
            errorMessage = bundle.getString(ERROR_MSG_KEY);
        }
        TextView messageView = (TextView) rootView.findViewById(R.id.fail_message);
        // A null or empty message shows the empty_string resource instead of the fail_reason
        // template.
        if (TextUtils.isEmpty(errorMessage))
        {
            messageView.setText(R.string.empty_string);
        } else
        {
            messageView.setText(getString(R.string.fail_reason, errorMessage));
        }
    }
}
