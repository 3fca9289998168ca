/*
 * Exchanges gifts from one GiftBox, which arrives as a serializable extra. The screen is started
 * for a result with GiftBoxActivity.REQUEST_EXCHANGE. initViews reads the box, and the screen
 * closes if the box is missing. updateViews then shows the name, unused count, value and picture.
 * A tap on the exchange button calls onExchangeClick. It parses the typed quantity, rejects
 * anything outside 1 to the unused count through showInfoDialog, and otherwise asks for
 * confirmation with an ExchangeConfirmListener that carries the quantity. The menu item opens the
 * exchange records.
 */
package com.galrarel.qianbao.im.ui.near;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.near.Gift;
import com.galrarel.qianbao.im.model.near.GiftBox;
import com.galrarel.qianbao.im.views.MyPromptDialog;

/**
 * 兑换礼物：显示礼物和未兑换数量，输入数量后确认兑换成宝币/宝券。
 */
public class ExchangeGiftActivity extends BaseNearActivity {

    static final String EXTRA_BOX = "gift_box";

    GiftBox box;
    ImageView iconView;
    TextView nameView, countView, priceView;
    EditText numberInput;
    Button exchangeButton;

    public static void launch(Activity activity, GiftBox box) {
        Intent intent = new Intent(activity, ExchangeGiftActivity.class);
        intent.putExtra(EXTRA_BOX, box);
        activity.startActivityForResult(intent, GiftBoxActivity.REQUEST_EXCHANGE);
    }

    /** 兑换成功后清空输入的数量。 */
    static void updateGiftCount(ExchangeGiftActivity activity) {
        // Only the input field is cleared here; the counts on screen change only through
        // updateViews.
        activity.numberInput.setText("");
    }

    /** 点击“兑换”：校验数量后弹出确认框。 */
    static void onExchangeClick(ExchangeGiftActivity activity) {
        String text = activity.numberInput.getText().toString().trim();
        int num = 0;
        try {
            // Empty text counts as 0. Text that is not a number, or is too large for an int,
            // throws and is also treated as 0. For example, "abc" becomes 0 and "-2" becomes -2,
            // and both reach the "请输入兑换数量" prompt.
            num = TextUtils.isEmpty(text) ? 0 : Integer.parseInt(text);
        } catch (NumberFormatException e) {
            num = 0;
        }
        if (num <= 0) {
            activity.showInfoDialog("请输入兑换数量");
            return;
        }
        // With 2 unused gifts, an input of 3 is refused here. An input of 2 goes on to the
        // confirmation.
        if (num > activity.box.getUnUsedNum()) {
            activity.showInfoDialog("兑换数量不能超过未兑换的礼物数量");
            return;
        }
        MyPromptDialog dialog = new MyPromptDialog(activity);
        dialog.setTitle("兑换礼物");
        // For example, 3 with the default unit reads "确定兑换3个" followed by the gift name and "吗？".
        dialog.setMsg("确定兑换" + num + activity.giftUnit() + activity.box.getGiftName() + "吗？");
        dialog.setClickListener(new ExchangeConfirmListener(activity, num));
        dialog.showDialog();
    }

    String giftUnit() {
        Gift gift = box.getGift();
        // Falls back to "个" when the box has no Gift or the gift has no unit.
        return gift != null && gift.getGiftUnit() != null ? gift.getGiftUnit() : "个";
    }

    void showInfoDialog(String msg) {
        MyPromptDialog dialog = new MyPromptDialog(this);
        dialog.hideTitleLayout();
        // Both built-in buttons are hidden. The custom view's tip_ok button, whose listener holds
        // the dialog, is the only button left.
        dialog.setButtonVisiableModel(MyPromptDialog.BOTH_BUTTON_GONE);
        View content = LayoutInflater.from(this).inflate(R.layout.dialog_exchange_gift_tip, null);
        ((TextView) content.findViewById(R.id.tip_text)).setText(msg);
        content.findViewById(R.id.tip_ok).setOnClickListener(new ExchangeGiftDialogClickListener(this, dialog));
        dialog.setCustomView(content);
        dialog.showDialog();
    }

    /** 根据 box 刷新礼物图标、名称和未兑换数量。 */
    void updateViews() {
        // Returns early when box is null. initViews finishes the screen in that case before
        // calling this.
        if (box == null) return;
        nameView.setText(box.getGiftName());
        countView.setText("未兑换：" + box.getUnUsedNum() + giftUnit());
        priceView.setText("价值：" + box.getFormatAmount());
        if (mImageFetcher != null && box.getGiftPicUrl() != null)
            mImageFetcher.loadImage(box.getGiftPicUrl(), iconView, null);
        // The button is disabled when nothing is left to exchange, so onExchangeClick is not
        // reached then.
        exchangeButton.setEnabled(box.getUnUsedNum() > 0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_exchange_gift;
    }

    @Override
    protected void initActionBar() {
        super.initActionBar();
        mActionBar.setTitle("兑换礼物");
    }

    @Override
    public void initViews(Context self, View layout) {
        // A missing box closes the screen. The view fields then stay null, which is why
        // bindListener checks exchangeButton.
        box = (GiftBox) getIntent().getSerializableExtra(EXTRA_BOX);
        if (box == null) {
            finish();
            return;
        }
        com.android.bitmapfun.ImageFetcher fetcher = new com.android.bitmapfun.ImageFetcher(this);
        fetcher.addImageCache(this);
        // The fetcher, with its image cache, is stored in mImageFetcher before updateViews, which
        // needs it to load the gift picture.
        mImageFetcher = fetcher;
        iconView = (ImageView) findViewById(R.id.gift_icon);
        nameView = (TextView) findViewById(R.id.gift_name);
        countView = (TextView) findViewById(R.id.gift_count);
        priceView = (TextView) findViewById(R.id.gift_price);
        numberInput = (EditText) findViewById(R.id.exchange_number);
        exchangeButton = (Button) findViewById(R.id.exchange_btn);
        updateViews();
    }

    @Override
    public void bindListener() {
        if (exchangeButton != null)
            exchangeButton.setOnClickListener(new ExchangeGiftClickListener(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Id 1 is the id that onOptionsItemSelected checks to open the records.
        MenuItem item = menu.add(0, 1, 0, "兑换记录");
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == 1) {
            ExchangeRecordActivity.start(this);
            return true;
        }
        // Other items, such as the back arrow handled in BaseNearActivity, go to the base class.
        return super.onOptionsItemSelected(item);
    }
}
