/*
 * Shows one bank card passed in the "cardinfo" extra, lets the user change its sub-bank and, for
 * deposit cards, submit the edited card to the server. initViews clones the incoming card into
 * originalCardItem before any edit. Both the save menu and onBackPressed compare cardItem against
 * that copy with equals to decide whether anything changed. A sub-bank returned in
 * onActivityResult is written into cardItem in place, then showCardInfo redraws every field from
 * it. Static helpers such as initSelectedProvinceCity take the activity as a parameter and write
 * its package-private fields, and the click listeners are all built around the same instance.
 * saveCard sends the card's fields in one update request and hands a request code and the card to
 * the response listener.
 */
package com.galrarel.qianbao.im.ui.bankcard;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.view.MenuItemCompat;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.QianbaoApplication;
import com.galrarel.qianbao.im.model.bank.BankCardItem;
import com.galrarel.qianbao.im.model.bank.City;
import com.galrarel.qianbao.im.model.bank.Province;
import com.galrarel.qianbao.im.model.bank.SubBankItem;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.net.http.QBStringDataModel;
import com.galrarel.qianbao.im.net.http.QBaoJsonRequest;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.utils.BitmapUtil;
import com.galrarel.qianbao.im.utils.PListParseUtils;
import com.galrarel.qianbao.im.utils.ShowUtils;
import com.galrarel.qianbao.im.views.MyPromptDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class BankCardDetailsActivity extends BaseActivity {

    /**
     * Clone of cardItem taken in initViews before any edit; it is the baseline for the equals
     * checks and for the lock/default comparison in onBackPressed. It is null when no card was
     * passed or cloning failed, and then both checks are skipped.
     */
    BankCardItem originalCardItem;
    /**
     * The card being edited; onActivityResult writes the chosen sub-bank into it, while
     * originalCardItem is left as cloned.
     */
    BankCardItem cardItem;
    ImageView bankLogo;
    TextView bankName, bankState, bankCardNumber, provinceCityText, subBankNameText, setDefaultText,
            disableCardText;
    LinearLayout provinceCityLayout, subBankNameLayout;
    RelativeLayout subBankRootView, provinceCityRootView;
    /**
     * Request codes passed through saveCard to BankCardUpdateResponseListener; the save menu item
     * passes optionThree.
     */
    private final int optionZero = 0;
    private final int optionOne = 1;
    private final int optionTwo = 2;
    private final int optionThree = 3;

    PListParseUtils plistParseUtils = null;
    /**
     * Province list read by initSelectedProvinceCity; while it is null or empty that helper
     * changes nothing.
     */
    ArrayList<Province> provinces = null;
    Province selectedProvince = null;
    City selectedCity = null;
    /**
     * Same value that getIsDc() returns for a deposit card.
     */
    final int depositType = 1;
    /**
     * Starts as true and is only recomputed when a card is passed, so a missing card is treated as
     * a deposit card.
     */
    boolean isDepositCard = true;

    /**
     * 弹出停用/启用银行卡的确认框
     */
    static void showLockConfirmDialog(BankCardDetailsActivity activity, BankCardItem item) {
        MyPromptDialog dialog = new MyPromptDialog(activity);
        dialog.setButtonVisiableModel(3);
        dialog.setTitle(R.string.tips);
        dialog.setConfirmButtonText(R.string.ok_btn);
        dialog.setCancelButtonText(R.string.cancel_str);
        // The prompt text is picked from the card's current isLock() value.
        if (!item.isLock()) {
            dialog.setMsg(R.string.disable_confirm_message);
        } else {
            dialog.setMsg(R.string.enable_confirm_message);
        }
        // The listener gets the same activity and card, so the confirm action works on this item.
        dialog.setClickListener(new ConfirmDeleteListener(activity, item));
        dialog.showDialog();
    }

    /** Asks for confirmation, then saves the card with its lock switched. */
    static void setCardLock(BankCardDetailsActivity activity, BankCardItem item) {
        showLockConfirmDialog(activity, item);
    }

    /**
     * 根据卡信息找出当前选中的省份和城市
     */
    static void initSelectedProvinceCity(BankCardDetailsActivity activity) {
        // Runs only when provinces are loaded and a card exists; otherwise selectedProvince and
        // selectedCity keep their previous values.
        if (activity.provinces != null && activity.provinces.size() != 0 && activity.cardItem != null) {
            for (Province province : activity.provinces) {
                // The first province whose id equals the card's provinceId is taken; with no match
                // selectedProvince keeps its previous value.
                if (province.getId().equals(activity.cardItem.getProvinceId())) {
                    activity.selectedProvince = province;
                    break;
                }
            }
            // The city is rebuilt from the card's own cityId and city name rather than looked up,
            // so it is set even when no province matched.
            activity.selectedCity = new City();
            activity.selectedCity.setId(activity.cardItem.getCityId());
            activity.selectedCity.setName(activity.cardItem.getCity());
        }
    }

    @Override
    public void initViews(Context context, View rootView) {
        cardItem = (BankCardItem) getIntent().getSerializableExtra("cardinfo");
        if (cardItem != null) {
            // Only getIsDc() == 1 counts as a deposit card; any other value hides the sub-bank and
            // province rows and the save item.
            isDepositCard = cardItem.getIsDc() == 1;
        }
        plistParseUtils = new PListParseUtils();
        plistParseUtils.parseInThread();
        // Must run after cardItem is read and before any edit, because this copy is the unchanged
        // baseline for change detection.
        originalCardItem = copyCardItem();
        bankLogo = (ImageView) findViewById(R.id.bank_logo);
        bankName = (TextView) findViewById(R.id.bank_name);
        bankState = (TextView) findViewById(R.id.bank_state);
        bankCardNumber = (TextView) findViewById(R.id.bank_card_number);
        provinceCityText = (TextView) findViewById(R.id.province_city);
        subBankNameText = (TextView) findViewById(R.id.subbank_name);
        setDefaultText = (TextView) findViewById(R.id.set_default);
        disableCardText = (TextView) findViewById(R.id.disable_card);
        provinceCityLayout = (LinearLayout) findViewById(R.id.province_city_layout);
        subBankNameLayout = (LinearLayout) findViewById(R.id.subbank_name_layout);
        subBankRootView = (RelativeLayout) findViewById(R.id.subbank_rootview);
        provinceCityRootView = (RelativeLayout) findViewById(R.id.province_city_rootview);
        // The image fetcher has to exist before showCardInfo, which loads the bank logo through
        // it.
        mImageFetcher = new com.android.bitmapfun.ImageFetcher(this);
        mImageFetcher.addImageCache(this);
        mImageFetcher.e();
        mImageFetcher.setImageFadeIn(false);
        showCardInfo();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // Only deposit cards get the save item; its id 1 is the case handled in
        // onOptionsItemSelected.
        if (isDepositCard) {
            MenuItem addMenuItem = menu.add(0, 1, 1, null);
            addMenuItem.setTitle(R.string.save);
            MenuItemCompat.setShowAsAction(addMenuItem, MenuItemCompat.SHOW_AS_ACTION_ALWAYS);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = false;
        switch (item.getItemId()) {
            case android.R.id.home:// 点击返回图标事件
                onBackPressed();
                result = true;
                break;
            case 1:
                // A missing sub-bank or city shows a toast and keeps the screen open. An
                // unchanged card closes without a request. Change detection relies on
                // BankCardItem.equals.
                if (isDepositCard && isSubBankAndCitySet()) {
                    if (cardItem != null && originalCardItem != null && !cardItem.equals(originalCardItem)) {
                        // 提交给服务器保存
                        saveCard(cardItem, optionThree);
                    } else {
                        finish();
                    }
                } else if (!isDepositCard) {
                    finish();
                }
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    final void showCardInfo() {
        if (cardItem != null) {
            mImageFetcher.loadImage(cardItem.getLogoUrl(), bankLogo, BitmapUtil.getDefaultBitmap());
            bankName.setText(cardItem.getBank());
            // A card with isLock() false gets the disable badge; otherwise the default badge is
            // shown only for the default card and hidden for all others.
            if (!cardItem.isLock()) {
                bankState.setVisibility(View.VISIBLE);
                bankState.setText(R.string.disable);
                bankState.setBackgroundResource(R.drawable.bank_card_disable_state);
            } else {
                if (cardItem.isDefaultBankCard()) {
                    bankState.setVisibility(View.VISIBLE);
                    bankState.setText(R.string.default_str);
                    bankState.setBackgroundResource(R.drawable.bank_card_state_bg);
                } else {
                    bankState.setVisibility(View.GONE);
                }
            }
            bankCardNumber.setText(cardItem.getFormatBankCard());

            // Credit cards hide both rows, so their sub-bank and city are never shown or
            // validated.
            if (isDepositCard) {
                subBankNameText.setText(cardItem.getSubBank());
                provinceCityText.setText(cardItem.getProvince() + " " + cardItem.getCity());
            } else {
                subBankRootView.setVisibility(View.GONE);
                provinceCityRootView.setVisibility(View.GONE);
            }

            if (!cardItem.isLock() || !isDepositCard || cardItem.isDefaultBankCard()) {// 停用的卡、信用卡和已是默认的卡不可以设置为默认
                setDefaultText.setEnabled(false);
                setDefaultText.setTextColor(Color.parseColor("#bbbbbb"));
            } else {
                setDefaultText.setEnabled(true);
                setDefaultText.setTextColor(Color.parseColor("#146fdf"));
            }

            // The action label follows isLock(): true offers the disable action in red, false
            // offers the enable action in blue.
            if (cardItem.isLock()) {
                disableCardText.setText(R.string.disable_bank_card);
                disableCardText.setTextColor(Color.parseColor("#ff3624"));
            } else {
                disableCardText.setText(R.string.enable_bank_card);
                disableCardText.setTextColor(Color.parseColor("#146fdf"));
            }

        }
    }

    @Override
    protected void initActionBar() {
        super.initActionBar();
        mActionBar.setTitle(R.string.bank_card_detail);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                case 2:
                    // Request code 2 carries the chosen sub-bank in the "subBankItem" extra; both
                    // name and id are copied because isSubBankAndCitySet checks the id while the
                    // screen shows the name.
                    SubBankItem subBankItem = (SubBankItem) data.getSerializableExtra("subBankItem");
                    cardItem.setSubBank(subBankItem.getName());
                    cardItem.setSubBankId(subBankItem.getId());
                    showCardInfo();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void bindListener() {
        setDefaultText.setOnClickListener(new DefaultCardClickListener(this));
        disableCardText.setOnClickListener(new LockClickListener(this));
        provinceCityLayout.setOnClickListener(new CardDetailsDistrictClickListener(this));
        subBankNameLayout.setOnClickListener(new SubBankClickListener(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.bank_card_detail_main;
    }

    final boolean isSubBankAndCitySet() {
        boolean result = false;
        // Expects cardItem to be non-null. The sub-bank is checked before the city, so at most one
        // toast appears per call, and the city check only looks at cityId.
        if (TextUtils.isEmpty(cardItem.getSubBankId())) {
        	ShowUtils.showToast(R.string.please_select_subbank);
        } else if (TextUtils.isEmpty(cardItem.getCityId())) {
        	ShowUtils.showToast(R.string.please_select_province_city);
        } else {
            result = true;
        }
        return result;
    }

    @Override
    public void onBackPressed() {
        // Unsaved edits on a deposit card open a Save/Cancel prompt instead of leaving;
        // PromptClickListener decides what happens next.
        if (isDepositCard && cardItem != null && originalCardItem != null && !cardItem.equals(originalCardItem)) {
            MyPromptDialog dialog = new MyPromptDialog(this);
            dialog.setButtonVisiableModel(3);
            dialog.setTitle(R.string.tips);
            dialog.setConfirmButtonText(R.string.save);
            dialog.setCancelButtonText(R.string.cancel_str);
            dialog.setMsg(R.string.bankcard_not_save);
            dialog.setClickListener(new PromptClickListener(this));
            dialog.showDialog();
        } else {
            // With no pending edit, RESULT_OK is returned only when the lock or default flag
            // differs from the launch values; BankCardListActivity opens this screen with request
            // code 1 and reloads its list on RESULT_OK.
            if (cardItem != null && originalCardItem != null
                && (cardItem.isLock() != originalCardItem.isLock()
                    || cardItem.isDefaultBankCard() != originalCardItem.isDefaultBankCard())) {
                setResult(RESULT_OK);
            }
            super.onBackPressed();
        }
    }

    /**
     * 复制一份卡信息，用于判断是否有修改
     */
    final BankCardItem copyCardItem() {
        BankCardItem result = null;
        if (cardItem != null) {
            try {
                // clone() supplies the copy; a CloneNotSupportedException is printed and yields
                // null, which turns off change detection.
                result = (BankCardItem) cardItem.clone();
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
                result = null;
            }
        }
        return result;
    }

    final void saveCard(BankCardItem cardInfo, final int requestCode) {
        if (cardInfo != null) {
            // The waiting dialog is shown before the request is queued.
            showWaitingDialog();
            // The response listener receives the request code and the submitted card; the error
            // listener receives only this activity.
            QBaoJsonRequest request = new QBaoJsonRequest<QBStringDataModel>(1,
                    ServerUrl.URL_UPDATE_BANK_CARD_ACCOUNT, QBStringDataModel.class,
                    new BankCardUpdateResponseListener(this, requestCode, cardInfo),
                    new BankCardErrorResponseListener(this));
            final Map<String, String> queryMap;
            if (cardInfo == null) {
                queryMap = null;
            } else {
                queryMap = new HashMap<String, String>();
                queryMap.put("id", cardInfo.getId());
                queryMap.put("bankId", cardInfo.getBankId());
                queryMap.put("username", cardInfo.getUsername());
                queryMap.put("cardNum", cardInfo.getCardNum());
                // confirmNum repeats cardNum.
                queryMap.put("confirmNum", cardInfo.getCardNum());
                queryMap.put("provinceId", cardInfo.getProvinceId());
                queryMap.put("cityId", cardInfo.getCityId());
                queryMap.put("subBankId", cardInfo.getSubBankId());
                // defaultBankCard is sent as "true" or "false" while lock is sent as "1" or "0";
                // for example, a default card with isLock() true gives defaultBankCard=true and
                // lock=1.
                queryMap.put("defaultBankCard", String.valueOf(cardInfo.isDefaultBankCard()));
                queryMap.put("lock", String.valueOf(cardInfo.isLock() ? 1 : 0));
            }
            request.addParams(queryMap);
            // The request goes onto the application-wide queue, so the outcome arrives later
            // through the two listeners.
            QianbaoApplication.getInstance().getRequestQueue().add(request);
        }
    }
}
