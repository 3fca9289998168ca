/*
 * Fragment base that wraps a subclass's page in a DispatchLoading and loads its data only when the
 * page becomes visible to the user. onCreateView builds the wrapper once with loading, error,
 * empty and success views, the success view being the subclass layout. setUserVisibleHint(true),
 * onResume or a retry button call reload, which runs DispatchLoading.load; that stores the
 * dispatcher in stateDispatcher and, if the page is visible, calls initData, after which the
 * subclass reports the outcome through stateDispatcher.
 */
package com.galrarel.qianbao.im.ui.homepage.tabmanger;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.main.BaseFragment;
import com.galrarel.qianbao.im.views.EmptyViewLayout;
import com.galrarel.qianbao.im.views.svgview.BaoerSvgLoadingView;

public abstract class LazyLoadFragment extends BaseFragment {

    private static final String logTag = LazyLoadFragment.class.getSimpleName();

    /**
     * Set in onAttach from the context, with getActivity in onCreate as a fallback; the wrapper
     * view is built with it.
     */
    public Activity activity;

    /**
     * Written by setUserVisibleHint and read in dispatchState to decide whether initData runs.
     */
    boolean visibleToUser = false;

    private DispatchLoading loadingView;
    /**
     * Limits the onResume load to once per fragment instance.
     */
    private boolean loaded = false;
    private ViewConfig viewConfig;

    public LoadingDispatcher stateDispatcher;

    /**
     * Subclasses return true to have the first onResume call reload as well.
     */
    public boolean shouldLoadOnResume() {
        return false;
    }

    public final void setViewConfig(ViewConfig viewConfig) {
        this.viewConfig = viewConfig;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (activity == null) {
            activity = getActivity();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (activity == null) {
            activity = (Activity) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The wrapper is created once per fragment; later calls reuse it with its current state.
        if (loadingView == null) {
            // Anonymous so that inflater and container are already set while the base constructor builds the views
            loadingView = new DispatchLoading(activity) {
                @Override
                protected final View getLoadingView() {
                    return LazyLoadFragment.this.createLoadingView(inflater, container);
                }

                @Override
                protected final View getErrorView() {
                    return LazyLoadFragment.this.createErrorView(inflater, container);
                }

                @Override
                protected final View getEmptyView() {
                    return LazyLoadFragment.this.createEmptyView(inflater, container);
                }

                @Override
                protected final View getSuccessView() {
                    LazyLoadFragment fragmentLoading = LazyLoadFragment.this;
                    // Inflated during DispatchLoading's constructor, so initViews and bindListener
                    // run once, before onCreateView returns.
                    View successView = inflater.inflate(fragmentLoading.getLayoutId(), null);
                    fragmentLoading.initViews(fragmentLoading.getActivity(), successView);
                    fragmentLoading.bindListener();
                    return successView;
                }

                @Override
                protected final void dispatchState(LoadingDispatcher dispatcher) {
                    // Saved so the subclass can later call sendSuccess, sendError or sendEmpty; a
                    // reload while hidden moves to the loading state but starts no fetch.
                    LazyLoadFragment.this.stateDispatcher = dispatcher;
                    if (LazyLoadFragment.this.visibleToUser) {
                        LazyLoadFragment.this.initData();
                    }
                }
            };
        } else {
            if (loadingView != null) {
                // A reused wrapper is detached from its previous parent before being returned for
                // the new container.
                ViewParent parent = loadingView.getParent();
                if (parent != null && parent instanceof ViewGroup) {
                    ((ViewGroup) parent).removeView(loadingView);
                }
            }
        }
        return loadingView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Called before onCreateView, reload does nothing because the wrapper does not exist yet.
        // Each switch to visible reloads: from success, state goes to 100 without a message, so
        // the old content stays shown while initData runs again.
        visibleToUser = isVisibleToUser;
        if (visibleToUser) {
            reload();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!loaded && shouldLoadOnResume()){
            reload();
            loaded = true;
        }
    }

    protected final View createLoadingView(LayoutInflater inflater, ViewGroup container) {
        int loadingViewId;
        View customView = null;
        // A layout id below zero means no custom layout; the default is a centered wrap-content
        // loading animation started immediately.
        if (viewConfig != null && (loadingViewId = viewConfig.getLoadingLayoutId()) >= 0) {
            // attachToRoot is false, so the container only supplies layout params; DispatchLoading
            // adds the view itself.
            customView = inflater.inflate(loadingViewId, container, false);
        } else {
            FrameLayout layout = new FrameLayout(getActivity());
            BaoerSvgLoadingView loadingLayout = new BaoerSvgLoadingView(getActivity());
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER;
            layout.addView(loadingLayout, params);
            loadingLayout.show();
            customView = layout;
        }
        return customView;
    }

    protected final View createErrorView(LayoutInflater inflater, ViewGroup container) {
        int errorBtnId;
        View customView = null;
        if (viewConfig != null) {
            int errorViewId;
            if ((errorViewId = viewConfig.getErrorLayoutId()) >= 0) {
                customView = inflater.inflate(errorViewId, container, false);
            }
            View buttonView = null;
            // The retry button is looked up only inside an inflated custom layout, and a negative
            // id skips it.
            if ((errorBtnId = viewConfig.getErrorButtonId()) >= 0 && customView != null) {
                buttonView = customView.findViewById(errorBtnId);
            }
            if (buttonView != null) {
                buttonView.setOnClickListener(new RetryClickListener(this));
            }
        } else {
            EmptyViewLayout emptyViewLayout = new EmptyViewLayout(getActivity());
            customView = emptyViewLayout;
            // Default error view: state code 1 with a fixed message.
            bindEmptyState(emptyViewLayout, 1, "\u7f51\u7edc\u6570\u636e\u6709\u5f85\u63d0\u5347\n\n\u8bf7\u68c0\u67e5\u60a8\u7684\u624b\u673a\u662f\u5426\u8054\u7f51");
        }
        return customView;
    }

    protected final View createEmptyView(LayoutInflater inflater, ViewGroup container) {
        int emptyBtnId;
        View customView = null;
        if (viewConfig != null) {
            int emptyViewId;
            if ((emptyViewId = viewConfig.getEmptyLayoutId()) >= 0) {
                customView = inflater.inflate(emptyViewId, container, false);
            }
            View buttonView = null;
            if ((emptyBtnId = viewConfig.getEmptyButtonId()) >= 0 && customView != null) {
                buttonView = customView.findViewById(emptyBtnId);
            }
            if (buttonView != null) {
                buttonView.setOnClickListener(new EmptyRetryClickListener(this));
            }
        } else {
            EmptyViewLayout emptyViewLayout = new EmptyViewLayout(getActivity());
            customView = emptyViewLayout;
            // Default empty view: state code 2 with its own fixed message.
            bindEmptyState(emptyViewLayout, 2, "\u6682\u65e0\u6570\u636e\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
        }
        return customView;
    }

    private void bindEmptyState(EmptyViewLayout emptyViewLayout, int state, String content) {
        // Both states share one icon; the two button labels are the same string and
        // EmptyViewClickListener handles both button callbacks.
        emptyViewLayout.setState(state, R.drawable.home_tab_nodata_icon, content);
        emptyViewLayout.setButtons("\u91cd\u65b0\u52a0\u8f7d", "\u91cd\u65b0\u52a0\u8f7d", new EmptyViewClickListener(this, emptyViewLayout));
    }

    public final void reload() {
        // Does nothing until onCreateView has built the wrapper.
        if (loadingView != null) {
            loadingView.load();
        }
    }

}
