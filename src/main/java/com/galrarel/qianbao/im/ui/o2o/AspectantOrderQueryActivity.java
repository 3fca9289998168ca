/*
 * Form for querying an in-person payment order by customer id and order number, titled with the
 * aspectant_refund string on a dark blue theme. The query button gets an OrderQueryClickListener
 * built with this activity. The static checkUsername and checkOrderNum helpers each validate one
 * value against a resource length limit. On failure a helper shows a toast and moves focus to the
 * matching input field.
 */
package com.galrarel.qianbao.im.ui.o2o;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.utils.ShowUtils;

public class AspectantOrderQueryActivity extends BaseActivity {

    EditText customerIdInput;
    EditText orderIdInput;
    private TextView queryButton;

    /**
     * Returns true only for a non-empty name at least username_min_length long. With a minimum of
     * 6, "abc" fails with the insufficient_username toast, and "abcdef" passes.
     */
    static boolean checkUsername(AspectantOrderQueryActivity activity, String username) {
        boolean valid = false;
        if (TextUtils.isEmpty(username)) {
            ShowUtils.showToast(R.string.aspectant_refund_username_hint);
            activity.customerIdInput.requestFocus();
        } else if (username.length() < activity.getResources().getInteger(R.integer.username_min_length)) {
            ShowUtils.showToast(R.string.insufficient_username);
            activity.customerIdInput.requestFocus();
        } else {
            valid = true;
        }
        return valid;
    }

    /**
     * order_num_length works only as a lower bound here: a longer number passes, while an empty
     * one gets the enter hint and a shorter one gets the insufficient toast.
     */
    static boolean checkOrderNum(AspectantOrderQueryActivity activity, String orderNum) {
        boolean valid = false;
        if (TextUtils.isEmpty(orderNum)) {
            ShowUtils.showToast(R.string.order_num_enter_hint);
            activity.orderIdInput.requestFocus();
        } else if (orderNum.length() < activity.getResources().getInteger(R.integer.order_num_length)) {
            ShowUtils.showToast(R.string.insufficient_order_num);
            activity.orderIdInput.requestFocus();
        } else {
            valid = true;
        }
        return valid;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so that it is in effect when the layout is
        // inflated.
        setTheme(R.style.QBTheme_Holo_Darkblue);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initViews(Context mContext, View rootView) {
        customerIdInput = (EditText) findViewById(R.id.customer_id);
        orderIdInput = (EditText) findViewById(R.id.order_id);
        queryButton = (TextView) findViewById(R.id.query_btn);
    }

    @Override
    protected void initActionBar() {
        super.initActionBar();
        mActionBar.setTitle(getString(R.string.aspectant_refund));
    }

    @Override
    public void bindListener() {
        queryButton.setOnClickListener(new OrderQueryClickListener(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.aspectant_order_query_activity;
    }
}
