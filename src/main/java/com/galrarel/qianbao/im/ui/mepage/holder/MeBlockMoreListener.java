/*
 * Opens MeMoreActivity for one block and creates a module stat launcher for the tap.
 */
package com.galrarel.qianbao.im.ui.mepage.holder;

import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.model.me.MeBlocksInfo;
import com.galrarel.qianbao.im.ui.mepage.MeMoreActivity;
import com.galrarel.qianbao.im.ui.mepage.data.FloorRequestLauncher;
import com.galrarel.qianbao.im.ui.mepage.data.MeStatKeys;

final class MeBlockMoreListener implements View.OnClickListener {
    final MeBlocksViewHolder holder;
    final MeBlocksInfo info;

    MeBlockMoreListener(MeBlocksViewHolder holder, MeBlocksInfo info) {
        this.holder = holder;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        Gson gson = new Gson();
        Intent intent = new Intent(holder.activity, MeMoreActivity.class);
        // The whole block travels as Gson JSON under "from_type", including its floor index and
        // navigations.
        intent.putExtra("from_type", gson.toJson(info));

        holder.activity.startActivity(intent);
        // Uses the module type, the block's floor index as text and the label "more".
        new FloorRequestLauncher(MeStatKeys.moduleType,
                String.valueOf(info.getFloorIndex()), "more");
    }
}
