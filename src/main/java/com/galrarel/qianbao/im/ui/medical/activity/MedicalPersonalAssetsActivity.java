/*
 * Shows the doctor's income figures. initData shows a waiting dialog, then posts an empty JSON
 * object to the assets endpoint, asks for the reply to be parsed as PersonalAssets and hands it to
 * PersonalAssetsResponseListener. showAccount copies the four figures from the account field into
 * the text views found in initViews, so it needs initViews to have run and account to be set
 * first; while account is null it changes nothing. Clicks on the detail row and on the total are
 * each passed to their own listener object.
 */
package com.galrarel.qianbao.im.ui.medical.activity;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.assets.PersonalAccount;
import com.galrarel.qianbao.im.model.assets.PersonalAssets;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.ui.BaseActivity;

/**
 * 我的收入：医生的账户余额与近期收入，可进入收支明细。
 */
public class MedicalPersonalAssetsActivity extends BaseActivity {

    /**
     * Only showAccount reads this; it stays null until something assigns it.
     */
    PersonalAccount account;
    private TextView totalText;
    private TextView cashText;
    private TextView yesterdayText;
    private TextView monthText;

    @Override
    public int getLayoutId() {
        return R.layout.medical_personal_assets_activity;
    }

    @Override
    public void initViews(Context context, View rootView) {
        mActionBar.setTitle("我的收入");
        totalText = (TextView) findViewById(R.id.total_assets_text);
        cashText = (TextView) findViewById(R.id.cash_balance_text);
        yesterdayText = (TextView) findViewById(R.id.yesterday_income_text);
        monthText = (TextView) findViewById(R.id.month_income_text);
    }

    @Override
    public void bindListener() {
        findViewById(R.id.assets_detail_layout).setOnClickListener(new PersonalAssetsDetailClickListener(this));
        // 总资产 opens the wallet's assets (the wallet query first)
        totalText.setOnClickListener(new WalletInfoClickListener(this));
    }

    @Override
    public void initData() {
        showWaitingDialog();
        // The request carries no parameters, only an empty JSON body.
        getDataFromServer(ServerUrl.SERVER_VC_URL + "/api/qbdc/mobile/revenue/assets.html", new org.json.JSONObject(),
                PersonalAssets.class, new PersonalAssetsResponseListener(this), mErrorListener);
    }

    /** Shows the loaded account. */
    static void showAccount(MedicalPersonalAssetsActivity activity) {
        // The method is static and takes the activity as an argument, so a caller needs only an
        // activity reference; the field is read once into a local.
        PersonalAccount account = activity.account;
        if (account == null) {
            return;
        }
        // Each figure is the getter's value appended to a fixed label, with no formatting of its
        // own.
        activity.totalText.setText("总资产：" + account.getTotalAssets());
        activity.cashText.setText("可用余额：" + account.getCashBalance());
        activity.yesterdayText.setText("昨日收入：" + account.getYesterdayIncome());
        activity.monthText.setText("本月收入：" + account.getMonthIncome());
    }
}
