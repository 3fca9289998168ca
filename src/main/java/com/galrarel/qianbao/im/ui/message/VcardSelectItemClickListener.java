/*
 * Returns the tapped contact to the caller. It copies the Friend's id, nickname, avatar URL and
 * vcard type onto the activity, puts them in the result intent with RESULT_OK and finishes.
 */
package com.galrarel.qianbao.im.ui.message;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.galrarel.qianbao.im.model.friends.Friend;

final class VcardSelectItemClickListener implements AdapterView.OnItemClickListener {
    final ChatVcardListActivity activity;
    VcardSelectItemClickListener(ChatVcardListActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view,
                            int position, long id) {
        Intent intent = activity.getIntent();
        intent.getIntExtra("msgtype", 4);
        intent.getStringExtra("userId");
        // The item comes from whichever adapter the list currently holds, all contacts or search
        // results, so the position maps to the list on screen.
        Friend friend = (Friend)adapterView.getAdapter().getItem(position);
        activity.vcardType = friend.vcardType;
        activity.selectedUserId = friend.userId;
        activity.selectedAvatarUrl = friend.avatarUrl;
        activity.selectedNickName = friend.nickName;
        Intent data = new Intent();
        data.putExtra("recommendedUserId", activity.selectedUserId);
        data.putExtra("recommendedUserName", activity.selectedNickName);
        data.putExtra("recommendedUserAvatar", activity.selectedAvatarUrl);
        data.putExtra("recommendedVcardType", activity.vcardType);
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }
}
