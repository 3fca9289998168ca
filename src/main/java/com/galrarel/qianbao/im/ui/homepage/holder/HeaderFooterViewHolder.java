/*
 * Shows either the header or the footer of a goods list in one shared layout, switched by the
 * GoodsHeaderFooter value passed to bindType.
 */
package com.galrarel.qianbao.im.ui.homepage.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.homepage.nodebean.GoodsHeaderFooter;

public final class HeaderFooterViewHolder extends RecyclerView.ViewHolder {
    private LinearLayout headLayout;
    private ImageView footerIcon;
    private ImageView icon;
    private TextView text;

    public HeaderFooterViewHolder(View view) {
        super(view);
        icon= (ImageView) view.findViewById(R.id.icon_recommend);
        text = (TextView) view.findViewById(R.id.text);
        headLayout=(LinearLayout)view.findViewById(R.id.head_layout);
        footerIcon=(ImageView)view.findViewById(R.id.footer_iv);
    }

    public void bindType(GoodsHeaderFooter type) {
        // A null type fails at this switch, because switching on an enum reads its ordinal.
        switch (type) {
            case HEADER:
                // The header shows the head layout with its icon and fixed text, and hides the
                // footer image.
                headLayout.setVisibility(View.VISIBLE);
                footerIcon.setVisibility(View.GONE);
                icon.setVisibility(View.VISIBLE);
                text.setText("为你推荐");
                break;
            case FOOTER:
                // The footer only hides the head layout and shows its image; the icon and text are
                // not touched.
                headLayout.setVisibility(View.GONE);
                footerIcon.setVisibility(View.VISIBLE);
                break;
        }
    }
}
