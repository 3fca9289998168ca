/*
 * Opens the multi-picture picker from the add-picture tile and asks for its result under request
 * code 258. It reaches the arbitration activity through the factory that built the tile.
 */
package com.galrarel.qianbao.im.ui.arbitrament;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * 添加图片点击监听.
 */
final class AddPicClickListener implements View.OnClickListener {
    final PicViewFactory factory;

    AddPicClickListener(final PicViewFactory pf) {
        this.factory = pf;
    }

    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        Intent intent = new Intent("com.galrarel.qianbao.picture.ACTION_MULTIPLE_PICK");
        // Only the free slots out of three may be picked. With two pictures already chosen,
        // max_count is 3 - 2 = 1.
        intent.putExtra("max_count", 3 - factory.activity.picList.size());
        intent.putExtra("merchant", factory.activity.userType == 2);
        factory.activity.startActivityForResult(intent, 258);
    }

}
