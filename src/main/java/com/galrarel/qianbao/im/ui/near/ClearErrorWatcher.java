/*
 * Text watcher on the payment password field of a PacketPasswordDialog: any edit to the field
 * clears and hides the dialog's error line, so an old validation message goes away as soon as the
 * user types again.
 */
package com.galrarel.qianbao.im.ui.near;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

final class ClearErrorWatcher implements TextWatcher {

    final PacketPasswordDialog owner;

    ClearErrorWatcher(PacketPasswordDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void afterTextChanged(Editable s) {}

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count,
            int after) {}

    @Override
    public final void onTextChanged(CharSequence s, int start, int before,
            int count) {
        owner.errorText.setText("");
        owner.errorText.setVisibility(View.GONE);
    }

}
