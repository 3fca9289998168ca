/*
 * Binds RegisterStep1Page's three views by id and sends clicks on the protocol text and the next
 * button to their page methods through debouncing listeners. unbind clears the same three fields.
 */
package com.galrarel.qianbao.im.ui.register;

import android.view.View;

import butterknife.ButterKnife;

import com.galrarel.qianbao.R;

public class RegisterStep1Page$$ViewBinder<T extends RegisterStep1Page> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description when the id is missing from the
        // layout. So every id bound here must stay in the layout.
        view = finder.findRequiredView(source, R.id.name_ed, "field 'nameEd'");
        target.nameEd = finder.castView(view, R.id.name_ed, "field 'nameEd'");
        view = finder.findRequiredView(source, R.id.reg_protocal, "field 'regProtocal' and method 'onProtocalClick'");
        target.regProtocal = finder.castView(view, R.id.reg_protocal, "field 'regProtocal'");
        view.setOnClickListener(new Step1ProtocolClickListener(this, target));
        view = finder.findRequiredView(source, R.id.next_bt, "field 'nextBt' and method 'onClick'");
        target.nextBt = finder.castView(view, R.id.next_bt, "field 'nextBt'");
        view.setOnClickListener(new Step1NextClickListener(this, target));
    }

    @Override
    public void unbind(T target) {
        target.nameEd = null;
        target.regProtocal = null;
        target.nextBt = null;
    }
}
