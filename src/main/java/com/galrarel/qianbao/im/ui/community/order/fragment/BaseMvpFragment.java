/*
 * A base fragment that pairs a view with a presenter of type P and implements BaseView on top of
 * BaseFragment. onCreateView takes the view the superclass builds and binds the @Bind fields to
 * it. onViewCreated then calls the subclass's initContent, so bound fields are ready there. The
 * progress methods map onto BaseFragment's waiting dialog, and isActive reports whether the
 * fragment is still attached.
 */
package com.galrarel.qianbao.im.ui.community.order.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.galrarel.qianbao.im.ui.community.order.view.BaseView;
import com.galrarel.qianbao.im.ui.community.order.presenter.BasePresenter;
import com.galrarel.qianbao.im.ui.community.order.presenter.PresenterFactory;
import com.galrarel.qianbao.im.ui.main.BaseFragment;

public abstract class BaseMvpFragment<P extends BasePresenter> extends BaseFragment implements BaseView {
    /**
     * Supplies the presenter; getPresenter hands this fragment to it as the view.
     */
    protected PresenterFactory<P> presenterHolder = new PresenterFactory<P>();

    /**
     * Delegates to createPresenter on every call with this fragment as the view; whether the same
     * instance comes back each time is up to PresenterFactory.
     */
    protected final P getPresenter() {
        return presenterHolder.createPresenter(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final Bundle args = getArguments();
        if (null != args) {
        }
        initContent();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Empty by default; subclasses that fetch content override it (CommunitySearchResultFragment
     * does).
     */
    protected void loadData() {

    }

    public final void hideProgress() {
        hideWaitingDialog();
    }

    @Override
    public void hideLoading() {

    }

    public final void showProgress() {
        showWaitingDialog();
    }

    @Override
    public void initViews(Context context, View rootView) {

    }

    @Override
    public final boolean isActive() {
        // True only while the fragment is attached to an activity, so callers can skip view
        // updates once it has gone.
        return isAdded();
    }

    @Override
    public Context getContext() {
        // Returns the hosting activity, which is null before attach and after detach.
        return getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding here, right after the superclass returns the view, sets the @Bind fields before
        // onViewCreated runs initContent.
        ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Called once per view creation from onViewCreated, after views are bound, for subclass setup.
     */
    protected abstract void initContent();

    @Override
    public void showLoading() {
    }

    /**
     * BasePresenter calls this as a request starts (BaseOrderActivity shows its waiting dialog
     * then), so no error is shown here; failures are shown by the presenter's error listener.
     */
    @Override
    public void showError() {
    }
}
