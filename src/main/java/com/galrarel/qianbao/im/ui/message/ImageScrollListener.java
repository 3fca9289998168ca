package com.galrarel.qianbao.im.ui.message;

import android.widget.AbsListView;

/**
 * 图像滑动监听器
 */
final class ImageScrollListener implements AbsListView.OnScrollListener {
  final GroupAssistantActivity activity;

  ImageScrollListener(GroupAssistantActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onScrollStateChanged(AbsListView view, int scrollState) {
    // Image loading pauses only while the list is flinging and resumes in every other scroll
    // state, so fast scrolls don't start loads for rows that scroll past.
    if (scrollState == SCROLL_STATE_FLING) {
      activity.mImageFetcher.setPauseWork(true);
    } else {
      activity.mImageFetcher.setPauseWork(false);
    }
  }

  @Override
  public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
  }
}
