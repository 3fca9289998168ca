/*
 * Binds a block header row: the block name on the left and, when set, its extension name on the
 * right, whose tap opens the block's full list.
 */
package com.galrarel.qianbao.im.ui.mepage.holder;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.me.MeBlocksInfo;
import com.galrarel.qianbao.im.ui.BaseActivity;

/**
 * 我的个人中心层级操作的banner对应的viewholder
 */
public final class MeBlocksViewHolder extends RecyclerView.ViewHolder {
    /**
     * Package-visible so MeBlockMoreListener can start activities from it.
     */
    BaseActivity activity;
    private TextView leftTitleTv;
    private TextView rightTitleTv;

    public MeBlocksViewHolder(View view, BaseActivity activity) {
        super(view);
        leftTitleTv = (TextView) view.findViewById(R.id.me_blocks_left_title_tv);
        rightTitleTv = (TextView) view.findViewById(R.id.me_blocks_right_title_tv);

        this.activity = activity;
    }

    public void bind(final MeBlocksInfo info) {
        leftTitleTv.setText(info.getName());
        // buildStandItems clears extName for blocks with 8 or fewer visible entries, so the right
        // title is hidden for them.
        if (TextUtils.isEmpty(info.getExtName())) {
            rightTitleTv.setVisibility(View.GONE);
        } else {
            rightTitleTv.setVisibility(View.VISIBLE);
            rightTitleTv.setText(info.getExtName());
        }
        //更多监听事件
        rightTitleTv.setOnClickListener(new MeBlockMoreListener(this, info));

    }
}
