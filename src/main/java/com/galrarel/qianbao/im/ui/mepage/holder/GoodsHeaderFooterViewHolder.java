/*
 * Shows the header or footer image that frames the recommended goods list.
 */
package com.galrarel.qianbao.im.ui.mepage.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.homepage.nodebean.GoodsHeaderFooter;

/**
 * Viewholder for header/footer in goods list
 */

public final class GoodsHeaderFooterViewHolder extends RecyclerView.ViewHolder {
    private ImageView headerFooterIv;

    public GoodsHeaderFooterViewHolder(View view) {
        super(view);
        headerFooterIv = (ImageView) view.findViewById(R.id.me_header_footer_iv);
    }

    public void bind(GoodsHeaderFooter type) {
        // Only HEADER and FOOTER set an image; a null type throws NullPointerException from the
        // switch.
        switch (type) {
            case HEADER:
                headerFooterIv.setImageResource(R.drawable.me_guess_u_like_header_icon);
                break;
            case FOOTER:
                headerFooterIv.setImageResource(R.drawable.me_guess_u_like_footer_icon);
                break;
        }
    }
}
