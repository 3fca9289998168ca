/*
 * Binds enterprise bank cards into enterprise_bank_card_item rows. The package-visible cards field
 * is assigned directly by BankCardsResponseListener, and getView fills each row from a
 * BankCardItem. Unlike BankCardListAdapter, it shows the account name and has no state badge,
 * balance or card type. Child views are cached in a ViewHolder tag. Logos load through the
 * activity's ImageFetcher, with a placeholder bitmap decoded once in the constructor.
 */
package com.galrarel.qianbao.im.ui.bankcard.enterprise;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.bitmapfun.ImageFetcher;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.bank.BankCardItem;
import com.galrarel.qianbao.im.ui.BaseActivity;

import java.util.ArrayList;

public final class EnterpriseBankCardAdapter extends BaseAdapter {

    /** 上下文 */
    Context context;

    LayoutInflater inflater;

    /** 银行卡列表 */
    ArrayList<BankCardItem> cards;

    /** 选中的id */
    String selectedId;

    /** 网络图片加载类 */
    ImageFetcher imageFetcher;

    /** 默认图片 */
    Bitmap defaultBitmap;

    /**
     * String lookups use the application context; the inflater, image fetcher and resources come
     * from the activity.
     */
    public EnterpriseBankCardAdapter(BaseActivity activity) {
        this.context = activity.getApplicationContext();
        this.imageFetcher = activity.getImageFetcher();
        this.inflater = (LayoutInflater)activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        defaultBitmap = NBSBitmapFactoryInstrumentation.decodeResource(activity.getResources(),
                R.drawable.default_pic);
    }

    @Override
    public final int getCount() {
        // Before the first response arrives, cards is null and the list shows zero rows.
        return cards == null ? 0 : cards.size();
    }

    /**
     * Has no null or bounds check; the ListView only asks for positions below getCount.
     */
    private BankCardItem getCard(int position) {
        return cards.get(position);
    }

    @Override
    public final Object getItem(int position) {
        return getCard(position);
    }

    /**
     * The position is returned as the id, so ids are not stable across reloads.
     */
    @Override
    public final long getItemId(int id) {
        return id;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflates and caches child views only for a new row; a recycled row reads its holder from
        // the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.enterprise_bank_card_item,
                    null);
            holder.logo = (ImageView)convertView.findViewById(R.id.bank_logo);
            holder.bankName = (TextView)convertView.findViewById(R.id.bank_name);
            holder.enterpriseName = (TextView)convertView
                    .findViewById(R.id.enterprise_name);
            holder.cardNumber = (TextView)convertView
                    .findViewById(R.id.bank_card_number);
            holder.selected = (ImageView)convertView.findViewById(R.id.seleted);
            holder.authState = (TextView)convertView
                    .findViewById(R.id.auth_state);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }
        BankCardItem card = getCard(position);
        imageFetcher.loadImage(card.getLogoUrl(), holder.logo, defaultBitmap);
        holder.bankName.setText(card.getBank());
        // Shows only the last four characters, so the formatted number needs at least four.
        String cardNumber = card.getFormatBankCard().substring(
                card.getFormatBankCard().length() - 4);
        holder.cardNumber.setText(context.getString(R.string.tail_num,
                cardNumber));

        // GONE removes the mark's space when it is hidden, unlike INVISIBLE in
        // BankCardListAdapter. While selectedId is null, no row is marked.
        if (card.getId().equals(selectedId)) {
            holder.selected.setVisibility(View.VISIBLE);
        } else {
            holder.selected.setVisibility(View.GONE);
        }

        // Status 1 shows the auth_state label, and any other status hides it.
        if (card.getStatus() == 1) {
            holder.authState.setVisibility(View.VISIBLE);
        } else {
            holder.authState.setVisibility(View.GONE);
        }
        // The card's account name fills the enterprise name field.
        holder.enterpriseName.setText(card.getAccountName());
        return convertView;
    }

    /**
     * Caches one row's child views as its tag.
     */
    final class ViewHolder {
        /** 银行logo */
        ImageView logo;

        /** 银行名称 */
        TextView bankName;

        TextView enterpriseName;

        TextView cardNumber;

        ImageView selected;

        /** 认证中的状态 */
        TextView authState;
    }
}
