/*
 * Shows found photos from remote URLs as square grid cells using Fresco's SimpleDraweeView. A tap
 * reports the photo's image URL rather than its position. Each bind attaches a
 * PhotoFindClickListener that passes the URL to the listener given through setListener. Nothing is
 * reported while that listener is null.
 */
package com.galrarel.qianbao.im.ui.youhaohuo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.youhaohuo.model.PhotoFindInfo;
import com.galrarel.qianbao.im.ui.youhaohuo.photo.ScreenUtils;
import com.galrarel.qianbao.im.views.FrescoImageControllerFactory;

import java.util.List;

public final class PhotoFindAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<PhotoFindInfo> photos;
    private LayoutInflater inflater;
    OnImageClickListener listener;
    /**
     * Screen width, read once in the constructor; each cell's side is a third of it.
     */
    private int gridSize;

    public void setListener(OnImageClickListener listener) {
        this.listener = listener;
    }

    public PhotoFindAdapter(Context context, List<PhotoFindInfo> photos) {
        this.context = context;
        this.photos = photos;
        inflater = LayoutInflater.from(context);
        gridSize = ScreenUtils.getScreenWidth(context);
    }

    @Override
    public int getItemCount() {
        return photos.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PhotoFindViewHolder viewHolder = (PhotoFindViewHolder) holder;
        final PhotoFindInfo photo = photos.get(position);
        // Setting a new controller on every bind makes a recycled cell load the current photo's
        // URL instead of showing the previous one.
        viewHolder.image.setController(FrescoImageControllerFactory.gifSupportInstance(photo.getImgUrl()));
        // Integer division sizes each cell, e.g. a screen 720 px wide gives 240 px squares.
        viewHolder.image.setLayoutParams(new RelativeLayout.LayoutParams(gridSize / 3, gridSize / 3));

        viewHolder.image.setOnClickListener(new PhotoFindClickListener(PhotoFindAdapter.this, photo));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.stuff_item_photo_find, parent, false);
        return new PhotoFindViewHolder(itemView);
    }

    final class PhotoFindViewHolder extends RecyclerView.ViewHolder {
        private SimpleDraweeView image;

        public PhotoFindViewHolder(View itemView) {
            super(itemView);

            image = (SimpleDraweeView) itemView.findViewById(R.id.image);
        }
    }

    /**
     * Receives the image URL of the tapped photo.
     */
    public interface OnImageClickListener {
        void onImageClick(String url);
    }
}
