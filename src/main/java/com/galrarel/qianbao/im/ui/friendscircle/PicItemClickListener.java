/*
 * Handles taps on the share screen's picture grid. Each cell's tag holds its picture index, and -1
 * marks the add cell.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.logic.friendscircle.SharePicEntry;

final class PicItemClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        int index = (Integer)v.getTag();
        // The add cell is checked first, so it opens the photo source dialog even in delete mode.
        if(-1 == index)
            FriendsCircleShareActivity.showAddPicDialog(activity);
        else
        if(activity.deleteMode)
        {
            SharePicEntry entry = (SharePicEntry)activity.pictures.get(index);
            // The entry is marked deleted and then removed at its index. Delete mode stays on
            // while any picture remains.
            entry.deleted = true;
            activity.pictures.remove(index);
            activity.deleteMode = !activity.pictures.isEmpty();
            FriendsCircleShareActivity.updateCountLabel(activity, activity.getPicCount());
            activity.refreshPicGrid();
        } else
        {
            // Otherwise the preview gets the whole list, starts at the tapped index and returns
            // with request code 2456.
            Intent intent = new Intent(activity.mContext, SnsSharePicturePreviewActivity.class);
            intent.putParcelableArrayListExtra("datas", activity.pictures);
            intent.putExtra("index", index);
            activity.startActivityForResult(intent, 2456);
        }
    }

    PicItemClickListener(FriendsCircleShareActivity activity) {
        this.activity = activity;
    }

    final FriendsCircleShareActivity activity;
}
