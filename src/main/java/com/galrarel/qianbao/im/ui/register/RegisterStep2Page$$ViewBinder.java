/*
 * Binds the seven views of RegisterStep2Page by id. The change-number, resend and voice-verify
 * views each get their own debouncing click listener, built with this binder and the target page.
 * unbind sets all seven fields back to null.
 */
package com.galrarel.qianbao.im.ui.register;

import android.view.View;

import butterknife.ButterKnife;

import com.galrarel.qianbao.R;

public class RegisterStep2Page$$ViewBinder<T extends RegisterStep2Page> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description when the layout lacks the id. So an
        // id renamed in the layout must be renamed here too.
        view = finder.findRequiredView(source, R.id.tips, "field 'tips'");
        target.tips = finder.castView(view, R.id.tips, "field 'tips'");
        view = finder.findRequiredView(source, R.id.change_tel, "field 'changeTel' and method 'onClick'");
        target.changeTel = finder.castView(view, R.id.change_tel, "field 'changeTel'");
        // Each clickable view gets a separate listener instance, and each instance holds both this
        // binder and the page.
        view.setOnClickListener(new ChangeTelClickListener(this, target));
        view = finder.findRequiredView(source, R.id.pswView, "field 'pswView'");
        target.pswView = finder.castView(view, R.id.pswView, "field 'pswView'");
        view = finder.findRequiredView(source, R.id.count, "field 'count'");
        target.count = finder.castView(view, R.id.count, "field 'count'");
        view = finder.findRequiredView(source, R.id.count_parent, "field 'countParent'");
        target.countParent = finder.castView(view, R.id.count_parent, "field 'countParent'");
        view = finder.findRequiredView(source, R.id.resend_sms_code, "field 'resendSmsCode' and method 'onClick'");
        target.resendSmsCode = finder.castView(view, R.id.resend_sms_code, "field 'resendSmsCode'");
        view.setOnClickListener(new ResendSmsCodeClickListener(this, target));
        view = finder.findRequiredView(source, R.id.speech_verify, "field 'speechVerify' and method 'onClick'");
        target.speechVerify = finder.castView(view, R.id.speech_verify, "field 'speechVerify'");
        view.setOnClickListener(new SpeechVerifyClickListener(this, target));
    }

    @Override
    public void unbind(T target) {
        // Runs from the page's onDestroy through ButterKnife.unbind. After it, any use of these
        // fields on the page finds null.
        target.tips = null;
        target.changeTel = null;
        target.pswView = null;
        target.count = null;
        target.countParent = null;
        target.resendSmsCode = null;
        target.speechVerify = null;
    }
}
