/*
 * Feeds a RecyclerView of search results that mixes EmptyResult placeholders with SearStoreItem
 * entries, and draws each store in a collapsed or an expanded layout depending on isExpand().
 * getItemViewType maps each item to a code of 1, 2 or 3. The same code picks the layout in
 * onCreateViewHolder, the cast in onBindViewHolder and the gap returned through ItemSpaceProvider.
 * The screen width, read once in the constructor, sizes the expanded rows, and setItemHeight lets
 * the caller stretch the empty placeholder.
 */
package com.galrarel.qianbao.im.ui.homepage.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.recycler.decoration.ItemSpaceProvider;
import com.galrarel.qianbao.im.model.homepage.search.EmptyResult;
import com.galrarel.qianbao.im.model.homepage.search.SearStoreItem;
import com.galrarel.qianbao.im.ui.homepage.search.EmptyResultHolder;
import com.galrarel.qianbao.im.ui.homepage.search.StoreHolder;
import com.galrarel.qianbao.im.ui.homepage.search.StoreViewHolder;
import com.galrarel.qianbao.im.utils.Utils;

import java.util.List;

public final class SearchResultAdapter extends RecyclerView.Adapter implements ItemSpaceProvider{
    /**
     * Held by reference, not copied, so the caller's later changes to the list show up on the next
     * layout pass or notify call.
     */
    private List<Object> items;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Full display width in pixels, read once at construction; it feeds the expanded-row height
     * and is not updated afterwards.
     */
    private int screenWidth;

    //EmptyResultHolder的点击事件
    private View.OnClickListener clickListener;

    /**
     * Height for the empty placeholder row; the default of zero leaves the layout's own height in
     * place.
     */
    private int itemHeight;

    public SearchResultAdapter(List<Object> items, Context context, View.OnClickListener clickListener) {
        this.items=items;
        this.context = context;
        this.inflater=LayoutInflater.from(context);
        // The width comes from the default display rather than from the parent, so it is the whole
        // screen width even when the list is narrower.
        WindowManager wm=(WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics=new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        screenWidth=outMetrics.widthPixels;
        this.clickListener=clickListener;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions outside the list get -1, which matches no case in the binding switch;
        // getItemSpacing maps it to zero spacing.
        if(items.size()>position&&position>=0){
            Object item=items.get(position);
            if(item instanceof EmptyResult){
                return 1;
            }else if(item instanceof SearStoreItem){
                // An expanded store uses code 3 and a collapsed one uses code 2, so flipping
                // isExpand() and notifying swaps the holder class for that row.
                return ((SearStoreItem) item).isExpand()?3:2;
            }else {
                // Any other item type stops with a RuntimeException naming its class, so a new
                // model type has to be handled here and in every switch below.
                throw new RuntimeException("无法处理的getViewItem  item :"+item.getClass().getSimpleName());
            }
        }
        return -1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder=null;
        switch (viewType){
            case 1:
                View view=inflater.inflate(R.layout.store_search_empty_item,parent,false);
                holder=new EmptyResultHolder(context,view,clickListener);
                break;
            case 2:
                View shrinkView=inflater.inflate(R.layout.store_search_shrink_item,parent,false);
                holder=new StoreViewHolder(context,shrinkView,this);
                break;
            case 3:
                View expandView=inflater.inflate(R.layout.store_search_expand_item,parent,false);
                // Width left for three product icons is the screen width minus twice the
                // bottom-layout padding, minus two icon margins for each of the three icons; for
                // example, a 1080 px screen with 30 px padding and 10 px margin leaves 1080 - 60 -
                // 60 = 960 px.
                final int expandViewHeight=screenWidth-context.getResources().getDimensionPixelOffset(R.dimen.product_bottom_layout_padding)*2
                        -context.getResources().getDimensionPixelOffset(R.dimen.product_icon_margin)*2*3;
                // Row height is one third of that width (960 / 3 = 320 px in the example) plus the
                // fixed result-layout and description heights, so the row is sized before it is
                // measured.
                expandView.getLayoutParams().height=expandViewHeight / 3 + context.getResources().getDimensionPixelOffset(R.dimen.store_result_layout_height) + context.getResources().getDimensionPixelOffset(R.dimen.store_product_desc_height);
                holder=new StoreHolder(context,expandView,this);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        Object item=items.get(position);
        // The code is recomputed from the item, so the cast below matches the holder that was
        // created for the same code.
        switch (getItemViewType(position)){
            case 1:
                EmptyResultHolder holder=(EmptyResultHolder)viewHolder;
                holder.bind((EmptyResult)item, R.string.empty_store_hint);
                // Only a positive value from setItemHeight overrides the inflated layout height.
                if(itemHeight>0){
                    holder.itemView.getLayoutParams().height=itemHeight;
                }
                break;
            case 2:
                StoreViewHolder storeShrinkHolder=(StoreViewHolder)viewHolder;
                storeShrinkHolder.bindData((SearStoreItem)item);
                break;
            case 3:
                StoreHolder storeholder=(StoreHolder)viewHolder;
                storeholder.bind((SearStoreItem)item);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemSpacing(int position) {
        int spacing;
        switch (getItemViewType(position)) {
            case 1:
                // The placeholder gets a 1 px gap in raw pixels, unlike the dp-based gaps below.
                spacing = 1;
                break;
            case 2:
                // Collapsed stores are spaced 5 dp apart and expanded ones 10 dp, converted to
                // pixels for the current density.
                spacing = Utils.dpToPixel(context, 5);
                break;
            case 3:
                spacing = Utils.dpToPixel(context, 10);
                break;
            default:
                spacing = 0;
                break;
        }
        return spacing;
    }

    /**
     * Rebinds every row because the adapter does not track where the placeholder sits; only
     * empty-result rows use the new height.
     */
    public void setItemHeight(int itemHeight) {
        this.itemHeight = itemHeight;
        notifyDataSetChanged();
    }
}
