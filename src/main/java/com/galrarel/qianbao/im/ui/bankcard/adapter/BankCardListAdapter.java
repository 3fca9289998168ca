/*
 * Supplies ListView rows for a user's bank cards. The owner passes a list with setCards, marks one
 * card with setSelectedId and picks which balance field to show with setBalanceMode; getView then
 * fills a choose_bank_card_item row from each BankCardItem. Child views are looked up once per new
 * row and kept in a ViewHolder stored as the view tag, so recycled rows only rebind data. None of
 * the setters refresh the list, so the caller has to call notifyDataSetChanged after changing
 * them.
 */
package com.galrarel.qianbao.im.ui.bankcard.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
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
import com.galrarel.qianbao.im.utils.Utils;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * 用户银行卡适配器
 */
public final class BankCardListAdapter extends BaseAdapter {
    /**上下文*/
    Context context;
    LayoutInflater inflater;
    /**银行卡列表*/
    ArrayList<BankCardItem> cards;
    /**选中的id*/
    String selectedId;
    /**网络图片加载类*/
    ImageFetcher imageFetcher;
    /**余额模式,0:操钱宝余额,1:提现余额*/
    int balanceMode = 0;
    /**默认图片*/
    Bitmap defaultBitmap;
    
    /**
     * Strings are formatted with the application context, while the inflater, image fetcher and
     * resources come from the activity passed in.
     */
    public BankCardListAdapter(BaseActivity activity) {
        this.context = activity.getApplicationContext();
        this.imageFetcher = activity.getImageFetcher();
        this.inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Decoded once here and passed to every logo load in getView, instead of being decoded per
        // row.
        defaultBitmap = NBSBitmapFactoryInstrumentation.decodeResource(activity.getResources(), R.drawable.default_pic);
    }
    
    /**
     * 设置要显示的银行卡列表
     */
    public final void setCards(ArrayList<BankCardItem> cards) {
        // Keeps the caller's list reference, so later edits to that list appear once
        // notifyDataSetChanged is called.
        this.cards = cards;
    }
    
    /**
     * 设置要选中的银行卡Id
     * @param selectedId 银行卡Id
     */
    public final void setSelectedId(String selectedId) {
        this.selectedId = selectedId;
    }
    
    /**
     * 0 makes getView show each card's credit balance; any other value shows its cash money.
     */
    public final void setBalanceMode(int balanceMode) {
        this.balanceMode = balanceMode;
    }
    
    @Override
    public final int getCount() {
        // A list that was never set counts as empty, so the ListView can query the adapter before
        // setCards.
        return cards == null ? 0 : cards.size();
    }

    /**
     * Has no null or bounds check; it relies on the ListView asking only for positions below
     * getCount.
     */
    private BankCardItem getCard(int position) {
        return cards.get(position);
    }
    
    @Override
    public final Object getItem(int position) {
        return getCard(position);
    }

    /**
     * The row position doubles as the id, so ids change when the list is reordered.
     */
    @Override
    public final long getItemId(int id) {
        return id;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated and its child views are cached; a recycled row reuses the holder
        // from its tag.
        if(convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.choose_bank_card_item, null);
            holder.logo = (ImageView)convertView.findViewById(R.id.bank_logo);
            holder.bankName = (TextView)convertView.findViewById(R.id.bank_name);
            holder.state = (TextView)convertView.findViewById(R.id.bank_state);
            holder.cashLimit = (TextView)convertView.findViewById(R.id.cash_limit);
            holder.cardNumber = (TextView)convertView.findViewById(R.id.bank_card_number);
            holder.cardType = (TextView)convertView.findViewById(R.id.bank_card_type);
            holder.selected = (ImageView)convertView.findViewById(R.id.seleted);
            holder.authState = (TextView)convertView.findViewById(R.id.auth_state);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }
        BankCardItem card = getCard(position);
        imageFetcher.loadImage(card.getLogoUrl(), holder.logo , defaultBitmap);
        holder.bankName.setText(card.getBank());
        // Cards where isLock() is false get the disable badge. Of the rest, the default card gets
        // the default badge, and every other card hides it. Because disabled is tested first, a
        // disabled default card shows disabled. The GONE branch also clears a badge left on a
        // recycled row.
        if(!card.isLock()) {//禁用
            holder.state.setVisibility(View.VISIBLE);
            holder.state.setText(R.string.disable);
            holder.state.setBackgroundResource(R.drawable.bank_card_disable_state);
        } else if(card.isDefaultBankCard()){//默认 
            holder.state.setVisibility(View.VISIBLE);
            holder.state.setText(R.string.default_str);
            holder.state.setBackgroundResource(R.drawable.bank_card_state_bg);
        }else {
            holder.state.setVisibility(View.GONE);
        }
        String cash ;
        if(balanceMode == 0) {
            cash = card.getCreditBalance();
        } else {
            cash = card.getCashMoney();
        }
        
        // Null or empty text counts as zero. For example, cash "1200.5" becomes BigDecimal 1200.5,
        // and its string "1200.5" is formatted by Utils.formatQBB2RMB into the cash_qianbao
        // template. Non-numeric text makes the BigDecimal constructor throw.
        BigDecimal baseAmountDe = TextUtils.isEmpty(cash) ? new BigDecimal(0) : new BigDecimal(cash);
        String amount = context.getString(R.string.cash_qianbao, Utils.formatQBB2RMB(baseAmountDe.toString(), true, false, false));
        holder.cashLimit.setText(amount);
        
        // Keeps the last four characters of the formatted number, so a number ending in 1234 shows
        // as 1234 through tail_num. The string needs at least four characters.
        String cardNumber = card.getFormatBankCard().substring(card.getFormatBankCard().length() - 4);
        holder.cardNumber.setText(context.getString(R.string.tail_num, cardNumber));

        // An isDc of 2 means credit card; any other value is shown as a deposit card.
        if(card.getIsDc()==2){
            holder.cardType.setText(R.string.credit_card);
        }else{
            holder.cardType.setText(R.string.deposit_card);
        }
        
        // INVISIBLE keeps the mark's space so rows stay aligned. A null selectedId marks no row,
        // because equals(null) is false.
        if(card.getId().equals(selectedId)) {
            holder.selected.setVisibility(View.VISIBLE);
        } else {
            holder.selected.setVisibility(View.INVISIBLE);
        }
        
        // Only status 1 shows the auth_state label; every other status hides it.
        if(card.getStatus() == 1) {
            holder.authState.setVisibility(View.VISIBLE);
        } else {
            holder.authState.setVisibility(View.GONE);
        }
        return convertView;
    }
    /**
     * Holds one row's child views, stored as that row's tag so rebinding skips findViewById.
     */
    final class ViewHolder {
        /**银行logo*/
        ImageView logo;
        /**银行名称*/
        TextView bankName;
        TextView state;
        /**操钱宝额度*/
        TextView cashLimit;
        TextView cardNumber;
        TextView cardType;
        ImageView selected;
        /**认证中的状态*/
        TextView authState;
    }
}
