/*
 * A gift-picking panel. initViews must run first with the host activity: it inflates the layout
 * and wires the send button. Each time the window becomes visible, the panel fetches the gift
 * packet list through the activity's getDataFromServer, but only while no non-empty list is
 * stored. It then lays the list out as ViewPager pages of three-column GridViews. A single
 * selection listener shared by every page adapter keeps at most one gift selected across all pages
 * and stores it in giftSelected, which the send button passes with the receiver to the order
 * confirmation screen.
 */
package com.galrarel.qianbao.im.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.near.NearPeopleInfo;
import com.galrarel.qianbao.im.model.near.PacketItem;
import com.galrarel.qianbao.im.model.near.PacketList;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.near.GiftConfirmOrderActivity;
import com.galrarel.qianbao.im.ui.near.GiftPacketAdapter;
import com.galrarel.qianbao.im.ui.near.PacketSelectListener;
import com.galrarel.qianbao.im.ui.live.adapter.GridPagerAdapter;
import com.galrarel.qianbao.im.utils.ShowUtils;
import com.galrarel.qianbao.im.utils.Utils;

import java.util.ArrayList;

public class GiftSelectView extends RelativeLayout{

    public static final int REQUEST_SENT_GIFT = 9;
    /**
     * The value is a float so that the division in setupGiftDialog is not truncated before
     * Math.ceil runs.
     */
    private static final float APP_PAGE_SIZE = 3.0f;

    /**
     * Null while nothing is selected, and the send button refuses to proceed in that state.
     */
    PacketItem giftSelected;

    private View root;
    TextView pageIndicator;
    BaseActivity mContext;

    NearPeopleInfo receiver;
    ArrayList<PacketItem> packetItems;

    private GridPagerAdapter adapter;

    private ViewPager viewPager;
    private ArrayList<GridView> array;
    private OnClickListener onSendClickListener;

    public GiftSelectView(Context context) {
        super(context);
    }

    public GiftSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GiftSelectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // This fires on every change to visible, so queryPacket relies on its own guard to avoid
        // repeated requests.
        if(visibility == View.VISIBLE) {
            queryPacket();
        }
    }

    private void queryPacket() {
        // The request runs only while no list is stored. An empty response leaves the list empty,
        // so the next visibility change asks the server again.
        if(packetItems == null || packetItems.isEmpty()) {
            Response.ErrorListener errorListener = new Response.ErrorListener() {
                @Override
                public void onErrorResponse(Request<?> request, VolleyError error) {
                    Utils.showError(mContext, error);
                }
            };

            mContext.getDataFromServer(1, ServerUrl.URL_INTEREST_PACKAGE_QUERY, PacketList.class, new Response.Listener<PacketList>() {
                @Override
                public void onResponse(Request<?> request, PacketList response) {
                    // The list is stored before setup so that later visibility changes skip the
                    // request.
                    packetItems = response.getData();
                    setupGiftDialog(packetItems);
                }
            }, errorListener);
        }
    }

    /**
     * Needs root and pageIndicator from initViews. Each call builds new pages and adapters for the
     * given list.
     */
    final void setupGiftDialog(final ArrayList<PacketItem> list) {
        viewPager = (ViewPager) root.findViewById(R.id.myviewpager); //初始化ViewPager

        // Worked example: 7 items give 7/3.0 = 2.33, which rounds up to 3 pages. An empty list
        // gives 0 pages.
        final int pageCount = (int) Math.ceil(list.size()/ APP_PAGE_SIZE);
        array = new ArrayList<>();
        // Keeps every page's adapter so that a selection change can refresh all pages, not only
        // the one that was tapped.
        final GiftPacketAdapter[] ns = new GiftPacketAdapter[pageCount];

        PacketSelectListener listener = new PacketSelectListener() {
            @Override
            public void toggleSelect(PacketItem packetItem) {
                // Items are compared by identity. Every other item is cleared, and the toggled
                // item keeps whatever flag the adapter gave it, which is read just below.
                for (PacketItem item : list){
                    if (item != packetItem){
                        item.setIsSelected(false);
                    }
                }
                if (packetItem.isSelected()){
                    giftSelected = packetItem;
                } else {
                    giftSelected = null;
                }
                // Refreshing each adapter clears stale highlights on pages other than the current
                // one.
                for (GiftPacketAdapter n: ns){
                    n.notifyDataSetChanged();
                }
            }
        };
        GridView gridView ;
        GiftPacketAdapter n;
        for (int i = 0; i < pageCount; i++) {
            gridView = new GridView(mContext);
            gridView.setGravity(Gravity.CENTER);
            // Each adapter gets the whole list plus its page index i, and all of them share the
            // one listener.
            n =new GiftPacketAdapter(mContext, list, i);
            ns[i] = n;
            n.addSelectionListener(listener);
            gridView.setAdapter(n);
            gridView.setNumColumns(3);
            array.add(gridView);
        }
        adapter = new GridPagerAdapter(array);
        viewPager.setAdapter(adapter);
        ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int index) {
                // 改变页数下标
                pageIndicator.setText((index+1) + "/" + pageCount);
            }
        };
        // 设置viewpager的滑动监听
        viewPager.setOnPageChangeListener(pageChangeListener);

        // The indicator for the first page is set here, after the pager is built. With zero pages,
        // the indicator text is left as it was.
        if(pageCount > 0) {
            pageIndicator.setText("1/" + pageCount);
        }
    }

    public void initViews(BaseActivity activity) {
        mContext = activity;
        // In the layout editor nothing is inflated, so root and pageIndicator stay null.
        if (!isInEditMode()){
            // Inflating with a null parent means the layout's root layout_ attributes are not
            // applied. addView then gives it default parameters.
            root = LayoutInflater.from(activity).inflate(R.layout.near_people_gift_select_view, null, false);
            addView(root);

            pageIndicator = (TextView) root.findViewById(R.id.pageIndicator);

            TextView send = (TextView) root.findViewById(R.id.send);
            send.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTrace.onClickEvent(v);
                    // onSendClickListener is called without a null check, so it must be set before
                    // a gift can be sent. The receiver comes from setReceiver and is passed as-is.
                    if (giftSelected == null) {
                        ShowUtils.showToast("请选择礼物");
                    } else {
                        getOnSendClickListener().onClick(v);
                        GiftConfirmOrderActivity.start(mContext, giftSelected, receiver);
                    }
                }
            });
        }
    }

    public OnClickListener getOnSendClickListener() {
        return onSendClickListener;
    }

    public void setOnSendClickListener(OnClickListener onSendClickListener) {
        this.onSendClickListener = onSendClickListener;
    }

    public NearPeopleInfo getReceiver() {
        return receiver;
    }

    public void setReceiver(NearPeopleInfo receiver) {
        this.receiver = receiver;
    }
}
