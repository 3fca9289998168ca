/*
 * Backs a list of bank cards that mixes category headers with card rows. Each BankCardItem's
 * category picks its row type: 0 is a card row with logo, name, state badge, tail digits, divider
 * and auth marker, and 1 is a header naming credit or deposit cards. setData only swaps the list,
 * so the caller must call notifyDataSetChanged. Rows are recycled through a tagged holder whose
 * fields are set only for its own row type.
 */
package com.galrarel.qianbao.im.ui.bankcard.adapter;

import android.annotation.SuppressLint;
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

public final class BankCardAdapter extends BaseAdapter {
  /**
   * Must match the number of categories, since the list view sizes its recycle pools from it and
   * getItemViewType has to return 0 or 1.
   */
  private final int viewTypeCount = 2;
  /**
   * Held by reference, so changes the caller makes to this list show up on the next refresh.
   */
  ArrayList<BankCardItem> items = null;
  com.android.bitmapfun.ImageFetcher imageFetcher;
  LayoutInflater inflater;
  Bitmap defaultBitmap;
  Context context;
  
  public BankCardAdapter(BaseActivity activity){
    this.context = activity.getApplicationContext();
    this.imageFetcher = activity.getImageFetcher();
    this.inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    // Decoded once here and reused as the placeholder for every logo load.
    this.defaultBitmap = NBSBitmapFactoryInstrumentation.decodeResource(activity.getResources(), R.drawable.default_pic);
  }
  
  public void setData(ArrayList<BankCardItem> list){
    items = list;
  }
  
  @Override
  public int getCount() {
    // A null list counts as empty, so the adapter can be attached before setData.
    return items == null ? 0 : items.size();
  }

  @Override
  public Object getItem(int position) {
    return items == null ? null : items.get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }
  
  @Override
  public int getViewTypeCount() {
      return viewTypeCount;
  }
  
  @Override
  public int getItemViewType(int position) {
      
      // A null item falls back to the base class type, which is 0.
      BankCardItem item = (BankCardItem)getItem(position);
      if (item == null) {
          return super.getItemViewType(position);
      } else {
          // The category value is used directly as the row type, so it must be 0 or 1 to fit
          // viewTypeCount.
          return item.getCategory();
      }
  }

  @SuppressLint("InflateParams")
  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    int type = getItemViewType(position);
    BankCardViewHolder holder;
    // Only a fresh row is inflated; the list view hands back recycled rows of the same type, so
    // their tagged holder already has the right fields.
    if (convertView == null) {
      holder = new BankCardViewHolder();
      switch (type) {
        case 0:
          // Inflated without a parent, so the layout root's own layout params are not applied.
          convertView = inflater.inflate(R.layout.bank_card_item, null);
          holder.logo = (ImageView) convertView.findViewById(R.id.bank_logo);
          holder.name = (TextView) convertView.findViewById(R.id.bank_name);
          holder.state = (TextView) convertView.findViewById(R.id.bank_state);
          holder.cardNumber = (TextView) convertView.findViewById(R.id.bank_card_number);
          holder.authState = (TextView) convertView.findViewById(R.id.auth_state);
          holder.line = convertView.findViewById(R.id.line);
          break;
        case 1:
          convertView = inflater.inflate(R.layout.bank_card_category_title, null);
          holder.categoryName = (TextView)convertView.findViewById(R.id.category_name);
          break;
      }
      convertView.setTag(holder);
    } else {
      holder = (BankCardViewHolder) convertView.getTag();
    }
    
    BankCardItem item = (BankCardItem) getItem(position);
    switch (type) {
      case 0:
        // The default bitmap shows until the fetcher has the logo for this URL.
        imageFetcher.loadImage(item.getLogoUrl(), holder.logo,
            defaultBitmap);
        holder.name.setText(item.getBank());
        // Every branch sets the badge's visibility, so a recycled row never keeps the previous
        // card's badge.
        if (!item.isLock()) {
          holder.state.setVisibility(View.VISIBLE);
          holder.state.setText(R.string.disable);
          holder.state.setBackgroundResource(R.drawable.bank_card_disable_state);
        } else {
          if (item.isDefaultBankCard()) {
              holder.state.setVisibility(View.VISIBLE);
              holder.state.setText(R.string.default_str);
              holder.state.setBackgroundResource(R.drawable.bank_card_state_bg);
          } else {
              holder.state.setVisibility(View.GONE);
          }
        }
        // Needs a card number of at least four characters; for "1234567890" this takes "7890" and
        // formats it through tail_num.
        String lastDigits = item.getCardNum().substring(
            item.getCardNum().length() - 4);
        holder.cardNumber.setText(context.getString(
            R.string.tail_num, lastDigits));
        // isLast comes from the data, not from the position, so the last card of each group hides
        // its divider.
        if (item.isLast()) {
          holder.line.setVisibility(View.INVISIBLE);
        } else {
          holder.line.setVisibility(View.VISIBLE);
        }
        // Status 1 shows the auth marker; any other status hides it.
        if(item.getStatus() == 1){
          holder.authState.setVisibility(View.VISIBLE);
        }else{
          holder.authState.setVisibility(View.GONE);
        }
        
        break;
      case 1:
        // IsDc 2 labels the header as credit cards; every other value labels it as deposit cards.
        if(item.getIsDc() == 2){
          holder.categoryName.setText(R.string.credit_card);
        }else{
          holder.categoryName.setText(R.string.deposit_card);
        }
        break;
    }
    return convertView;
  }
  
  
  /**
   * Holds the child views found at inflation so recycled rows skip findViewById; card rows fill
   * all fields but categoryName, headers fill only categoryName.
   */
  final class BankCardViewHolder {
    ImageView logo;
    TextView name;
    TextView state;
    TextView cardNumber;
    View line;
    TextView categoryName;
    TextView authState;
  }
}
