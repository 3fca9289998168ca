package com.galrarel.qianbao.im.ui.near;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.near.GiftItem;
import com.galrarel.qianbao.im.model.near.NearUserInfo;
import com.galrarel.qianbao.im.model.near.SentGiftList;
import com.galrarel.qianbao.im.model.vcard.HomeUserInfo;
import com.galrarel.qianbao.im.net.http.QBDataModel;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.views.EmptyViewLayout;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 收到的礼物列表：头部显示魅力值和“礼物盒”入口，列表可下拉刷新、上拉加载更多。
 */
public class ReceivedGiftListActivity extends BaseNearActivity {

    PullToRefreshListView pullToRefreshList;
    EmptyViewLayout emptyLayout;
    TextView charmView;
    View giftBoxButton;
    final ArrayList<GiftItem> gifts = new ArrayList<GiftItem>();
    ReceivedGiftAdapter giftAdapter;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, ReceivedGiftListActivity.class));
    }

    /** 显示“魅力值：N”，数值用红色。 */
    static void setCharmValue(ReceivedGiftListActivity activity, String value) {
        SpannableStringBuilder builder = new SpannableStringBuilder("魅力值：");
        SpannableString v = new SpannableString(value == null ? "0" : value);
        v.setSpan(new ForegroundColorSpan(Color.parseColor("#fd472b")), 0, v.length(), 33);
        builder.append(v);
        activity.charmView.setText(builder);
        activity.charmView.setVisibility(View.VISIBLE);
    }

    /** reset 时从头加载，否则从最后一项之后加载。 */
    static void loadGifts(ReceivedGiftListActivity activity, boolean reset) {
        String maxId = "";
        if (!reset && !activity.gifts.isEmpty()) {
            GiftItem last = activity.gifts.get(activity.gifts.size() - 1);
            if (last != null && last.getId() != null) maxId = last.getId();
        }
        JSONObject params = new JSONObject();
        try {
            params.put("maxId", maxId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        activity.getDataFromServer(ServerUrl.URL_INTEREST_TRADE_MYRECEIVES, params, SentGiftList.class,
                new ReceivedGiftListResponseListener(activity, reset),
                new ReceivedGiftListErrorListener(activity, reset));
    }

    @Override
    public int getLayoutId() {
        return R.layout.received_gift_list;
    }

    @Override
    protected void initActionBar() {
        super.initActionBar();
        mActionBar.setTitle("收到的礼物");
    }

    @Override
    public void initViews(Context self, View layout) {
        charmView = (TextView) findViewById(R.id.charm_value);
        giftBoxButton = findViewById(R.id.gift_box_btn);
        emptyLayout = (EmptyViewLayout) findViewById(R.id.emptyView);
        pullToRefreshList = (PullToRefreshListView) findViewById(R.id.pulltorefreshlistview);
        ListView listView = pullToRefreshList.getRefreshableView();
        listView.setEmptyView(emptyLayout);
        pullToRefreshList.setMode(PullToRefreshBase.Mode.BOTH);
        giftAdapter = new ReceivedGiftAdapter(this, gifts);
        listView.setAdapter(giftAdapter);
        new Handler().postDelayed(new ReceivedGiftRefreshTask(this), 500L);
    }

    @Override
    public void initData() {
        super.initData();
        JSONObject params = new JSONObject();
        try {
            params.put("userId", HomeUserInfo.getInstance().getUserId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getDataFromServer(ServerUrl.URL_INTEREST_ACCOUNT_MYGIFT, params, NearUserInfo.class,
                new ReceivedGiftUserInfoListener(this), mErrorListener);
        // 进入本页即视为已读，服务器确认后清掉本地未读礼物数
        getDataFromServer(ServerUrl.URL_INTEREST_ACCOUNT_MYMSGNUMTOZERO, new JSONObject(), QBDataModel.class,
                new ReceivedGiftResponseListener(this), mErrorListener);
    }

    @Override
    public void bindListener() {
        emptyLayout.setButtons(null, "重新加载", new ReceivedGiftEmptyClickListener(this));
        pullToRefreshList.setOnRefreshListener(new ReceivedGiftRefreshListener(this));
        pullToRefreshList.getRefreshableView().setOnItemClickListener(new ReceivedGiftItemClickListener(this));
        giftBoxButton.setOnClickListener(new ReceivedGiftBoxClickListener(this));
    }
}
