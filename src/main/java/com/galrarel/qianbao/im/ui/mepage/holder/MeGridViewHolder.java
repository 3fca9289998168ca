/*
 * Holds one cell of the personal page's feature grid. The constructor looks up the icon, update
 * badge, title and container once, and bindNavigation fills them from a NavigationsInfo each time
 * the cell is bound. The whole container is the click target. It gets a StatClickListener that
 * carries the item's action element together with its floor and module indices as strings.
 */
package com.galrarel.qianbao.im.ui.mepage.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.me.NavigationsInfo;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.mepage.data.MeStatKeys;
import com.galrarel.qianbao.im.ui.mepage.data.StatClickListener;
import com.galrarel.qianbao.im.views.FrescoImageControllerFactory;

/**
 * 用户基本功能列表
 */
public final class MeGridViewHolder extends RecyclerView.ViewHolder
{

    private SimpleDraweeView avatarView;
    private ImageView updateFlagView;
    private TextView titleView;
    private RelativeLayout container;

    BaseActivity activity;

    public MeGridViewHolder(View itemView, BaseActivity activity)
    {
        super(itemView);
        initView(itemView, activity);
    }

    private void initView(View v, final BaseActivity activity)
    {
        avatarView = (SimpleDraweeView) v.findViewById(R.id.me_grid_item_sv);
        updateFlagView = (ImageView) v.findViewById(R.id.me_grid_item_update_flag_iv);
        titleView = (TextView) v.findViewById(R.id.me_grid_item_tv);
        container = (RelativeLayout) v.findViewById(R.id.me_grid_item_rl);
        this.activity = activity;
    }

    //用户基本功能列表填充
    public void bindNavigation(final NavigationsInfo navigation)
    {
        // 更新标志
        if (navigation.getShowUpdateFlag() == 1)
        {
            // Only a flag value of exactly 1 shows the badge. INVISIBLE rather than GONE keeps the
            // badge's space, so the cell layout does not shift between items.
            updateFlagView.setVisibility(View.VISIBLE);
        } else
        {
            updateFlagView.setVisibility(View.INVISIBLE);
        }
        // 跳转
        container.setOnClickListener(new StatClickListener(navigation.getActionElement(), activity, MeStatKeys.moduleType, String.valueOf(navigation.getFloorIndex()), String.valueOf(navigation.getModuleIndex())));
        titleView.setText(navigation.getName());
        avatarView.setController(FrescoImageControllerFactory.staticInstance(navigation.getIconUrl()));
    }
}
