/*
 * Shows comment rows and a no-data row in one list, choosing the row type by whether the item is
 * null. A null item, which CommentListLoadCallback adds on an empty refresh, gets the no-data
 * layout, and a non-null item gets the comment layout with commenter name, time and content.
 */
package com.galrarel.qianbao.im.ui.cooya.car.evaluate;

import android.view.View;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.adapter.BaseListAdapter;
import com.galrarel.qianbao.im.model.car.CommentModel;

public final class EvaluateListAdapter extends BaseListAdapter {

    @Override
    public final ViewHolder createViewHolder(View view, int layoutId) {
        CommentViewHolder holder = new CommentViewHolder();
        // The three text views are looked up only when layoutId is 1; for any other layoutId the
        // holder's fields stay null.
        switch (layoutId) {
            case 1:
                holder.numberText = (TextView)view.findViewById(R.id.number_text);
                holder.dateText = (TextView)view.findViewById(R.id.date_text);
                holder.commentText = (TextView)view.findViewById(R.id.comment_text);
            default:
                break;
        }
        return holder;
    }

    @Override
    public final void bindViewHolder(Object item, ViewHolder viewHolder, int position) {
        CommentModel commentModel = (CommentModel) item;
        CommentViewHolder commentViewHolder = (CommentViewHolder) viewHolder;
        // The texts are filled only when position is 1, and item is cast without a null check.
        switch (position) {
            case 1:
                commentViewHolder.numberText.setText(commentModel.getCommenterName());
                commentViewHolder.dateText.setText(commentModel.getSubmitTime());
                commentViewHolder.commentText.setText(commentModel.getContent());
                break;
            default:
                break;
        }
    }

    @Override
    public final int getViewTypeCount() {
        // There are two types: 0 for the null placeholder and 1 for a real comment.
        return 2;
    }

    @Override
    public final int getItemViewType(int position) {
        // For example, after an empty refresh, position 0 holds null, so it returns 0.
        return this.getItem(position) == null ? 0 : 1;
    }

    @Override
    public final int getViewType(int itemViewType) {
        // Turns the type from getItemViewType into a layout resource: 0 gives the no-data row and
        // 1 gives the comment row.
        return itemViewType == 0 ? R.layout.car_evaluate_list__no_data_item_layout : R.layout.car_evaluate_list_item_layout;
    }

    public static final class CommentViewHolder extends ViewHolder<CommentModel> {
        TextView numberText;
        TextView dateText;
        TextView commentText;
    }
}
