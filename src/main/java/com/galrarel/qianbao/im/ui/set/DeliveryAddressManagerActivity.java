/*
 * Shows the user's delivery addresses from the server in a plain list and returns the tapped one
 * to the caller. The list is backed by the addresses field: initViews wraps it in an ArrayAdapter,
 * initData requests a ConsigneeAddressList, and AddressListListener refills that same list and
 * notifies the adapter. A tap puts the ConsigneeAddress at that position into the result intent
 * and closes the screen.
 */
package com.galrarel.qianbao.im.ui.set;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.order.ConsigneeAddress;
import com.galrarel.qianbao.im.model.order.ConsigneeAddressList;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.ui.BaseActivity;

import java.util.ArrayList;

/**
 * 收货地址：列出服务器上的收货地址，点选一个交回调用页（结果"address"）。
 */
public class DeliveryAddressManagerActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    /**
     * Shared with the adapter, so it must be changed in place with clear and addAll, never
     * replaced, or the list view would stop seeing updates.
     */
    final ArrayList<ConsigneeAddress> addresses = new ArrayList<ConsigneeAddress>();

    ArrayAdapter<ConsigneeAddress> adapter;

    /**
     * Started for a result: the caller gets RESULT_OK with an "address" extra in onActivityResult
     * under requestCode.
     */
    public static void launch(Activity activity, String selectedId, int requestCode) {
        Intent intent = new Intent(activity, DeliveryAddressManagerActivity.class);
        intent.putExtra("selectedId", selectedId);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_delivery_address;
    }

    @Override
    public void initViews(Context context, View view) {
        setTitle(R.string.delivery_address_title);
        ListView listView = (ListView) findViewById(R.id.address_list);
        // simple_list_item_1 shows the toString() text of each address.
        adapter = new ArrayAdapter<ConsigneeAddress>(this, android.R.layout.simple_list_item_1, addresses);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    @Override
    public void bindListener() {
    }

    @Override
    public void initData() {
        showWaitingDialog();
        // The reply is parsed as ConsigneeAddressList and handed to AddressListListener; failures
        // go to the base class's mErrorListener.
        getDataFromServer(1, ServerUrl.URL_QUERY_SHOP_ADDRESS, ConsigneeAddressList.class,
                new AddressListListener(this), mErrorListener);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent data = new Intent();
        data.putExtra("address", addresses.get(position));
        setResult(RESULT_OK, data);
        finish();
    }

    static final class AddressListListener implements com.android.volley.Response.Listener {
        final DeliveryAddressManagerActivity activity;

        AddressListListener(DeliveryAddressManagerActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onResponse(com.android.volley.Request request, Object response) {
            activity.hideWaitingDialog();
            ConsigneeAddressList list = (ConsigneeAddressList) response;
            // The list is cleared before the null checks, so a missing list leaves an empty screen
            // rather than stale entries.
            activity.addresses.clear();
            if (list != null && list.getData() != null && list.getDataList() != null) {
                activity.addresses.addAll(list.getDataList());
            }
            activity.adapter.notifyDataSetChanged();
        }
    }
}
