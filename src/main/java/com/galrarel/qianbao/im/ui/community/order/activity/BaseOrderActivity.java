/*
 * Base activity for the order screens. onCreate marks the activity as created, binds views with
 * ButterKnife, passes the launching intent to handleIntent, then calls setupViews and then
 * loadData. Subclasses can therefore read extras before building views and start fetching only
 * once views exist. getPresenter asks a PresenterFactory on every call, passing this activity.
 * isActive reports the created flag, which onDestroy clears.
 */
package com.galrarel.qianbao.im.ui.community.order.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import butterknife.ButterKnife;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.community.order.presenter.BasePresenter;
import com.galrarel.qianbao.im.ui.community.order.presenter.PresenterFactory;
import com.galrarel.qianbao.im.ui.community.order.view.BaseView;

/**
 * Base Activity which can inject Presenter
 *
 */
public abstract class BaseOrderActivity<P extends BasePresenter> extends BaseActivity implements BaseView {
    /**
     * True from the start of onCreate until onDestroy; isActive returns it so callers can check
     * whether this view is still alive before updating it.
     */
    private boolean created;
    private PresenterFactory<P> presenter = new PresenterFactory<>();

    protected final P getPresenter() {
        return presenter.createPresenter(this);
    }

    /**
     * Uses the focused view's window token when something has focus, otherwise falls back to the
     * given view's token, so the keyboard can still be hidden after focus was cleared.
     */
    protected final void hideKeyboard(View mSearchView) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View focusView = getCurrentFocus();
        if (focusView != null) {
            imm.hideSoftInputFromWindow(focusView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } else {
            imm.hideSoftInputFromWindow(mSearchView.getWindowToken(), 0);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so isActive already reports true while the base class and the
        // steps below run.
        created = true;
        super.onCreate(savedInstanceState);
        // Binding comes before handleIntent and setupViews because subclasses use the bound fields
        // in those steps.
        ButterKnife.bind(this);
        if(getIntent()!=null){
            // Runs before setupViews so values read from extras, such as a search type, are known
            // when views are configured.
            handleIntent(getIntent());
        }
        setupViews();
        loadData();
    }

    @Override protected void onResume() {
        super.onResume();
    }

    protected void handleIntent(Intent intent){

    }
    protected void loadData() {

    }

    @Override
    protected void onDestroy() {
        created = false;
        super.onDestroy();
    }

    @Override
    public void initViews(Context context, View view) {
    }
    @Override
    public void bindListener() {
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override public final void showLoading() {
        hideWaitingDialog();
    }

    @Override public void hideLoading() {

    }

    @Override
    public final void showError() {
        showWaitingDialog();
    }

    public final void replaceFragment(Fragment f) {
        // The transaction is committed asynchronously, so the new fragment is not attached yet
        // when this returns.
        getSupportFragmentManager().beginTransaction().replace(R.id.emojion_view_layout, f).commit();
    }

    @Override public final boolean isActive() {
        return created;
    }
    protected abstract void setupViews();
}
