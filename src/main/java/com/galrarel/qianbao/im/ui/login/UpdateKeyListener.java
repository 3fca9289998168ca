package com.galrarel.qianbao.im.ui.login;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Sends the back key to the update manager instead of letting it dismiss the dialog.
 */
final class UpdateKeyListener
    implements android.content.DialogInterface.OnKeyListener
{

    final UpdateDialogFragment fragment;

    UpdateKeyListener(UpdateDialogFragment updatedialogfragment)
    {
        fragment = updatedialogfragment;
    }

    public final boolean onKey(DialogInterface dialoginterface, int i, KeyEvent keyevent)
    {
        // 4 is KEYCODE_BACK and 0 is ACTION_DOWN; returning true uses up the event so the dialog
        // stays open.
        if (i == 4 && keyevent.getAction() == 0)
        {
            com.galrarel.qianbao.im.ui.login.UpdateDialogFragment.updateManager.onBackPressed();
            return true;
        } else
        {
            return false;
        }
    }
}
