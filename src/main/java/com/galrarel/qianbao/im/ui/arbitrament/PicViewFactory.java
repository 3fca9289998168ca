/*
 * Supplies the tiles for the arbitration picture grid: one tile per picture in the activity's
 * list, plus a default tile for adding more. Picture tiles carry their position as a tag and share
 * the activity's preview click listener. The add tile opens the picker through
 * AddPicClickListener, which reaches the activity through this factory.
 */
package com.galrarel.qianbao.im.ui.arbitrament;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.android.bitmapfun.RecyclingImageView;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.logic.friendscircle.SharePicEntry;
import com.galrarel.qianbao.im.ui.goods.GoodsPicContainer;
import com.galrarel.qianbao.im.utils.BitmapUtil;

import java.io.File;

final class PicViewFactory implements GoodsPicContainer.ViewAdapter {
    final ApplyForArbitramentActivity activity;

    PicViewFactory(final ApplyForArbitramentActivity activity) {
        this.activity = activity;
    }


    @Override
    public final View getItemView(int position, View convertView) {
        // A recycled view is reused as given. Only a null convertView inflates a new goods_add_pic
        // layout.
        if (convertView == null) {
            convertView = activity.inflater.inflate(R.layout.goods_add_pic, null);
        }
        RecyclingImageView imageView = (RecyclingImageView) convertView.findViewById(R.id.goods_pic);
        imageView.setOnClickListener(activity.picClickListener);
        // PicPreviewClickListener reads this position to open the preview at this picture.
        imageView.setTag(position);
        convertView.findViewById(R.id.cover).setVisibility(View.GONE);
        if (activity.picList != null) {
            SharePicEntry pic = activity.picList.get(position);
            // The entry's index is kept in step with the position it is drawn at.
            pic.index = position;
            Object data = null;
            // A path that points to an existing local file is loaded as a LocalImageSource.
            // Otherwise, for example with an empty path or a missing file, the raw filePath value
            // is handed to the fetcher instead.
            if(!TextUtils.isEmpty(pic.filePath)&& new File(pic.filePath).exists()) {
                data = new com.android.bitmapfun.source.LocalImageSource(pic.filePath, 1);
            }
            if(data==null){
                data = pic.filePath;
            }
            activity.mImageFetcher.loadImage(data, imageView, BitmapUtil.getDefaultBitmap());
        }
        return convertView;
    }


    @Override
    public final View decorateDefaultView(View convertView) {
        if (convertView == null) {
            convertView = activity.inflater.inflate(R.layout.goods_add_pic, null);
        }
        ((TextView) convertView.findViewById(R.id.cover)).setVisibility(View.INVISIBLE);
        RecyclingImageView imageView = (RecyclingImageView) convertView.findViewById(R.id.goods_pic);
        imageView.setImageResource(R.drawable.icon_shop_add_pic);
        // A new listener is made on each call. It computes the free slots at click time, so the
        // limit follows the current list.
        imageView.setOnClickListener(new AddPicClickListener(this));
        return convertView;
    }
}
