/*
 * Ties a vertical pager of playback rooms to an overlay view. While the user drags, the pager is
 * raised above the overlay and the overlay scrolls in step with the pages. When the pager settles
 * on a new page, a switch is posted 100 ms later on the main thread. The switch updates the
 * selected position, shows that page's loading indicator and reports the room through
 * PageActionListener, which also receives the gestures from a page's mask.
 */
package com.galrarel.qianbao.im.ui.live.components.views;

import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.galrarel.qianbao.im.model.live.LiveInfo;
import com.galrarel.qianbao.im.ui.live.adapter.RoomSwitchPagerAdapter;
import com.galrarel.qianbao.im.ui.live.components.LiveSwitchRoomLoad;
import com.galrarel.qianbao.im.ui.live.views.LiveMaskFrameLayout;
import com.galrarel.qianbao.im.ui.live.widget.VerticalViewPager;

import java.util.List;

public final class PlayBackPagerController implements ViewPager.OnPageChangeListener, LiveMaskFrameLayout.OnMaskActionListener {

    private RoomSwitchPagerAdapter adapter;

    private VerticalViewPager pager;

    private View overlay;

    /**
     * currentPosition is the page the pager last settled on, and selectedPosition is the room last
     * reported to the listener. They differ from the moment the pager settles on a new page until
     * the posted switch runs.
     */
    private int currentPosition, selectedPosition = -1;

    /**
     * Page whose loading cover was hidden by lockCurrentPage, or -1 when there is none; the next
     * switch puts the cover back on it.
     */
    private int pendingPosition = -1;

    private boolean overlayRequested = false;

    private boolean pagerOnTop = false;

    private boolean pageScrolling = false;

    private boolean initialScroll = true;

    private Handler handler = new Handler(Looper.getMainLooper());

    private SwitchRoomRunnable switchRunnable = new SwitchRoomRunnable();

    private PageActionListener listener;

    public void setListener(PageActionListener listener) {
        this.listener = listener;
    }

    public PlayBackPagerController(VerticalViewPager pager, View overlay) {
        this.pager = pager;
        this.overlay = overlay;
        adapter = new RoomSwitchPagerAdapter(pager.getContext());
        this.pager.setAdapter(adapter);
        this.pager.setOnPageChangeListener(this);
        this.pager.setAllowScroll(true);
    }

    public final void loadRooms(List<LiveInfo> liveInfos, int position) {
        currentPosition = position;
        selectedPosition = position;
        adapter.setInfos(liveInfos);
        adapter.setCurrentPosition(selectedPosition);
        adapter.notifyDataSetChanged();
        pager.setCurrentItem(currentPosition);
    }

    public final void lockCurrentPage() {
        // Acts only when the settled page is the selected room, so a page still waiting for its
        // switch is not unlocked.
        if (selectedPosition == currentPosition) {
            pendingPosition = currentPosition;
            setRoomLoading(false, pendingPosition);
        }
    }

    public final void showOverlay() {
        overlayRequested = true;
        if (!pageScrolling) {
            overlay.bringToFront();
            pagerOnTop = false;
        }
    }

    public final void setScrollEnabled(boolean enabled) {
        pager.setAllowScroll(enabled);
    }

    final void setRoomLoading(boolean loading, int position) {
        // Returns without doing anything for -1, for out-of-range positions and for pages the
        // pager has not created. Views are found by tags such as "3iv", "3load" and "3content".
        if (position < 0 || position >= pager.getAdapter().getCount() || pager.findViewWithTag(position + "iv") == null) {
            return;
        }
        pager.findViewWithTag(position + "iv").setVisibility(loading ? View.VISIBLE : View.GONE);
        LiveSwitchRoomLoad _loading = (LiveSwitchRoomLoad) pager.findViewWithTag(position + "load");
        LiveMaskFrameLayout content = (LiveMaskFrameLayout) pager.findViewWithTag(position + "content");
        if (loading) {
            _loading.setVisibility(View.VISIBLE);
            _loading.clearText();
            // While loading, the mask listener is removed so gestures are ignored; once the page
            // is unlocked, this controller receives them.
            content.setOnMaskActionListener(null);
        } else {
            _loading.hide();
            content.setOnMaskActionListener(this);
        }
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (initialScroll) {
            initialScroll = false;
            return;//第一次滚动回调不处理
        }
        pageScrolling = true;
        int h = pager.getHeight();
        // position is the upper of the two visible pages. Dragging toward the next page keeps it
        // equal to currentPosition, and the overlay moves up by the offset. Dragging back makes it
        // currentPosition - 1, so with a 1000 px pager and an offset of 700 the overlay scrolls to
        // -300.
        if (currentPosition == position || positionOffsetPixels == 0) {
            overlay.scrollTo(0, positionOffsetPixels);
        } else {
            overlay.scrollTo(0, positionOffsetPixels - h);
        }
    }

    @Override
    public final void onPageSelected(int position) {

    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        // 1 and 0 are ViewPager's dragging and idle states. Starting a drag cancels any posted
        // switch and raises the pager over the overlay.
        if (state == 1) {
            handler.removeCallbacks(switchRunnable);
            if (!pagerOnTop) {
                pagerOnTop = true;
                pager.bringToFront();
            }
        } else if (state == 0) {
            pageScrolling = false;
            currentPosition = pager.getCurrentItem();
            // Settling back on the locked page puts the overlay on top again.
            if (pendingPosition == currentPosition) {
                overlay.bringToFront();
                pagerOnTop = false;
            }
            setRoomLoading(false, pendingPosition);
            if (selectedPosition != currentPosition) {
                int oldSelected = selectedPosition;
                LiveSwitchRoomLoad lastLoading = (LiveSwitchRoomLoad) pager.findViewWithTag(oldSelected + "load");
                if (lastLoading != null) lastLoading.clearText();
                handler.removeCallbacks(switchRunnable);
                // A drag that starts within these 100 ms removes the callback and cancels the
                // switch.
                handler.postDelayed(switchRunnable, 100);
            }
        }
    }

    final class SwitchRoomRunnable implements Runnable {
        @Override
        public final void run() {
            // Restores the cover on the previously locked page, and does nothing when
            // pendingPosition is -1.
            setRoomLoading(true, pendingPosition);
            pendingPosition = -1;
            selectedPosition = currentPosition;
            adapter.setCurrentPosition(selectedPosition);
            finishRoomLoading(selectedPosition);
            //我要显示currentPosition的界面
            LiveInfo livePlayBack = adapter.getInfo(selectedPosition);
            // setListener must have been called by now, because the listener is used without a
            // null check.
            listener.onRoomChanged(livePlayBack);
        }
    }

    final void finishRoomLoading(int position) {
        LiveSwitchRoomLoad load = (LiveSwitchRoomLoad) pager.findViewWithTag(position + "load");
        if (load != null) load.showLoading();
    }

    @Override
    public final void onMaskTap() {
        listener.onRetry();
    }

    @Override
    public final void onMaskLongPress() {
        listener.onLoadingToggled(false);
    }

    @Override
    public final void onMaskDoubleTap() {
        listener.onLoadingToggled(true);
    }

    public interface PageActionListener {

        void onRoomChanged(LiveInfo livePlayBack);

        void onLoadingToggled(boolean point);

        void onRetry();

    }
}
