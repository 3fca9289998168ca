/*
 * An ActionBarSpinner variant that uses its own layout and swaps the opened and closed dropdown
 * arrows for their alternate drawables.
 */
package com.galrarel.qianbao.im.views;

import android.content.Context;
import android.util.AttributeSet;

import com.galrarel.qianbao.R;

public class MainTabActionBarSpiner extends ActionBarSpinner {
    @Override
    public int getLayoutId() {
        return R.layout.actionbar_custom_spinner2;
    }

    public MainTabActionBarSpiner(Context context) {
        super(context);
    }

    public MainTabActionBarSpiner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void updateDropdownImage(int dropdownResource) {
        // Only the two known arrow ids are forwarded, each mapped to its alternate; any other id
        // is dropped without calling super.
        if (dropdownResource == R.drawable.sns_dropdown_opened) {
            super.updateDropdownImage(R.drawable.sns_dropdown_opened2);
        }
        if (dropdownResource == R.drawable.sns_dropdown_closed) {
            super.updateDropdownImage(R.drawable.sns_dropdown_closed2);
        }
    }
}
