/*
 * Collects the card type and card number for a new bank card, using the holder's real name and ID
 * number passed in by the previous screen. Tapping the type row opens a bank list for a result.
 * Tapping next validates the number and stores it with the name and ID on the selected bank
 * object. It then either opens the phone-and-code screen or binds the card directly through the
 * base class. The bankInfo field is shared with the base class and must be set by a bank selection
 * before next can proceed. This screen finishes with RESULT_OK once the phone screen reports
 * success.
 */
package com.galrarel.qianbao.im.ui.bankcard;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.recharge.SupportBankList;
import com.galrarel.qianbao.im.utils.ShowUtils;
import com.galrarel.qianbao.im.utils.Utils;

public class AddBankCardActivity2 extends AddBackCardBaseActivity implements View.OnClickListener {
    
    
   @Override
    public void onClick(View v) {
    NBSEventTrace.onClickEvent(v);
       switch (v.getId()) {
       
       case R.id.bank_card_type_layout://选择银行卡类型
           // Request code 45 marks the bank-selection result that onActivityResult handles.
           startActivityForResult(new Intent(this, SupportBankListActivity.class), 45);
        break;
       case R.id.del_card_num:
           cardNumEdit.setText("");
        break;
       case R.id.next:
           // Without a selected bank there is nothing to store the number on, so next stops here.
           if (bankInfo == null) {
               ShowUtils.showToast("请选择银行卡类型");
               break;
           }
           boolean checkCardNumVaild = false;//银行卡号有效
           // Whitespace is stripped first, so input shown as "6222 0000 1111" is checked as
           // "622200001111", which has 12 digits and passes the 8 to 19 digit rule.
           String cardNum = cardNumEdit.getText().toString().replaceAll("\\s", "");
           if (TextUtils.isEmpty(cardNum)) {
               cardNumEdit.requestFocus();
              ShowUtils.showToast(R.string.please_input_cardnum);
              
          } else if (!cardNum.matches("\\d{8,19}")) {
              cardNumEdit.requestFocus();
              // Moves the cursor to the end of the text so the user can correct the rejected
              // number.
              cardNumEdit.setSelection(cardNumEdit.getText().length());
              ShowUtils.showToast(R.string.account_invalid);
              
          } else {
              bankInfo.setBankNum(cardNum);
              checkCardNumVaild = true;
              
          }
           if (checkCardNumVaild) {
               bankInfo.setRealName(realName);
               bankInfo.setIdCardNum(idCardNum);
               //开通网银
               if ("1".equals(bankInfo.getOpenFlag())) {
                   Intent intent = new Intent(AddBankCardActivity2.this, AddBankPhoneInfoActivity.class);
                   intent.putExtra("bank", bankInfo);
                   // Request code 46 lets onActivityResult finish this screen when binding
                   // succeeds there.
                   startActivityForResult(intent, 46);
               } else {//没有开通网银
                   addBindCard(null, null);
               }
               
           }
        break;

       default:
        break;
    }
    }

@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, so an earlier bank selection stays in place.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 45) {
                bankInfo = (SupportBankList.SupportBank) data.getSerializableExtra("select");
                if (bankInfo != null) {
                    TextView bankCardTypeTv = (TextView) findViewById(R.id.bank_card_type);
                    // The label joins the bank name with 储蓄卡 or 信用卡, chosen by isDebitCard.
                    String cardTypeDesc = bankInfo.isDebitCard() ? "储蓄卡" : "信用卡";
                    bankCardTypeTv.setText(bankInfo.getBankName() + " " + cardTypeDesc);
                    bankCardTypeTv.setTextColor(0xff66666e);
                }
                
            } else if (requestCode == 46) {//开通网银完成
                // Passes success back to the screen that started this one.
                setResult(Activity.RESULT_OK);
                finish();
                
            }
        }
    }

@Override
    public int getLayoutId() {
        return R.layout.add_bank_card_type_and_number;
    }

EditText cardNumEdit;
    @Override
    public void initViews(Context context, View rootView) {
        mActionBar.setTitle("填写卡信息");
        
        cardNumEdit = (EditText) findViewById(R.id.card_num);
        Utils.setEditCursor(cardNumEdit, R.drawable.cursor_green);
        delCardNumView = findViewById(R.id.del_card_num);
        
        Intent intent = getIntent();
        // These extras are copied onto bankInfo only when next accepts the card number.
        realName = intent.getStringExtra("real_name");
        idCardNum = intent.getStringExtra("id_card_num");
    }
    
    String realName;
    String idCardNum;
    View delCardNumView;

    @Override
    public void bindListener() {
        findViewById(R.id.bank_card_type_layout).setOnClickListener(this);
        delCardNumView.setOnClickListener(this);
        findViewById(R.id.next).setOnClickListener(this);
        
        cardNumEdit.addTextChangedListener(new BankCardNumberFormatWatcher(cardNumEdit));
        cardNumEdit.addTextChangedListener(new ClearButtonTextWatcher(this));
        
    }
}
