/*
 * Feeds the saved accounts to a list view, one row per entry in the account store, each row
 * showing the account's avatar and a delete button. A delete-mode flag decides whether those
 * buttons show, and changing it redraws every row. Each bind attaches an
 * AccountDeleteClickListener holding the row's position and item, which removes the entry through
 * this adapter's store and reports it through deleteListener.
 */
package com.galrarel.qianbao.im.ui.login;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.login.UserItem;
import com.galrarel.qianbao.im.views.FrescoImageControllerFactory;

public final class AccountListAdapter extends BaseAdapter
{

    private Context context;
    private LayoutInflater inflater;
    private com.android.bitmapfun.ImageFetcher imageFetcher;
    /**
     * Read directly by AccountDeleteClickListener; null is allowed, and then deletes happen
     * without a report.
     */
    AccountDeleteCallback deleteListener;
    AccountStore accountData;
    /**
     * Must stay non-null, because getView unboxes it on every bind.
     */
    private Boolean deleteMode;

    public AccountListAdapter(Context context, com.android.bitmapfun.ImageFetcher imageFetcher, AccountDeleteCallback deleteListener)
    {
        deleteMode = Boolean.valueOf(false);
        this.context = context;
        accountData = AccountStore.getInstance(context);
        inflater = LayoutInflater.from(context);
        this.imageFetcher = imageFetcher;
        this.deleteListener = deleteListener;
    }

    public final int getCount()
    {
        return accountData.size();
    }

    public final Object getItem(int i)
    {
        return accountData.get(i);
    }

    public final long getItemId(int i)
    {
        // The id is just the position, so ids shift when an earlier account is deleted.
        return (long)i;
    }

    public final void setDeleteMode(Boolean boolean1)
    {
        deleteMode = boolean1;
        notifyDataSetChanged();
    }

    public final Boolean getDeleteMode()
    {
        return deleteMode;
    }

    public final View getView(int i, View view, ViewGroup viewgroup)
    {
        AccountViewHolder accountviewholder;
        // Recycled rows keep their AccountViewHolder in the view tag, so findViewById runs only
        // when a row is first inflated.
        if (view == null)
        {
            view = inflater.inflate(R.layout.login_account_item, null);
            accountviewholder = new AccountViewHolder();
            accountviewholder.avatar = (SimpleDraweeView)view.findViewById(R.id.account_header);
            accountviewholder.deleteButton = (ImageView)view.findViewById(R.id.delete);
            view.setTag(accountviewholder);
        } else
        {
            accountviewholder = (AccountViewHolder)view.getTag();
        }
        UserItem useritem = accountData.get(i);
        accountviewholder.avatar.setController(FrescoImageControllerFactory.staticInstance(useritem.getAvatar()));
        // Hidden buttons take no space.
        if (deleteMode.booleanValue())
        {
            accountviewholder.deleteButton.setVisibility(View.VISIBLE);
        } else
        {
            accountviewholder.deleteButton.setVisibility(View.GONE);
        }
        // A new listener is set on each bind because a recycled view may now show a different
        // position and account.
        accountviewholder.deleteButton.setOnClickListener(new AccountDeleteClickListener(this, i, useritem));
        return view;
    }

    static final class AccountViewHolder
    {

        SimpleDraweeView avatar;
        ImageView deleteButton;
    }


    public interface AccountDeleteCallback
    {

        void onAccountDelete(UserItem useritem);
    }

}
