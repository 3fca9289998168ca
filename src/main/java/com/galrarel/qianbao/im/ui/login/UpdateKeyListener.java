/*
 * Intercepts the back key on the update dialog and passes it to the shared UpdateManager, so the
 * dialog does not handle it itself.
 */
package com.galrarel.qianbao.im.ui.login;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class UpdateKeyListener
    implements android.content.DialogInterface.OnKeyListener
{

    final UpdateDialogFragment fragment;

    UpdateKeyListener(UpdateDialogFragment fragment)
    {
        this.fragment = fragment;
    }

    public final boolean onKey(DialogInterface dialoginterface, int keyCode, KeyEvent keyevent)
    {
        // Returning true uses up the event so the dialog
        // stays open.
        if (keyCode == KeyEvent.KEYCODE_BACK && keyevent.getAction() == KeyEvent.ACTION_DOWN)
        {
            // Matching only ACTION_DOWN means one press calls onBackPressed once.
            com.galrarel.qianbao.im.ui.login.UpdateDialogFragment.updateManager.onBackPressed();
            return true;
        } else
        {
            // Other keys, and the back key's up action, return false and get default handling.
            return false;
        }
    }
}
