/*
 * Enables the search parent layout while the search field has focus. When focus is lost, it hides
 * the soft keyboard using the field's window token.
 */
package com.galrarel.qianbao.im.ui.groups;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class CreateGroupFocusListener implements View.OnFocusChangeListener {
  final CreateGroupActivity activity;

  CreateGroupFocusListener(CreateGroupActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public final void onFocusChange(View view, boolean hasFocus) {
    activity.searchParentLayout.setEnabled(hasFocus);
    if (!hasFocus)
      ((InputMethodManager)activity.getSystemService("input_method")).hideSoftInputFromWindow(activity.searchEditText.getWindowToken(), 0); 
  }
}
