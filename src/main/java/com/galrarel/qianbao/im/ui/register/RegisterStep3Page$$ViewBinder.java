/*
 * Binds RegisterStep3Page's five views: the password field, its strength label, the invite-code
 * field, the invite field's container and the register button. Only the button gets a click
 * listener, a debouncing Step3ButtonClickListener. unbind nulls the same five fields.
 */
package com.galrarel.qianbao.im.ui.register;

import android.view.View;

import butterknife.ButterKnife;

import com.galrarel.qianbao.R;

public class RegisterStep3Page$$ViewBinder<T extends RegisterStep3Page> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup fails with the quoted description if the id is absent from the inflated
        // layout.
        view = finder.findRequiredView(source, R.id.psw_ed, "field 'pswEd'");
        target.pswEd = finder.castView(view, R.id.psw_ed, "field 'pswEd'");
        view = finder.findRequiredView(source, R.id.psw_tips, "field 'pswTips'");
        target.pswTips = finder.castView(view, R.id.psw_tips, "field 'pswTips'");
        view = finder.findRequiredView(source, R.id.invite_ed, "field 'inviteEd'");
        target.inviteEd = finder.castView(view, R.id.invite_ed, "field 'inviteEd'");
        view = finder.findRequiredView(source, R.id.invite_parent, "field 'inviteParent'");
        target.inviteParent = finder.castView(view, R.id.invite_parent, "field 'inviteParent'");
        view = finder.findRequiredView(source, R.id.reg_bt, "field 'regBt' and method 'onClick'");
        target.regBt = finder.castView(view, R.id.reg_bt, "field 'regBt'");
        view.setOnClickListener(new Step3ButtonClickListener(this, target));
    }

    @Override
    public void unbind(T target) {
        target.pswEd = null;
        target.pswTips = null;
        target.inviteEd = null;
        target.inviteParent = null;
        target.regBt = null;
    }
}
