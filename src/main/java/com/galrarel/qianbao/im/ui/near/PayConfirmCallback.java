/*
 * Security check callback that decides whether the password prompt may open. Only when status,
 * needReinit and forward are all true does it show the PacketPasswordDialog with the stored
 * activity, packet, user id and note. If any flag is false, it dismisses the owner's dialog
 * instead.
 */
package com.galrarel.qianbao.im.ui.near;

import com.galrarel.qianbao.im.model.near.PacketItem;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.set.SecurityBindingChecker;

final class PayConfirmCallback implements SecurityBindingChecker.SecurityCheckCallback {

    final PacketPasswordDialog owner;
    final BaseActivity activity;
    final PacketItem packetItem;
    final String qbUserId;
    final String noteContent;
    
    PayConfirmCallback(PacketPasswordDialog owner, BaseActivity activity, PacketItem packetItem, String qbUserId, String noteContent) {
        this.owner = owner;
        this.activity = activity;
        this.packetItem = packetItem;
        this.qbUserId = qbUserId;
        this.noteContent = noteContent;
    }

    @Override
    public final void onAuthResult(boolean status, boolean needReinit,
            boolean forward) {
        // dismissDialog checks for null, so this branch is harmless when no prompt has been shown
        // yet.
        if (!status || !needReinit || !forward) {
            owner.dismissDialog();
            return;
        }

        owner.showPasswordDialog(activity, packetItem, qbUserId, noteContent);
    }
}
