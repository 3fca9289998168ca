/*
 * Handles the choice made in the share screen's photo source dialog: camera or multi-picker. Only
 * the item button reacts; back, radio and list clicks are ignored.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.galrarel.qianbao.im.model.dialog.DialogItemContent;
import com.galrarel.qianbao.im.utils.TakePicture;
import com.galrarel.qianbao.im.views.MySelectedDialog;

final class PhotoSourceDialogListener implements MySelectedDialog.ClickListener {
    @Override
    public void itemButtonClick(View view, int dialogType, DialogItemContent dialogItemContent) {
        // Type 0 means the camera, with 2457 as the request code that comes back to the share
        // screen. Any other type opens the multi-picker.
        if(dialogType == 0) {
            TakePicture.getInstance().takePictureFromCamare(activity, 2457);
        }else{
            Intent intent = new Intent("com.galrarel.qianbao.picture.ACTION_MULTIPLE_PICK");
            // The picker may add only what remains of nine: with 4 pictures already held,
            // max_count is 5.
            intent.putExtra("max_count", 9 - activity.pictures.size());
            activity.startActivityForResult(intent, 4096);
        }
    }

    @Override
    public void backKeyClick(DialogInterface dialogInterface) {

    }

    @Override
    public void radioButtonClick(View view, int dialogType, DialogItemContent dialogItemContent) {

    }

    @Override
    public void itemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    PhotoSourceDialogListener(FriendsCircleShareActivity aty){
        this.activity = aty;
    }

    final FriendsCircleShareActivity activity;

}
