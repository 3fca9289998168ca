/*
 * Handles the social authorization results for the three message codes listed above. A null
 * SocialLogin in message.obj means authorization failed, and only a short toast is shown.
 * Otherwise, when the host is SecurityPrivacyActivity, it asks that activity to show a dialog with
 * the bind-status layout. Any other message code only hides the waiting dialog.
 */
package com.galrarel.qianbao.im.ui.set;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.socaillogin.SocialLogin;
import com.galrarel.qianbao.im.ui.BaseActivity;

/**
 * 绑定第三方账号的授权结果（8001微博、8002 QQ、8003微信）：授权失败时提示；
 * 授权成功时显示绑定结果，账号与安全页随之刷新。
 */
final class ThirdLoginBindHandler extends Handler {
    final BaseActivity activity;

    ThirdLoginBindHandler(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            case 8001:
            case 8002:
            case 8003:
                // A message with one of these codes must carry a SocialLogin or null; any other
                // object makes this cast throw ClassCastException.
                SocialLogin socialLogin = (SocialLogin) message.obj;
                if (socialLogin == null) {
                    Toast.makeText(activity, "\u6388\u6743\u5931\u8D25", Toast.LENGTH_SHORT).show();
                    return;
                }
                // A host other than SecurityPrivacyActivity gets no dialog for a successful
                // authorization.
                if (activity instanceof SecurityPrivacyActivity) {
                    ((SecurityPrivacyActivity) activity).showBindStatusDialog(R.layout.dialog_bind_status);
                }
                return;
            default:
                activity.hideWaitingDialog();
        }
    }
}
