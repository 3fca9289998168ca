/*
 * Shows a popup for one pubId's timed red packet rounds: a grouped schedule list, a countdown to
 * the next round, or an open button while a round runs. requestStatus starts the flow, and
 * StatusResponseListener builds the window and calls bindStatus and then showState, which inflates
 * ViewStub parts once and swaps their visibility. A Timer task and UpdateHandler tick the
 * countdown each second, and at zero advanceRound moves state 2 to 3; a round that runs out moves
 * 3 to 2 or 1. Status codes are 1 ended, 2 not started and 3 in progress.
 */
package com.galrarel.qianbao.im.ui.subscribe.redpacket;

import android.app.Activity;
import android.os.Handler;
import android.support.v4.util.ArrayMap;
import android.support.v4.util.SimpleArrayMap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.QianbaoApplication;
import com.galrarel.qianbao.im.model.RedPacketOpenResult;
import com.galrarel.qianbao.im.model.RedPacketScheduleItem;
import com.galrarel.qianbao.im.model.RedPacketStatusInfo;
import com.galrarel.qianbao.im.net.http.QBaoJsonRequest;
import com.galrarel.qianbao.im.ui.subscribe.RedPacketManager;
import com.galrarel.qianbao.im.utils.collection.CollectionUtils;
import com.galrarel.qianbao.im.views.RoundCornerImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public final class RedPacketPopup implements View.OnClickListener {
    // 服务器时间与本地时间的差值
    private long serverTimeOffset;
    // 红包活动列表
    private List<RedPacketScheduleItem> scheduleItems;
    // 红包活动内容布局
    private View contentView;
    // 已结束/未开始提示
    private TextView overView;
    // 红包活动日程布局
    ViewStub noOverStub;
    // 红包活动内容进行中布局
    ViewStub ongoingStub;
    // 倒计时布局
    private ViewStub overStub;
    // 倒计时view
    private TextView hourView;
    private TextView minutesView;
    private TextView secondsView;
    // 倒计时器
    private Timer countdownTimer;
    /**
     * Replaced by a new CountdownTask each time the countdown starts, because a cancelled
     * TimerTask cannot be scheduled again.
     */
    private TimerTask countdownTask;
    // 倒计时更新Handler
    Handler updateHandler;
    // 开启动画
    Animation rotateAnimation;
    // 公众号id
    String pubId;
    // 红包id
    String redPacketId;
    // 状态
    int status;
    // 当前第几轮
    int packetIndex;
    // 进入界面查询的红包状态
    RedPacketStatusInfo.RedPacketStatusItem statusItem;
    // 活动icon
    RoundCornerImageView iconImage;
    // 标题
    TextView titleView;
    // 活动时间/还有几轮开始/正在进行中
    TextView timeTipsView;
    // 开启按钮
    ImageView openButton;
    // 所在页面
    Activity activity;
    // 关闭按钮
    ImageView closeButton;
    // 当前轮开始时间
    private long startMillis;
    // 当前轮开始倒计时
    long remainingMillis;
    // 开启红包的结果
    RedPacketOpenResult.DataBean openResult;
    // 点击开启时间
    long clickTime;
    /**
     * Null until the first status reply and again after dismissPopup; StatusResponseListener
     * builds a new window whenever it is null.
     */
    PopupWindow popupWindow;
    // 红包活动列表view
    private ExpandableListView scheduleList;
    // 适配器
    private ScheduleAdapter scheduleAdapter;
    // 以活动日期分组
    private SimpleArrayMap<String, List<RedPacketScheduleItem>> groupedSchedules = new ArrayMap<>();

    /**
     * Copies one status reply into the popup: it sets the server clock offset, regroups the
     * schedule, and picks the state, round number, title and tips text. The state comes from the
     * last item when that item is ended, otherwise from the first in-progress item, otherwise from
     * the first not-started item. If none of these match, status keeps its earlier value.
     * titleView and timeTipsView must already be bound.
     */
    void bindStatus(RedPacketStatusInfo.RedPacketStatusItem item) {
        statusItem = item;

        scheduleItems = statusItem.redpacket_info;
        pubId = item.pubid;

        // Positive when the server clock runs ahead; a server 5000 ms ahead of the device gives
        // 5000, which currentServerTime adds back.
        serverTimeOffset = toMillis(item.servertime) - System.currentTimeMillis();

        // Groups are rebuilt on each bind, so items from an earlier reply do not linger.
        groupedSchedules.clear();
        if (!CollectionUtils.isEmpty(scheduleItems)) {
            for (RedPacketScheduleItem redPacketScheduleItem : scheduleItems) {
                final String startTime = redPacketScheduleItem.starttime;
                // The key is the start time text before its first space, so a non-empty start time
                // needs a space; an empty or null start time goes under the empty key.
                final String key = TextUtils.isEmpty(startTime) ? "" : startTime.substring(0, startTime.indexOf(" "));
                if (!groupedSchedules.containsKey(key)) {
                    final ArrayList<RedPacketScheduleItem> group = new ArrayList<>();
                    group.add(redPacketScheduleItem);
                    groupedSchedules.put(key, group);
                } else {
                    groupedSchedules.get(key).add(redPacketScheduleItem);
                }
            }
        }

        if (!CollectionUtils.isEmpty(item.redpacket_info)) {
            // When the last scheduled round is ended, the whole activity counts as ended, whatever
            // the earlier items say.
            final RedPacketScheduleItem item1 = item.redpacket_info.get(item.redpacket_info.size() - 1);
            if (item1.status == 1) {
                titleView.setText(item1.wish);
                status = 1;
            } else {
                for (RedPacketScheduleItem redPacketItem : item.redpacket_info) {
                    if (redPacketItem.status == 3) {
                        status = redPacketItem.status;
                        // redpacketnum is used as a 1-based position: advanceRound reads
                        // scheduleItems at packetIndex and packetIndex - 1, so it must match the
                        // item's place in the list.
                        packetIndex = redPacketItem.redpacketnum;

                        timeTipsView.setText("第" + packetIndex + "波福袋正在进行中");
                        titleView.setText(redPacketItem.wish);
                        redPacketId = redPacketItem.redpacketid;
                        return;
                    }
                }
                for (RedPacketScheduleItem redPacketItem : item.redpacket_info) {
                    if (redPacketItem.status == 2) {
                        status = redPacketItem.status;
                        packetIndex = redPacketItem.redpacketnum;

                        timeTipsView.setText("距离第" + packetIndex + "波福袋还有");

                        final RedPacketScheduleItem idleItem = redPacketItem;
                        titleView.setText(idleItem.wish);

                        // Only the not-started case sets startMillis, from which showState derives
                        // the countdown.
                        startMillis = toMillis(idleItem.starttime);
                        return;
                    }
                }
            }
        }
    }

    private static long toMillis(String toString) {
        return RedPacketManager.getInstance().parseTimeMillis(toString);
    }

    private long currentServerTime() {
        return System.currentTimeMillis() + serverTimeOffset;
    }

    /**
     * Shows the parts for one state and starts or stops the countdown, cancelling any running
     * timer first so states never share a tick. Each stub is inflated at most once. After that,
     * setVisibility on the stub applies to the view it inflated.
     */
    void showState(int status) {
        cancelTimers();
        switch (status) {
        case 1:
            initSchedule();
            // 已结束
            if (openButton != null) {
                ongoingStub.setVisibility(View.GONE);
            }
            timeTipsView.setVisibility(View.GONE);
            noOverStub.setVisibility(View.VISIBLE);
            overView.setVisibility(View.VISIBLE);
            overView.setText("已结束");
            if (overStub != null) {
                overStub.setVisibility(View.GONE);
            }
            break;
        case 2:
            initSchedule();
            // 未开始
            if (openButton != null) {
                ongoingStub.setVisibility(View.GONE);
            }
            remainingMillis = startMillis - currentServerTime();
            // The first round shows a plain not-started label while two minutes or more remain,
            // and any other case gets the live countdown. For example, 300,000 ms left shows the
            // label for round 1 but 00:05:00 for round 2.
            if (remainingMillis >= 2 * 60 * 1000 && packetIndex == 1) {
                timeTipsView.setVisibility(View.GONE);
                noOverStub.setVisibility(View.VISIBLE);
                overView.setVisibility(View.VISIBLE);
                overView.setText("未开始");
                if (overStub != null) {
                    overStub.setVisibility(View.GONE);
                }
            } else {
                int idleStubId;
                timeTipsView.setVisibility(View.VISIBLE);
                noOverStub.setVisibility(View.VISIBLE);
                if (overView != null) {
                    overView.setVisibility(View.GONE);
                }
                // The countdown stub lives inside the inflated schedule layout, so it is looked up
                // only after initSchedule, inflated once, and its three text fields bound.
                if (overStub == null) {
                    idleStubId = R.id.activity_is_over_no;
                    overStub = (ViewStub) contentView.findViewById(idleStubId);
                    View inflate = overStub.inflate();
                    hourView = (TextView) inflate.findViewById(R.id.timer_hour);
                    minutesView = (TextView) inflate.findViewById(R.id.timer_minutes);
                    secondsView = (TextView) inflate.findViewById(R.id.timer_seconds);
                }
                overStub.setVisibility(View.VISIBLE);
                updateCountdown();
                // At zero or below, updateCountdown has already called advanceRound, which redrew
                // the state, so no timer is started.
                if (remainingMillis <= 0) {
                    break;
                }
                // Clearing both fields makes the null checks below create a fresh Timer and task,
                // because a cancelled Timer or TimerTask cannot be scheduled again.
                cancelTimers();
                if (countdownTimer == null) {
                    countdownTimer = new Timer();
                }
                if (countdownTask == null) {
                    countdownTask = new CountdownTask(this);
                }
                countdownTimer.schedule(countdownTask, 1000, 1000);
            }
            break;
        case 3:
            timeTipsView.setVisibility(View.VISIBLE);
            if (openButton == null) {
                final View layout = ongoingStub.inflate();
                openButton = (ImageView) layout.findViewById(R.id.open_red_packet_btn);
                openButton.setOnClickListener(this);
            }
            ongoingStub.setVisibility(View.VISIBLE);
            openButton.setVisibility(View.VISIBLE);
            if (contentView != null) {
                noOverStub.setVisibility(View.GONE);
            }
            break;
        }
    }

    /**
     * Inflates the schedule layout on first use, then makes the adapter reload the regrouped
     * schedule and expands every group. Group clicks are consumed by returning true, so tapping a
     * group cannot collapse it.
     */
    private void initSchedule() {
        if (contentView == null) {
            contentView = noOverStub.inflate();
            overView = (TextView) contentView.findViewById(R.id.activity_is_over);
            scheduleList = (ExpandableListView) contentView.findViewById(R.id.red_packet_activity_schedule);
            scheduleList.setGroupIndicator(null);
            scheduleList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                @Override
                public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                    return true;
                }
            });
            scheduleList.setOnGroupCollapseListener(null);
            scheduleList.setOnGroupExpandListener(null);
            scheduleAdapter = new ScheduleAdapter();
            scheduleList.setAdapter(scheduleAdapter);
        }
        if (scheduleAdapter != null) {
            scheduleAdapter.notifyDataSetChanged();
        }
        if (groupedSchedules != null && groupedSchedules.size() > 0) {
            for (int index = 0; index < groupedSchedules.size(); index++) {
                scheduleList.expandGroup(index);
            }
        }
    }

    /**
     * Closes the popup if it is showing and drops the window, so the next status reply builds a
     * new one.
     */
    public final void dismissPopup() {
        if (popupWindow != null) {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
            popupWindow = null;
        }
    }

    /**
     * Draws remainingMillis as hours, minutes and seconds, or advances the round once it has run
     * out. It returns early for a first round two or more minutes away, matching the label case in
     * showState. For example, 3,723,000 ms gives 1 h with 123,000 ms left over, then 2 min and 3
     * s, shown as 01, 02 and 03. Hours are not wrapped at 24.
     */
    final void updateCountdown() {
        if (remainingMillis >= 2 * 60 * 1000 && packetIndex == 1) {
            return;
        }
        if (remainingMillis <= 0) {
            advanceRound();
            return;
        }

        final int h = (int) (remainingMillis / (60 * 60 * 1000));
        final long leftM = (remainingMillis % (60 * 60 * 1000));
        final int m = (int) (leftM / (60 * 1000));
        final int s = (int) (leftM % (60 * 1000) / 1000);

        hourView.setText(padTwoDigits(h));
        minutesView.setText(padTwoDigits(m));
        secondsView.setText(padTwoDigits(s));
    }

    /**
     * Adds a leading zero below 10, so 7 becomes 07 and 12 stays 12.
     */
    private static String padTwoDigits(int value) {
        return (value > 9 ? "" : "0") + value;
    }

    /**
     * Stops the countdown completely: the Timer thread, the task, and any tick already queued on
     * updateHandler, so a stale tick cannot take off another second after a state change or
     * dismissal.
     */
    final void cancelTimers() {
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
        if (countdownTask != null) {
            countdownTask.cancel();
            countdownTask = null;
        }
        if (updateHandler != null) {
            updateHandler.removeMessages(0);
        }
    }

    /**
     * The first click builds an endless Y-axis spin of one second per turn, and every click
     * restarts it. Starting the spin makes AnimationEndListener send the open request, and the
     * reply handlers stop it to finish the flow.
     */
    @Override
    public final void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        int id = view.getId();
        switch (id) {
        case R.id.open_red_packet_btn:
            if (rotateAnimation == null) {
                final float centerX = view.getWidth() / 2.0f;
                final float centerY = view.getHeight() / 2.0f;
                final Rotate3dAnimation r = new Rotate3dAnimation(centerX, centerY, Rotate3dAnimation.ROTATE_Y);
                r.setDuration(1000);
                r.setRepeatCount(Animation.INFINITE);
                r.setFillAfter(true);
                r.setAnimationListener(new AnimationEndListener(this));
                rotateAnimation = r;
            }

            rotateAnimation.reset();
            // clickTime lets the reply handlers keep the spin going for at least one second after
            // this click.
            clickTime = System.currentTimeMillis();
            view.setAnimation(rotateAnimation);
            // 开始动画
            view.startAnimation(rotateAnimation);
        default:
            break;
        }
    }

    /**
     * Moves to the next state when a countdown ends or a round runs out, then redraws through
     * showState. From 2, the same round becomes in progress with its packet id. From 3, the next
     * list item becomes the not-started round, or the activity ends if there is none. For example,
     * with three items and round 2 in progress, the item at index 2 becomes round 3 and its start
     * time is loaded.
     */
    final void advanceRound() {
        // 红包下一轮处理
        if (CollectionUtils.isEmpty(scheduleItems)) {
            return;
        }
        // packetIndex is 1-based, so a value past the list size means every round is over.
        if (packetIndex > scheduleItems.size()) {
            status = 1;
        } else if (status == 3) {
            RedPacketScheduleItem item = null;
            try {
                item = scheduleItems.get(packetIndex);
            } catch (Exception e) {
                // 索引越界异常处理
            }
            if (item != null) {
                status = 2;
                packetIndex++;
                timeTipsView.setText("距离第" + packetIndex + "波福袋还有");
                startMillis = toMillis(scheduleItems.get(packetIndex - 1).starttime);
            } else {
                status = 1;
            }
        } else if (status == 2) {
            status = 3;
            redPacketId = scheduleItems.get(packetIndex - 1).redpacketid;
        }
        showState(status);
    }

    /**
     * Failure handler for the open request sent by AnimationEndListener; it only stops the spin.
     */
    protected Response.ErrorListener errorListener = new RefreshErrorListener(this);

    /**
     * Queues a request on the application's Volley queue, tagged with the activity's class name so
     * that screen's requests share one tag; nothing is sent before an activity is set.
     */
    void addRequest(Request<?> request) {
        if (activity == null) {
            return;
        }
        request.setTag(activity.getClass().getName());
        QianbaoApplication.getInstance().getRequestQueue().add(request);
    }

    /**
     * Entry point that stores the activity and sends a GET, Volley method 0, for one pubId's
     * status. StatusResponseListener shows the popup on success, and ErrorListener shows the error
     * on failure.
     */
    public final void requestStatus(Activity activity, String pubId) {
        this.activity = activity;
        final String url = "https://im.app.example/api/redpacket/status?pubid=" + pubId;
        final Class<RedPacketStatusInfo> cls = RedPacketStatusInfo.class;
        final Response.Listener responseListener = new StatusResponseListener(this);
        final Response.ErrorListener statusErrorListener = new ErrorListener(this);
        final QBaoJsonRequest<RedPacketStatusInfo> request = new QBaoJsonRequest<>(0, url, cls, responseListener, statusErrorListener);
        addRequest(request);
    }

    /**
     * Exposes groupedSchedules to the list: each map key is a group shown as its header text, and
     * each item in that key's list is a child, both in the map's index order. It reads the map
     * live, so initSchedule calls notifyDataSetChanged after each regrouping.
     */
    private final class ScheduleAdapter extends BaseExpandableListAdapter {
        @Override
        public final int getGroupCount() {
            return groupedSchedules.size();
        }

        @Override
        public final int getChildrenCount(int groupPosition) {
            return groupedSchedules.valueAt(groupPosition).size();
        }

        private String groupTitle(int groupPosition) {
            return groupedSchedules.keyAt(groupPosition);
        }

        private RedPacketScheduleItem childItem(int groupPosition, int childPosition) {
            return groupedSchedules.valueAt(groupPosition).get(childPosition);
        }

        @Override
        public final Object getGroup(int groupPosition) {
            return groupTitle(groupPosition);
        }

        @Override
        public final Object getChild(int groupPosition, int childPosition) {
            return childItem(groupPosition, childPosition);
        }

        @Override
        public final long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public final long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public final boolean hasStableIds() {
            return false;
        }

        @Override
        public final View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            // The group layout's root must be a TextView, since it is cast and given the header
            // text directly.
            if (convertView == null) {
                convertView = LayoutInflater.from(activity).inflate(R.layout.layout_popup_window_red_packet_schedule_item_group, parent, false);
            }
            ((TextView) convertView).setText(groupTitle(groupPosition));
            return convertView;
        }

        @Override
        public final View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            ItemHolder holder;
            // Rows are recycled with an ItemHolder kept in the view tag, so findViewById runs only
            // when a row is first inflated.
            if (convertView == null) {
                convertView = LayoutInflater.from(activity).inflate(R.layout.layout_popup_window_red_packet_schedule_item, parent, false);
                holder = new ItemHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ItemHolder) convertView.getTag();
            }
            holder.indicatorView.setVisibility(childPosition == 0 ? View.VISIBLE : View.GONE);

            final RedPacketScheduleItem item = childItem(groupPosition, childPosition);
            String status = "";
            switch (item.status) {
            case 1:
                status = "已结束";
                break;
            case 2:
                // 未开始
                if (toMillis(item.starttime) - currentServerTime() <= 2 * 60 * 1000) {
                    status = "即将开始";
                } else {
                    status = "未开始";
                }
                break;
            case 3:
                status = "进行中";
                break;
            }
            holder.statusView.setText(status);
            final String startTime = item.starttime;
            final String endTime = item.endtime;
            // Keeps the text from the first space up to the last colon, leading space included, so
            // a time part of 10:30:00 shows as " 10:30".
            final String startTimeInHour = TextUtils.isEmpty(startTime) ? "" : startTime.substring(startTime.indexOf(" "), startTime.lastIndexOf(":"));
            final String endTimeInHour = TextUtils.isEmpty(endTime) ? "" : endTime.substring(endTime.indexOf(" "), endTime.lastIndexOf(":"));
            holder.timeView.setText(startTimeInHour + "至" + endTimeInHour);

            holder.indexView.setText(activity.getResources().getString(R.string.red_packet_schedule_index, item.redpacketnum));

            // Ended rows are disabled so their views can take their disabled look.
            holder.statusView.setEnabled(item.status != 1);
            holder.indexView.setEnabled(item.status != 1);
            holder.timeView.setEnabled(item.status != 1);

            return convertView;
        }

        @Override
        public final boolean isChildSelectable(int groupPosition, int childPosition) {
            return false;
        }

        final class ItemHolder {
            ImageView indicatorView;
            TextView indexView;
            TextView timeView;
            TextView statusView;

            ItemHolder(View convertView) {
                indicatorView = (ImageView) convertView.findViewById(R.id.image_indicator);
                indexView = (TextView) convertView.findViewById(R.id.red_packet_activity_schedule_index);
                timeView = (TextView) convertView.findViewById(R.id.red_packet_activity_schedule_time);
                statusView = (TextView) convertView.findViewById(R.id.red_packet_activity_schedule_status);
            }
        }
    }
}
