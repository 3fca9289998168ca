/*
 * Hosts four tab fragments inside this fragment's own content frame and swaps them through the
 * child fragment manager. The selected tab index is kept in currentFragment. onCreate shows tab 0
 * on a fresh start, or takes the saved index after recreation, and onSaveInstanceState writes the
 * index back. handleTabClick maps the four tab views to indices 0–3, and createFragment builds a
 * new instance for each switch. Every switch replaces the frame's contents and adds a back-stack
 * entry.
 */
package com.galrarel.qianbao.im.ui.task.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.vcard.HomeUserInfo;
import com.galrarel.qianbao.im.ui.distribution.mine.AgentMineFragment;
import com.galrarel.qianbao.im.ui.main.BaseFragment;
import com.galrarel.qianbao.im.ui.task.mine.MyTaskTabFragment;
import com.galrarel.qianbao.im.ui.task.mine.AcceptedTaskTabFragment;
import com.galrarel.qianbao.im.ui.task.mine.HuodongTabFragment;

public class TaskTabFragment extends BaseFragment {

  /**
   * TAG also serves as the prefix of the per-user SharedPreferences file name in initViews.
   */
  public static String TAG = TaskTabFragment.class.getSimpleName();

  private FrameLayout contentLayout;
  private TaskClassicView classicView;
  private SparseArray<BaseFragment> fragments = new SparseArray<>();
  private SharedPreferences preferences;

  /**
   * 当前 tab
   */
  public int currentFragment = 0;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // After recreation, only the index is read back and no transaction is made, because the child
    // fragment manager restores the fragments it held.
    if (savedInstanceState == null) {
      switchFragment(createFragment(currentFragment));
    } else {
      // getInt falls back to 0 when the key is absent, which selects the same tab as a fresh
      // start.
      currentFragment = savedInstanceState.getInt("currentFragment");
    }
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // The index is saved so that a recreated fragment knows which tab was last selected.
    outState.putInt("currentFragment", currentFragment);
  }

  @Override
  public void initViews(Context context, View parentView) {
    String suffix = HomeUserInfo.getInstance().getUserId();
    // The private preferences file name is TAG followed by the current user id, so each user gets
    // a separate file.
    preferences = context.getSharedPreferences(TAG + suffix, getActivity().MODE_PRIVATE);
    mImageFetcher = new com.android.bitmapfun.ImageFetcher(mContext);
    contentLayout = (FrameLayout) parentView.findViewById(R.id.content);
    classicView = (TaskClassicView) parentView.findViewById(R.id.view_classic);
    classicView.setOnClickListener(this);

  }

  @Override
  public int getLayoutId() {
    return R.layout.do_tasks_and_agents_fragment;
  }

  @Override
  public void bindListener() {

  }

  /**
   * Returns a fresh instance on every call. Indices 0–3 map to the four tab fragments; any other
   * index yields null.
   */
  private static BaseFragment createFragment(int index) {
    BaseFragment fragment = null;
    switch (index) {
      case 0:
        fragment = new AgentMineFragment();
        break;
      case 1:
        fragment = new AcceptedTaskTabFragment();
        break;
      case 2:
        fragment = new MyTaskTabFragment();
        break;
      case 3:
        fragment = new HuodongTabFragment();
        break;
    }
    return fragment;
  }

  /**
   * @param fragment
   *            切换Fragment
   */
  private void switchFragment(BaseFragment fragment) {
    // The tab goes into this fragment's own frame (R.id.content of its layout), through its child
    // manager; the activity's manager would replace this fragment itself.
    FragmentTransaction ft = getChildFragmentManager().beginTransaction();
    // replace removes whatever fragment currently sits in the content frame before adding the new
    // one.
    ft.replace(R.id.content, fragment);
    // Each switch pushes a back-stack entry, so popping the child back stack brings back the
    // previously shown tab.
    ft.addToBackStack(null);
    // commit is queued for the main thread. Calling it after the state has been saved makes the
    // fragment manager throw IllegalStateException.
    ft.commit();
  }

  /**
   * Each of the four tab ids sets currentFragment before switching, so the saved index matches the
   * last chosen tab. Other ids are ignored. Clicking the current tab again still creates a new
   * instance and a new back-stack entry.
   */
  public final void handleTabClick(View v) {
    switch (v.getId()) {
      case R.id.tv_agent:
        currentFragment = 0;
        switchFragment(createFragment(currentFragment));
        break;
      case R.id.tv_ad:
        currentFragment = 1;
        switchFragment(createFragment(currentFragment));
        break;
      case R.id.tv_share:
        currentFragment = 2;
        switchFragment(createFragment(currentFragment));
        break;
      case R.id.tv_fuli:
        currentFragment = 3;
        switchFragment(createFragment(currentFragment));
        break;
    }

  }

}
