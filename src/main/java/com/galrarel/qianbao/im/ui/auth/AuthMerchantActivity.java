/*
 * Entry screen for merchant authentication. The user must tick the protocol check box, then
 * SecurityBindingChecker reports through MerchantAuthCallbackListener which step is still missing.
 * That callback, or a later broadcast to AuthMerchantReceiver, sends the user to phone binding, to
 * AddBankCardActivity with cardType 1, or to AuthInfoConfirmActiviy. The callback writes
 * phoneBound, and the receiver reads it to choose the step after a bind_phone broadcast.
 */
package com.galrarel.qianbao.im.ui.auth;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.bankcard.AddBankCardActivity;
import com.galrarel.qianbao.im.ui.set.SecurityBindingChecker;

public class AuthMerchantActivity extends BaseActivity {
    TextView authButton;
    /**
     * Created with the field, so it already exists when ProtocolCheckClickListener passes it to
     * the checker.
     */
    SecurityBindingChecker.SecurityCheckCallback bindListener = new MerchantAuthCallbackListener(this);

    SecurityBindingChecker bindHelper;
    CheckBox protocolCheckBox;

    TextView protocolLink;
    AuthMerchantReceiver receiver;

    boolean phoneBound = false;

    @Override
    public int getLayoutId() {
        return R.layout.auth_merchant;
    }

    @Override
    public void bindListener() {
        authButton.setOnClickListener(new ProtocolCheckClickListener(this));
        protocolLink.setOnClickListener(new ProtocolLinkClickListener(this));
    }

    @Override
    public void initViews(Context context, View view) {
        mActionBar.setTitle(R.string.merchant_auth);
        protocolCheckBox = (CheckBox)findViewById(R.id.check_box);
        authButton = (TextView)findViewById(R.id.auth);
        protocolLink = (TextView)findViewById(R.id.protocol);
        bindHelper = new SecurityBindingChecker(this);
        receiver = new AuthMerchantReceiver();
        registerReceiver(receiver, AuthMerchantReceiver.createFilter());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
    }

    public class AuthMerchantReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            // Only bind_phone with phoneBound false opens the bank card screen and keeps this
            // activity open. Any other listed action opens the confirm screen and finishes this
            // one: add_bank_card, confirm_info, or bind_phone when phoneBound was true.
            if (("bind_phone".equals(intent.getAction())) && !phoneBound) {
                intent = new Intent(AuthMerchantActivity.this, AddBankCardActivity.class);
                intent.putExtra("cardType", 1);
                startActivity(intent);
            } else {
                startActivity(new Intent(AuthMerchantActivity.this, AuthInfoConfirmActiviy.class));
                finish();
            }
        }

        public static IntentFilter createFilter() {
            IntentFilter intentfilter = new IntentFilter();
            intentfilter.addAction("bind_phone");
            intentfilter.addAction("add_bank_card");
            intentfilter.addAction("confirm_info");
            return intentfilter;
        }
    }
}
