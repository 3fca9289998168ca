/*
 * Helper class with only static members; its one method opens ModifyEmailActivity for the given
 * email and sends no network request of its own.
 */
package com.galrarel.qianbao.im.ui.set;

import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.userinfo.modification.ModifyEmailActivity;

/**
 * 绑定或更换邮箱：打开邮箱修改页（已绑定的邮箱作为当前邮箱带过去）。
 */
final class EmailBindApi {

    /**
     * The private constructor means the class is never instantiated; callers use the static method
     * directly.
     */
    private EmailBindApi() {
    }

    static void requestPasswordProtectQuestion(BaseActivity activity, String email,
                                               com.android.volley.Response.ErrorListener errorListener) {
        ModifyEmailActivity.start(activity, email);
    }
}
