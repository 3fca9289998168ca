/*
 * Renders a user's bank cards as styled card views, with plain text rows as section titles. The
 * items list mixes Strings, shown as titles, with NewBankList.BaseBankList entries shown as cards,
 * and the runtime class of each entry picks its row type. Each bank id looks up an icon and
 * background pair in a fixed map, with a default style for ids not in it. The status badge depends
 * on the entry's subclass: BankList shows the default marker when flagged, BankApplyList shows a
 * reject or verify marker.
 */
package com.galrarel.qianbao.im.ui.bankcard.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.bank.NewBankList;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class NewBankListAdapter extends BaseAdapter {
  Context context;
  List<Object> items;
  LayoutInflater inflater;
  int topPadding;
  int bottomPadding;
  /**
   * Keyed by the bank id string; an id missing from the map gets icon_bank_def on bank_bg_0.
   */
  Map<String, BankColorStyle> colorStyles = new HashMap<String, BankColorStyle>();
  
  public NewBankListAdapter(Context context){
    this.context = context;
    inflater = LayoutInflater.from(context);
    // Converts 8dp and 2dp to pixels; at density 1.5 this gives 12 and 3, and the int cast drops
    // any fraction.
    topPadding = (int)(8 * context.getResources().getDisplayMetrics().density);
    bottomPadding = (int)(2 * context.getResources().getDisplayMetrics().density);
    
    colorStyles.put("10000", new BankColorStyle(R.drawable.icon_gh, R.drawable.bank_bg_6));
    colorStyles.put("10001", new BankColorStyle(R.drawable.icon_nh, R.drawable.bank_bg_7));
    colorStyles.put("10002", new BankColorStyle(R.drawable.icon_zgyh, R.drawable.bank_bg_6));
    colorStyles.put("10003", new BankColorStyle(R.drawable.icon_jh, R.drawable.bank_bg_1));
    colorStyles.put("10004", new BankColorStyle(R.drawable.icon_yzcx, R.drawable.bank_bg_7));
    colorStyles.put("10005", new BankColorStyle(R.drawable.icon_jth, R.drawable.bank_bg_4));
    colorStyles.put("10006", new BankColorStyle(R.drawable.icon_zh, R.drawable.bank_bg_6));
    colorStyles.put("10007", new BankColorStyle(R.drawable.icon_shpd, R.drawable.bank_bg_4));
    colorStyles.put("10008", new BankColorStyle(R.drawable.icon_xy, R.drawable.bank_bg_1));
    colorStyles.put("10009", new BankColorStyle(R.drawable.icon_hx, R.drawable.bank_bg_6));
    colorStyles.put("10010", new BankColorStyle(R.drawable.icon_gf, R.drawable.bank_bg_6));
    colorStyles.put("10011", new BankColorStyle(R.drawable.icon_pa, R.drawable.bank_bg_5));
    colorStyles.put("10012", new BankColorStyle(R.drawable.icon_ms, R.drawable.bank_bg_1));
    colorStyles.put("10013", new BankColorStyle(R.drawable.icon_zx, R.drawable.bank_bg_6));
    colorStyles.put("10014", new BankColorStyle(R.drawable.icon_gd, R.drawable.bank_bg_2));
    colorStyles.put("10074", new BankColorStyle(R.drawable.icon_js, R.drawable.bank_bg_3));
  }
  
  /**
   * Stored by reference; the caller must notify the adapter after changing it.
   */
  public void setData(List<Object> items){
    this.items = items;
  }
  
  @Override
  public int getCount() {
    return items == null ? 0 : items.size();
  }

  @Override
  public Object getItem(int position) {
    // Has no null check of its own; it is called only for positions below getCount, which stays 0
    // until setData.
    return items.get(position);
  }

  @Override
  public long getItemId(int position) {
    return 0;
  }
  
  @Override
  public int getViewTypeCount() {
    return 2;
  }
  
  @Override
  public int getItemViewType(int i) {
    // Any String entry is a title row (0); every other entry is a card row (1) and must be a
    // BaseBankList for getView's cast to work.
    return (getItem(i) instanceof String) ? 0 : 1;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    int type = getItemViewType(position);
    View view;
    if(convertView == null){
      // Title rows are built in code with no layout file and carry no tag, since getView sets
      // their text directly.
      if(type == 0){
        view = new TextView(context);
        ((TextView)view).setTextColor(0xFF666666);
        ((TextView)view).setTextSize(14);
        // Padding is vertical only, topPadding above and bottomPadding below the title.
        view.setPadding(0, topPadding, 0, bottomPadding);
      }else{
        view = inflater.inflate(R.layout.bank_card_view, null);
        // The holder is made once per inflated card view and read back from the tag on reuse.
        view.setTag(new BankListViewHolder(view));
      }
    }else{
      // A recycled view has the same type as this row, so it is either a TextView or a card view
      // that carries a holder.
      view = convertView;
    }
    BankListViewHolder holder;
    Object item = getItem(position);
    if(type == 0){
      String text = (String)getItem(position);
      ((TextView)view).setText(text);
    }else{
      holder = (BankListViewHolder)view.getTag();
      NewBankList.BaseBankList list = (NewBankList.BaseBankList)getItem(position);
      holder.name.setText(list.getBankName());
      // Lookup is by exact string: "10003" gets icon_jh on bank_bg_1, while "10015" gets
      // icon_bank_def on bank_bg_0.
      BankColorStyle colorStyle = colorStyles.get(list.getBankId());
      if(colorStyle != null){
        holder.icon.setImageResource(colorStyle.iconRes);
        holder.layout.setBackgroundResource(colorStyle.backgroundRes);
      }else{
        holder.icon.setImageResource(R.drawable.icon_bank_def);
        holder.layout.setBackgroundResource(R.drawable.bank_bg_0);
      }
      
      // Type 1 shows the deposit-card label; any other value shows the credit-card label.
      holder.type.setText(list.getBankCardType() == 1 ? "储蓄卡" : "信用卡");
      holder.num.setText(list.getBankCardNum());
      holder.person.setText(list.getRealName());
      // Hidden first so a recycled view never keeps an earlier card's badge; only the branches
      // below show it.
      holder.state.setVisibility(View.INVISIBLE);
      if(item instanceof NewBankList.BankList){
        // Only a default flag of 1 shows the default marker.
        if(((NewBankList.BankList)item).getDefaultFlag() == 1){
          holder.state.setVisibility(View.VISIBLE);
          holder.state.setImageResource(R.drawable.bank_card_def);
        }
      }else if(item instanceof NewBankList.BankApplyList){
        holder.state.setVisibility(View.VISIBLE);
        // Applications always show a badge: status 4 shows the reject marker, every other status
        // the verify marker.
        if(((NewBankList.BankApplyList)item).getStatus() == 4){
          holder.state.setImageResource(R.drawable.bank_card_reject);
        }else{
          holder.state.setImageResource(R.drawable.bank_card_verify);
        }
      }
    }
    return view;
  }
  
  
  /**
   * Finds the card view's children once at inflation; getView then reads them through the view's
   * tag.
   */
  final class BankListViewHolder{
    ImageView icon;
    TextView name;
    TextView type;
    TextView num;
    TextView person;
    ImageView state;
    View layout;
    public BankListViewHolder(View view){
      icon = (ImageView) view.findViewById(R.id.bank_icon);
      name = (TextView) view.findViewById(R.id.bank_name);
      type = (TextView) view.findViewById(R.id.bank_type);
      num = (TextView) view.findViewById(R.id.bank_num);
      person = (TextView) view.findViewById(R.id.bank_person);
      state = (ImageView) view.findViewById(R.id.bank_state);
      layout = view.findViewById(R.id.bank_layout);
    }
  }
  
  /**
   * Pairs an icon drawable with a background drawable for one bank id.
   */
  final class BankColorStyle {
    int iconRes;
    int backgroundRes;
    public BankColorStyle(int icon, int bg){
      iconRes = icon;
      backgroundRes = bg;
    }
  }
}
