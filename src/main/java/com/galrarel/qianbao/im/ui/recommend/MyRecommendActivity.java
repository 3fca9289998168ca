package com.galrarel.qianbao.im.ui.recommend;

import android.content.Context;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.adapter.MyRecommendAdapter;
import com.galrarel.qianbao.im.model.recommend.MyGain;
import com.galrarel.qianbao.im.model.recommend.MyRecommendError;
import com.galrarel.qianbao.im.model.recommend.MyRecommendPerson;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.views.EmptyViewLayout;

import java.util.ArrayList;

/**
 * 我的推荐：我推荐的人和由此得到的收益（推广收益接口）。
 */
public class MyRecommendActivity extends BaseActivity implements EmptyViewLayout.ButtonClickListener {

    private ListView listView;
    private TextView totalIncomeView;
    private MyRecommendAdapter adapter;
    private final ArrayList<MyRecommendPerson> persons = new ArrayList<MyRecommendPerson>();

    public static void launch(Context context) {
        context.startActivity(new Intent(context, MyRecommendActivity.class));
    }

    @Override
    protected void initActionBar() {
        super.initActionBar();
        mActionBar.setDisplayHomeAsUpEnabled(true);
        mActionBar.setTitle(R.string.my_recommend_title);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public int getLayoutId() {
        return R.layout.my_recommend_activity;
    }

    @Override
    public void initViews(Context context, View view) {
        mImageFetcher = new com.android.bitmapfun.ImageFetcher(this);
        listView = (ListView) findViewById(R.id.recommend_list);
        totalIncomeView = (TextView) findViewById(R.id.recommend_total_income);
        adapter = new MyRecommendAdapter(this, persons);
        listView.setAdapter(adapter);
    }

    @Override
    public void bindListener() {
    }

    @Override
    public void initData() {
        showWaitingDialog();
        getDataFromServer(0, ServerUrl.URL_RECOMMEND_MY_PROFIT, MyGain.class, new Response.Listener<MyGain>() {
            @Override
            public void onResponse(Request<?> request, MyGain response) {
                hideWaitingDialog();
                MyGain gain = response == null ? null : response.getData();
                persons.clear();
                if (gain != null && gain.getDataList() != null && !gain.getDataList().isEmpty()) {
                    persons.addAll(gain.getDataList());
                    totalIncomeView.setText(getString(R.string.my_recommend_total_income, gain.getTotalIncome()));
                } else {
                    persons.add(new MyRecommendError(MyRecommendError.LIST_NO_DATA, MyRecommendActivity.this));
                }
                adapter.notifyDataSetChanged();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(Request<?> request, VolleyError error) {
                hideWaitingDialog();
                persons.clear();
                persons.add(new MyRecommendError(MyRecommendError.LIST_NO_WIFI, MyRecommendActivity.this));
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void noDataClickListener(View view) {
        initData();
    }

    @Override
    public void loadFailClickListener(View view) {
        initData();
    }
}
