/*
 * Cancel listener that closes the owning PacketPasswordDialog through its dismissDialog method
 * whenever the prompt is cancelled, for example with the back key.
 */
package com.galrarel.qianbao.im.ui.near;

import android.content.DialogInterface;

final class DismissCancelListener implements DialogInterface.OnCancelListener {
	
	 final PacketPasswordDialog owner;
	 
	 DismissCancelListener(PacketPasswordDialog owner){
		 this.owner = owner;
	 }

    @Override
    public final void onCancel(DialogInterface dialog) {
        owner.dismissDialog();
    }
}
