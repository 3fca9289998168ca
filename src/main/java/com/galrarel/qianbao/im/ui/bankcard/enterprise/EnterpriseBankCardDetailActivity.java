/*
 * Shows one enterprise bank card in full. The card arrives as the Serializable "cardinfo" extra
 * that EnterpriseBankCardListActivity puts on its Intent. initViews reads the card, finds the
 * views and sets up a separate ImageFetcher. If the card is present, it fills the logo, bank name,
 * full formatted number, account name, sub-bank and province/city. The other methods are
 * BaseActivity hooks.
 */
package com.galrarel.qianbao.im.ui.bankcard.enterprise;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.bitmapfun.ImageFetcher;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.bank.BankCardItem;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.utils.BitmapUtil;

public class EnterpriseBankCardDetailActivity extends BaseActivity {

    /**银行logo*/
    ImageView logoView;

    /**银行名称*/
    TextView bankNameView;

    TextView cardNumberView;

    TextView enterpriseNameView;

    /**所在省市*/
    TextView provinceCityView;

    /**所在支行*/
    TextView subBankView;

    /**银行卡详情*/
    BankCardItem cardItem;

    /**
     * The screen is display-only, so it binds no listeners.
     */
    @Override
    public void bindListener() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.enterprise_bank_card_detail;
    }

    @Override
    public void initViews(Context context, View savedInstanceState) {
        // The key must match the one used by EnterpriseBankCardListActivity.onItemClick; a missing
        // extra gives null.
        cardItem = (BankCardItem)getIntent().getSerializableExtra("cardinfo");
        logoView = (ImageView)findViewById(R.id.bank_logo);
        bankNameView = (TextView)findViewById(R.id.bank_name);
        cardNumberView = (TextView)findViewById(R.id.bank_card_number);
        enterpriseNameView = (TextView)findViewById(R.id.enterprise_name);
        provinceCityView = (TextView)findViewById(R.id.enterprise_province_city);
        subBankView = (TextView)findViewById(R.id.enterprise_subbank);
        // The same fetcher setup sequence as the list activity, made here for this screen alone.
        mImageFetcher = new com.android.bitmapfun.ImageFetcher(this);
        mImageFetcher.addImageCache(this);
        mImageFetcher.e();
        mImageFetcher.setImageFadeIn(false);
        // Without a card, the views keep whatever the layout defines.
        if(cardItem!=null){
            mImageFetcher.loadImage(cardItem.getLogoUrl(), logoView, BitmapUtil.getDefaultBitmap());
            bankNameView.setText(cardItem.getBank());
            // The full formatted number is shown here, where the list shows only its last four
            // characters.
            cardNumberView.setText(cardItem.getFormatBankCard());
            enterpriseNameView.setText(cardItem.getAccountName());
            subBankView.setText(cardItem.getSubBank());
            // Joined with one space, so province A and city B read "A B"; a null part becomes the
            // text "null" through string concatenation.
            provinceCityView.setText(cardItem.getProvince() + " " + cardItem.getCity());
        }
    }

    @Override
    protected void initActionBar() {
        super.initActionBar();
        mActionBar.setTitle(R.string.bank_card_detail);
    }

}
