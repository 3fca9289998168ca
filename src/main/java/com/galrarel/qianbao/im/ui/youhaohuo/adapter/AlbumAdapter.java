/*
 * Shows local album photos as a grid of square thumbnails loaded from file paths, each with a
 * checked or unchecked marker. Each bind attaches an AlbumClickListener that forwards the bound
 * position to the listener given through setListener, if one is set. The adapter itself never
 * changes an item's checked state.
 */
package com.galrarel.qianbao.im.ui.youhaohuo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.youhaohuo.model.AlbumInfo;
import com.galrarel.qianbao.im.ui.youhaohuo.photo.ScreenUtils;

import java.io.File;
import java.util.List;

public final class AlbumAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<AlbumInfo> albums;
    private LayoutInflater inflater;
    OnAlbumItemClickListener listener;
    /**
     * Screen width, read once at construction; each cell's side is a third of it.
     */
    private int gridSize;

    public void setListener(OnAlbumItemClickListener listener) {
        this.listener = listener;
    }

    public AlbumAdapter(Context context, List<AlbumInfo> albums) {
        this.context = context;
        this.albums = albums;
        inflater = LayoutInflater.from(context);
        gridSize = ScreenUtils.getScreenWidth(context);
    }

    @Override
    public int getItemCount() {
        return albums.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AlbumViewHolder viewHolder = (AlbumViewHolder) holder;
        AlbumInfo info = albums.get(position);
        // Forces each thumbnail square at a third of the screen width using integer division, e.g.
        // 1080 / 3 = 360 px, and 1081 / 3 is also 360 px.
        viewHolder.image.setLayoutParams(new RelativeLayout.LayoutParams(gridSize / 3, gridSize / 3));

        viewHolder.checkIcon.setImageResource(info.isChecked() ? R.drawable.stuff_icon_checked : R.drawable.stuff_icon_unchecked);
        // Loads the file as a bitmap, center-cropped into the square and shown without a fade-in;
        // default_pic is displayed until loading finishes.
        Glide.with(context).load(new File(info.getPath())).asBitmap().centerCrop().dontAnimate().placeholder(R.drawable.default_pic).approximate().into(viewHolder.image);

        // The listener keeps the bind-time position, not the AlbumInfo itself.
        viewHolder.image.setOnClickListener(
                new AlbumClickListener(AlbumAdapter.this, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.stuff_item_photo_album, parent, false);
        return new AlbumViewHolder(itemView);
    }

    final class AlbumViewHolder extends RecyclerView.ViewHolder {
        private ImageView image;
        private ImageView checkIcon;

        public AlbumViewHolder(View itemView) {
            super(itemView);

            image = (ImageView) itemView.findViewById(R.id.image);
            checkIcon = (ImageView) itemView.findViewById(R.id.iv_check);

        }
    }

    /**
     * Receives the adapter position of the tapped thumbnail.
     */
    public interface OnAlbumItemClickListener {
        void onItemClick(int position);
    }
}
