/*
 * Handles a tap on the add-picture slot by starting a multiple-pick activity for a result under
 * the adapter's add request code.
 */
package com.galrarel.qianbao.im.adapter;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class AddPicClickListener implements View.OnClickListener {
    final GoodsPicAdapter owner;

    AddPicClickListener(GoodsPicAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        //点击添加按钮进入图片选择
        Intent intent = new Intent("com.galrarel.qianbao.picture.ACTION_MULTIPLE_PICK");
        // Asks only for the free slots, e.g. a cap of 3 with 1 picture held allows 2 more.
        intent.putExtra("max_count", owner.maxCount - owner.picList.size());
        owner.activity.startActivityForResult(intent, owner.addRequestCode);
    }
}
