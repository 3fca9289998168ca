/*
 * Supplies the item views for a GoodsPicContainer that shows picked goods pictures. getItemView
 * binds a held picture and wires a tap that opens the preview. decorateDefaultView turns a view
 * into the add button, whose tap opens the picker. Both click listeners read this adapter's
 * package-private fields (list, activity, cap, request codes), so their results return to the
 * activity's onActivityResult under addRequestCode or previewRequestCode.
 */
package com.galrarel.qianbao.im.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.android.bitmapfun.ImageFetcher;
import com.android.bitmapfun.RecyclingImageView;
import com.android.bitmapfun.source.LocalImageSource;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.logic.friendscircle.SharePicEntry;
import com.galrarel.qianbao.im.ui.goods.GoodsPicContainer;
import com.galrarel.qianbao.im.utils.BitmapUtil;

import java.io.File;
import java.util.ArrayList;

public final class GoodsPicAdapter implements GoodsPicContainer.ViewAdapter {
    /**
     * The constructor replaces this default with the caller's list, kept by reference.
     * PicClickListener also sends this list to the preview screen.
     */
    ArrayList<SharePicEntry> picList = new ArrayList<SharePicEntry>();
    int maxCount;
    Activity activity;
    int addRequestCode;
    int previewRequestCode;
    private LayoutInflater inflater;
    private ImageFetcher imageLoader;

    public GoodsPicAdapter(Activity activity, ImageFetcher imageLoader, int addRequestCode, int previewRequestCode,
                           ArrayList<SharePicEntry> picList) {
        this.activity = activity;
        // Fixed cap; AddPicClickListener subtracts the current list size from it to get the number
        // of pictures still allowed.
        maxCount = 3;
        this.addRequestCode = addRequestCode;
        this.previewRequestCode = previewRequestCode;
        this.inflater = LayoutInflater.from(activity);
        this.imageLoader = imageLoader;
        this.picList = picList;
    }

    @Override
    public View getItemView(int position, View convertview) {
        if (convertview == null) {
            convertview = inflater.inflate(R.layout.goods_add_pic, null);
        }
        RecyclingImageView image = (RecyclingImageView) convertview.findViewById(R.id.goods_pic);
        // A new listener on every bind, so a recycled view previews the position it shows now.
        image.setOnClickListener(new PicClickListener(this, position));
        // Hides the cover text, which decorateDefaultView leaves invisible when a view is the add
        // slot.
        convertview.findViewById(R.id.cover).setVisibility(View.GONE);
        if (picList != null) {
            SharePicEntry entry = picList.get(position);
            // Stamps each entry with its current slot position as it is shown.
            entry.index = position;
            LocalImageSource soruce = null;
            // load from the local file when it exists, otherwise from the stored path as is
            if (!TextUtils.isEmpty(entry.filePath) && new File(entry.filePath).exists()) {
                soruce = new LocalImageSource(entry.filePath, 1);
            }
            // If the path is empty or the file is missing, the raw path string goes to the loader
            // instead of a LocalImageSource.
            Object obj = soruce == null ? entry.filePath : soruce;
            imageLoader.loadImage(obj, image, BitmapUtil.getDefaultBitmap());
        }
        return convertview;
    }

    @Override
    public View decorateDefaultView(View convertview) {
        if (convertview == null) {
            convertview = inflater.inflate(R.layout.goods_add_pic, null);
        }
        TextView coverView = (TextView) convertview.findViewById(R.id.cover);
        coverView.setVisibility(View.INVISIBLE);
        RecyclingImageView image = (RecyclingImageView) convertview.findViewById(R.id.goods_pic);
        image.setImageResource(R.drawable.icon_shop_add_pic);
        // Replaces any preview listener the view had, so the add slot always opens the picker.
        image.setOnClickListener(new AddPicClickListener(this));
        return convertview;
    }
}
