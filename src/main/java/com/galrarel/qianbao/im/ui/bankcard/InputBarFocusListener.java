/*
 * Swaps the verify code bar's background between active and normal drawables as the watched view
 * gains or loses focus.
 */
package com.galrarel.qianbao.im.ui.bankcard;

import android.view.View;

import com.galrarel.qianbao.R;

final class InputBarFocusListener implements View.OnFocusChangeListener {
  final AddBankCardActivity activity;
  InputBarFocusListener(AddBankCardActivity activity){
    this.activity = activity;
  }
  
  @Override
  public final void onFocusChange(View v, boolean hasFocus) {
    // The background goes on the surrounding layout, not on the view whose focus changed.
    if(hasFocus){
      activity.verifyCodeLayout.setBackgroundResource(R.drawable.input_bar_bg_active);
    }else{
      activity.verifyCodeLayout.setBackgroundResource(R.drawable.input_bar_bg_normal);
    }
  }
}
