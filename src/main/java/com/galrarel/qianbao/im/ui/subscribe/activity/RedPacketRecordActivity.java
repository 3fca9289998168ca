/*
 * Shows the user's red packet history: a header with an image sized to the screen width, a
 * received count, a total and its currency label, followed by one row per opened packet. setViews
 * must run first, because it inflates the header, looks up the header text views and binds the
 * adapter to mList. getRedPacketRecord later fills those views and swaps the list contents in
 * place. Pull-to-refresh is switched off, and start opens the screen with no extras.
 */
package com.galrarel.qianbao.im.ui.subscribe.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.subscriber.RedPacketRecordBean;
import com.galrarel.qianbao.im.ui.subscribe.adapter.RedPacketRecordAdapter;
import com.galrarel.qianbao.im.ui.subscribe.view.RedPacketRecordView;
import com.galrarel.qianbao.im.ui.subscribe.presenter.RedPacketRecordPresenter;
import com.galrarel.qianbao.im.utils.ScreenUtil;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshListView;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class RedPacketRecordActivity extends BaseSubscribeActivity<RedPacketRecordPresenter> implements RedPacketRecordView, PullToRefreshBase.OnRefreshListener2<RecyclerView> {

    @Bind(R.id.pulltorefreshlistview)
    PullToRefreshListView mPulltoreFreshListview;

    @Bind(R.id.tv_title_back)
    TextView tvTitleBack;

    @Bind(R.id.tv_title)
    TextView tvTitle;

    /**
     * These are found by id inside the inflated header in setViews, not bound, because they are
     * not part of the activity layout; they stay null until setViews runs.
     */
    ImageView ivRedpacketHeader;
    private TextView tvTotalRedpacket;
    private TextView tvBaoquan;
    private TextView awardUnitLabel; //货币

    private View headerView;
    private RedPacketRecordAdapter mAdapter;
    /**
     * Shared with the adapter, so it is cleared and refilled in place rather than replaced.
     */
    private ArrayList<RedPacketRecordBean.RedPacketRecordItem> mList = new ArrayList<RedPacketRecordBean.RedPacketRecordItem>();


    @Override
    protected void setViews() {
        setMyActionbar();
        // Pulling is disabled, so the refresh callbacks below stay empty.
        mPulltoreFreshListview.setMode(PullToRefreshBase.Mode.DISABLED);

        headerView = View.inflate(this, R.layout.header_redpacket_record, null);
        mPulltoreFreshListview.getRefreshableView().addHeaderView(headerView);
        mPulltoreFreshListview.getRefreshableView().setDividerHeight((int) getResources().getDimension(R.dimen.dp_1));

        ivRedpacketHeader = (ImageView) headerView.findViewById(R.id.iv_redpacket_header);
        awardUnitLabel = (TextView) headerView.findViewById(R.id.award_num_unit_label);
        // Called before the header is laid out, so the changed layout params take effect when it
        // is first measured.
        setImageHeight(ivRedpacketHeader);

        tvTotalRedpacket = (TextView) headerView.findViewById(R.id.tv_total_redpacket);
        tvBaoquan = (TextView) headerView.findViewById(R.id.tv_baoquan);

        mAdapter = new RedPacketRecordAdapter(this, mList);
        mPulltoreFreshListview.getRefreshableView().setAdapter(mAdapter);
    }

    private void setMyActionbar() {
        getSupportActionBar().hide();
        tvTitleBack.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                RedPacketRecordActivity.this.finish();
            }
        });
        tvTitle.setText(R.string.redpacket_record);
    }

    // header image height is 41% of the screen width
    private void setImageHeight(View iv) {
        ViewGroup.LayoutParams lp = iv.getLayoutParams();
        // For a 1080-pixel-wide screen this is 1080 * 0.41 = 442.8, truncated to 442.
        lp.height = (int) (ScreenUtil.getWidth() * 0.41);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_redpacket_record;
    }

    @Override
    public void getRedPacketRecord(RedPacketRecordBean result) {
        if (result != null) {
            RedPacketRecordBean.RedPacketRecordData data = result.getData();
            if (data != null) {
                tvTotalRedpacket.setText(getString(R.string.gong_shou_dao) + data.getRedpacketnum() + getString(R.string.ge_hongbao));
                tvBaoquan.setText(data.getBqtotal());
                awardUnitLabel.setText(data.getAwardUnitLabel());

                if (data.getOpendinfo() != null) {
                    mList.clear();
                    mList.addAll(data.getOpendinfo());
                    mAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Renders a number string with two decimals, so "3.456" becomes "3.46" and "0.5" becomes ".50"
     * because # drops the leading zero; empty or unparsable input gives "0.00".
     */
    private String formatNum(String s) {
        String str = "0.00";
        if (TextUtils.isEmpty(s)) {
            return str;
        } else {
            DecimalFormat decimalFormat = new DecimalFormat("#.00");
            try {
                return decimalFormat.format(Double.parseDouble(s));
            } catch (Exception e) {
                return str;
            }
        }
    }

    @Override
    protected void requestData() {
        super.requestData();
        this.getPresenter().isViewAttached();
    }


    @Override
    public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {

    }

    public static void start(Context context) {
        Intent intent = new Intent(context, RedPacketRecordActivity.class);
        context.startActivity(intent);
    }
}
