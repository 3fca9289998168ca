/*
 * List adapter for the account-switch screen, backed by the shared AccountStore. Each row shows an
 * avatar, a name, a check mark that is filled only for the logged-in account, and a delete button
 * that appears only in edit mode. Rows get fresh click handlers on every bind, carrying their
 * position. Row clicks go through SwitchAccountItemClickListener and delete clicks through
 * SwitchAccountDeleteClickListener, and both end in the AccountSelectListener given at
 * construction. Other listeners in the package read and change context, currentUser,
 * selectListener and userList directly, which is why those fields are package-visible.
 */
package com.galrarel.qianbao.im.ui.set;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.login.UserItem;
import com.galrarel.qianbao.im.ui.login.AccountStore;
import com.galrarel.qianbao.im.utils.sharedpreference.UserShareedpreference;
import com.galrarel.qianbao.im.views.FrescoImageControllerFactory;

public final class SwitchAccountAdapter extends BaseAdapter {
    Activity context;
    /**
     * Read from user preferences by reloadCurrentUser; getView treats null as "no account
     * checked".
     */
    UserItem currentUser;
    private boolean editMode = false;
    private LayoutInflater inflater;
    /**
     * May be null; each caller checks it before use.
     */
    AccountSelectListener selectListener;
    /**
     * Shared singleton store; DeleteDialogConfirmListener removes entries from it directly, so the
     * list and the store stay the same object.
     */
    AccountStore userList;

    /**
     * isDelete is true when the account was just removed, and false when the user picked it to
     * switch to.
     */
    public interface AccountSelectListener {
        void onAccountSelected(UserItem userItem, boolean isDelete);
    }

    /**
     * Holds the row's child views, so recycled rows skip repeated findViewById lookups.
     */
    final class AccountItemViewHolder {
        ImageView deleteButton;
        View divider;
        SimpleDraweeView avatar;
        TextView accountName;
        View itemRoot;
        TextView selectedMark;

        AccountItemViewHolder(View view) {
            this.itemRoot = view.findViewById(R.id.item_root);
            this.avatar = (SimpleDraweeView) view.findViewById(R.id.avatar);
            this.accountName = (TextView) view.findViewById(R.id.tv_account);
            this.selectedMark = (TextView) view.findViewById(R.id.tv_select);
            this.deleteButton = (ImageView) view.findViewById(R.id.iv_delete);
            this.divider = view.findViewById(R.id.line);
        }
    }

    public SwitchAccountAdapter(Activity context, AccountSelectListener selectListener) {
        this.context = context;
        this.selectListener = selectListener;
        this.userList = AccountStore.getInstance(context);
        this.inflater = LayoutInflater.from(context);
        // Runs last so context is set before preferences are read; it also triggers the first
        // redraw.
        reloadCurrentUser();
    }

    @Override
    public final int getCount() {
        // At most 50 accounts are listed
        int maxCount = 50;
        if (this.userList.size() > 50) {
            return maxCount;
        }
        return this.userList.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.userList.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    /**
     * Toggles between select mode and delete mode; the redraw swaps the check mark and delete
     * button on every row.
     */
    public final void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    /**
     * Call again after the logged-in account changes so the check mark moves to the right row.
     */
    public final void reloadCurrentUser() {
        this.currentUser = UserShareedpreference.getUser(this.context);
        notifyDataSetChanged();
    }

    /**
     * Binds one row. It reuses the holder stored in the view's tag for recycled views and inflates
     * a new row otherwise. It then sets the avatar, name, mode visibility, check state and
     * divider, and attaches new click listeners.
     */
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        AccountItemViewHolder holder;
        if (convertView == null) {
            // Inflated with a null parent, so the item layout's own layout params for a list
            // parent are not applied.
            convertView = this.inflater.inflate(R.layout.switch_account_item, null);
            holder = new AccountItemViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (AccountItemViewHolder) convertView.getTag();
        }
        UserItem userItem = (UserItem) getItem(position);
        holder.avatar.setController(FrescoImageControllerFactory.staticInstance(userItem.getAvatar()));
        holder.accountName.setText(userItem.getName());
        if (this.editMode) {
            holder.selectedMark.setVisibility(View.GONE);
            holder.deleteButton.setVisibility(View.VISIBLE);
        } else {
            holder.selectedMark.setVisibility(View.VISIBLE);
            holder.deleteButton.setVisibility(View.GONE);
        }
        // An unchecked circle is shown whenever no current user is loaded or the account differs
        // from it.
        if (this.currentUser == null || !this.currentUser.equals(userItem)) {
            holder.selectedMark.setBackgroundResource(R.drawable.circle_unchecked);
        } else {
            holder.selectedMark.setBackgroundResource(R.drawable.circle_checked);
        }
        // Uses the capped count, so with 60 accounts the divider is hidden under row 49, the last
        // visible one.
        if (position == getCount() - 1) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }
        // New listeners on each bind make a recycled row act on its current position, not the one
        // it held before.
        holder.itemRoot.setOnClickListener(new SwitchAccountItemClickListener(this, position));
        holder.deleteButton.setOnClickListener(new SwitchAccountDeleteClickListener(this, position));
        return convertView;
    }
}
