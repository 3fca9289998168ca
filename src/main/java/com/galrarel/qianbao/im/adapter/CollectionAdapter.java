/*
 * Adapter for a fragment's list of saved collections, where each row is a CollectionView subclass
 * picked from the collection's chat message content type and filled by its own bindData. The row
 * views are built with this adapter as an argument, and the adapter exposes the shared image
 * fetcher, mode, edit flag, selected id list and link icon through its getters and public field.
 * Mode, edit flag and selected ids are plain state set by the owner; none of the setters notify.
 * The collection list is kept by reference, so edits to it show once the owner notifies.
 */
package com.galrarel.qianbao.im.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.logic.chat.object.ChatMsg;
import com.galrarel.qianbao.im.model.collect.SnsCollection;
import com.galrarel.qianbao.im.ui.collection.CollectionLinkView;
import com.galrarel.qianbao.im.ui.collection.CollectionPicView;
import com.galrarel.qianbao.im.ui.collection.CollectionTextView;
import com.galrarel.qianbao.im.ui.collection.CollectionView;
import com.galrarel.qianbao.im.ui.collection.MySnsCollectionFragment;

import java.util.ArrayList;

/**
 * 我的收藏适配器
 */
public final class CollectionAdapter extends BaseAdapter {
    /**
     * View type ids returned by getItemViewType; ListView needs each returned id to lie in 0 to
     * getViewTypeCount() - 1, and the ones returned here run from 0 to 4.
     */
    private final int TYPE_TEXT = 0;
    private final int TYPE_PIC = 1;
    private final int TYPE_LINK = 2;
    private final int TYPE_MEDIA = 3;
    private final int TYPE_SPECIAL = 4;
    private final int TYPE_OTHER = 5;

    private ArrayList<SnsCollection> collections = new ArrayList<SnsCollection>();
    public MySnsCollectionFragment fragment = null;
    private com.android.bitmapfun.ImageFetcher imageFetcher;
    private int mode;

    /**
     * setSelectedIds keeps the caller's list itself and getSelectedIds returns that same list, so
     * both sides see the same additions and removals.
     */
    private ArrayList<String> selectedIds = new ArrayList<String>();

    private boolean editMode = false;// 是否处于编辑模式

    public CollectionAdapter(MySnsCollectionFragment fragment, com.android.bitmapfun.ImageFetcher imageFetcher, ArrayList<SnsCollection> collections) {
        this.fragment = fragment;
        this.imageFetcher = imageFetcher;
        this.collections = collections;
        // Decoded once per adapter and kept in the public linkIcon field.
        linkIcon = NBSBitmapFactoryInstrumentation.decodeResource(fragment.getResources(), R.drawable.icon_link);
    }

    public final com.android.bitmapfun.ImageFetcher getImageFetcher() {
        return imageFetcher;
    }

    public final int getMode() {
        return mode;
    }

    public final void setMode(int mode) {
        this.mode = mode;
    }

    public final void setEditMode(boolean isEdit) {
        this.editMode = isEdit;
    }

    public final boolean isEditMode() {
        return editMode;
    }

    public final void setSelectedIds(ArrayList<String> selectedIds) {
        this.selectedIds = selectedIds;
    }

    public final ArrayList<String> getSelectedIds() {
        return selectedIds;
    }

    @Override
    public final int getCount() {
        if (collections == null || collections.isEmpty()) {
            return 0;
        }
        return collections.size();
    }

    @Override
    public final Object getItem(int i) {
        return getCollectionAt(i);
    }

    /**
     * With three items, position 5 returns the item at index 2; null comes back only for a null or
     * empty list.
     */
    private SnsCollection getCollectionAt(int location) {
        if (collections == null || collections.isEmpty()) {
            return null;
        }
        // positions past the end fall back to the last item
        return location >= collections.size() ? collections.get(collections.size() - 1) : collections.get(location);
    }

    @Override
    public final long getItemId(int i) {
        return i;
    }

    // 图片小图标
    public Bitmap linkIcon = null;

    @Override
    public final int getViewTypeCount() {
        return 5;
    }

    @Override
    public final int getItemViewType(int position) {
        // Reads chatMsg with no null checks, so the list must be non-empty and each collection
        // must carry a message. contentType 1 and any unlisted value give TYPE_TEXT, 3 gives
        // TYPE_PIC, 4 TYPE_LINK and 7 TYPE_MEDIA; for 6, subType 701 gives TYPE_SPECIAL and any
        // other subType TYPE_TEXT.
        ChatMsg chatMsg = getCollectionAt(position).chatMsg;
        if (1 == chatMsg.contentType) {
            return TYPE_TEXT;
        } else if (3 == chatMsg.contentType) {
            return TYPE_PIC;
        } else if (4 == chatMsg.contentType) {
            return TYPE_LINK;
        } else if (7 == chatMsg.contentType) {
            return TYPE_MEDIA;
        } else if (6 == chatMsg.contentType) {
            if (701 == chatMsg.subType) {
                return TYPE_SPECIAL;
            } else {
                return TYPE_TEXT;
            }
        } else {
            return TYPE_TEXT;
        }
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        SnsCollection collection = getCollectionAt(position);

        CollectionView collectionView;
        // Reused by a plain cast; ListView hands back only a view that was made for the same item
        // view type.
        if (null != convertView) {
            collectionView = (CollectionView) convertView;
        } else {
            int itemViewType = getItemViewType(position);
            // Only text, picture and special rows build a view here, special rows using
            // CollectionLinkView; any other type id reaches the default branch and throws
            // IllegalStateException.
            switch (itemViewType) {
                case TYPE_TEXT:
                    collectionView = new CollectionTextView(fragment.getActivity(), this);
                    break;
                case TYPE_PIC:
                    collectionView = new CollectionPicView(fragment.getActivity(), this);
                    break;
                case TYPE_SPECIAL:
                    collectionView = new CollectionLinkView(fragment.getActivity(), this);
                    break;
                default:
                    throw new IllegalStateException("Invalid view type ID " + itemViewType);
            }
        }
        // Bound on every call, so each view must fully reset its state in bindData.
        collectionView.bindData(position, collection);
        return collectionView;
    }
}
