/*
 * Handles the buttons of the trade-password prompt that HuodongDetailActivity820 shows before a
 * task is booked. Confirm validates the trimmed password and shows problems in
 * activity.errorMessageView. On success it hands the encrypted password and the task id to
 * activity.appointTask. Cancel closes activity.tradePwdDialog, and the back key is ignored here.
 */
package com.galrarel.qianbao.im.ui.task.huodong;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.content.Context;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.QianbaoApplication;
import com.galrarel.qianbao.im.model.task.task.TaskItemModel;
import com.galrarel.qianbao.im.utils.CheckUtil;
import com.galrarel.qianbao.im.utils.Utils;
import com.galrarel.qianbao.im.utils.sharedpreference.UserShareedpreference;
import com.galrarel.qianbao.im.views.MyPromptDialog;

// Referenced classes of package com.galrarel.qianbao.im.ui.task.huodong:
//            HuodongDetailActivity820

final class AppointPasswordDialogListener
    implements MyPromptDialog.ClickListener
{

    final HuodongDetailActivity820 activity;
    final EditText passwordInput;
    /**
     * Source of the task id sent with the booking.
     */
    final TaskItemModel taskItem;

    AppointPasswordDialogListener(HuodongDetailActivity820 activity, EditText passwordInput, TaskItemModel taskItem)
    {
        this.activity = activity;
        this.passwordInput = passwordInput;
        this.taskItem = taskItem;
    }

    @Override
    public final void backKeyClick(DialogInterface dialog)
    {
    }

    @Override
    public final void cancelButtonClick(View view)
    {
        activity.tradePwdDialog.dismissDialog();
    }

    @Override
    public final void confirmButtonClick(View view)
    {
        String password = passwordInput.getText().toString().trim();
        // Blank or whitespace-only input shows a fixed prompt without calling the format check.
        if (TextUtils.isEmpty(password))
        {
            activity.errorMessageView.setVisibility(View.VISIBLE);
            activity.errorMessageView.setText("\u8bf7\u8f93\u5165\u4ea4\u6613\u5bc6\u7801");
        } else
        {
            // Password format check. On a pass, the error line is hidden before the request starts
            // so an old message does not linger.
            if (CheckUtil.verifyPayPwd(password))
            {
                activity.errorMessageView.setVisibility(View.GONE);
                // The password is encrypted with a name read from user preferences. The task id is
                // turned into a string by appending it to an empty StringBuilder.
                activity.appointTask(Utils.getEncryptValue(password, UserShareedpreference.getScryptName(QianbaoApplication.getInstance())), (new StringBuilder()).append(taskItem.getTaskId()).toString());
                ((InputMethodManager)activity.mContext.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(passwordInput.getWindowToken(), 0);
                return;
            }
            // On a failed format check, focus returns to the input so the user can retype, and a
            // resource string replaces the error text.
            passwordInput.requestFocus();
            activity.errorMessageView.setVisibility(View.VISIBLE);
            activity.errorMessageView.setText(R.string.password_invalid);
            return;
        }
    }
}
