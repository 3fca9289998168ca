/*
 * Renders photo menu tabs whose look follows each PhotoMenuInfo's check flag: a checked tab gets
 * the highlight text color and a visible line. Taps go through a PhotoMenuClickListener built on
 * each bind, which passes the position and the menu's check flag to the listener given through
 * setListener. The adapter never changes the flags itself. For a tab's look to change, the flag
 * has to be updated elsewhere and the adapter refreshed.
 */
package com.galrarel.qianbao.im.ui.youhaohuo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.youhaohuo.model.PhotoMenuInfo;
import com.galrarel.qianbao.im.ui.youhaohuo.photo.ScreenUtils;

import java.util.List;

public final class PhotoMenuAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<PhotoMenuInfo> menus;
    private LayoutInflater inflater;
    OnMenuItemClickListener listener;
    private int gridSize;

    public void setListener(OnMenuItemClickListener listener) {
        this.listener = listener;
    }

    public PhotoMenuAdapter(Context context, List<PhotoMenuInfo> menus) {
        this.context = context;
        this.menus = menus;
        inflater = LayoutInflater.from(context);
        gridSize = ScreenUtils.getScreenWidth(context);
    }

    @Override
    public int getItemCount() {
        return menus.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PhotoMenuViewHolder viewHolder = (PhotoMenuViewHolder) holder;
        PhotoMenuInfo menuInfo = menus.get(position);
        viewHolder.name.setText(menuInfo.getName());

        // Both colors are opaque ARGB values, and one is always set, so a recycled row never keeps
        // the color from its previous item.
        viewHolder.name.setTextColor(menuInfo.isCheck() ? 0xFFFF5A00 : 0xFF35353F);
        // INVISIBLE rather than GONE keeps the line's space, so a tab's height is the same whether
        // it is checked or not.
        viewHolder.line.setVisibility(menuInfo.isCheck() ? View.VISIBLE : View.INVISIBLE);

        viewHolder.root.setOnClickListener(new PhotoMenuClickListener(PhotoMenuAdapter.this, position, menuInfo));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.stuff_item_photo_menu, parent, false);
        return new PhotoMenuViewHolder(itemView);
    }

    final class PhotoMenuViewHolder extends RecyclerView.ViewHolder {
        private TextView name;
        private TextView line;
        private LinearLayout root;

        public PhotoMenuViewHolder(View itemView) {
            super(itemView);

            name = (TextView) itemView.findViewById(R.id.tv_menu_name);
            line = (TextView) itemView.findViewById(R.id.view_line);
            root = (LinearLayout) itemView.findViewById(R.id.ll_root);
        }
    }

    public interface OnMenuItemClickListener {
        void onMenuItemClick(int position, boolean isChecked);
    }
}
