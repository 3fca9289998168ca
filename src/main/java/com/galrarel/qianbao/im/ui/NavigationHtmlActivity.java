/*
 * Web page with back, forward and refresh buttons wired to BaseHtmlActivity's navigation methods.
 * It registers itself as the operation and state listener, so the base class reports coming back
 * or forward moves and changes in history state. A back or forward move sets a flag, and the next
 * finished page load clears the flag and reloads, so pages reached through history are fetched
 * again.
 */
package com.galrarel.qianbao.im.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;

/**
 * 带有 后退/前进/刷新 导航栏的网页
 *
 */
public class NavigationHtmlActivity extends BaseHtmlActivity implements View.OnClickListener, BaseHtmlActivity.OperationListener,BaseHtmlActivity.StateListener{

    protected View backButton;
    protected View forwardButton;
    protected View refreshButton;

    private boolean reloadPendingBack = false;
    private boolean reloadPendingForward = false;

    @Override
    public void initViews(Context context,View containerView)
    {
        super.initViews(context, containerView);

        LinearLayout navContainer = (LinearLayout)findViewById(R.id.navigation_bar);

        // Because attachToRoot is true, inflate returns navContainer itself, so the buttons are
        // looked up inside the container.
        LinearLayout navigationBar = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.webview_navigation_bar, navContainer, true);

        backButton = navigationBar.findViewById(R.id.back);
        forwardButton = navigationBar.findViewById(R.id.forward);
        refreshButton = navigationBar.findViewById(R.id.refresh);

        backButton.setOnClickListener(this);
        forwardButton.setOnClickListener(this);
        refreshButton.setOnClickListener(this);

        // Registering both listeners is what drives the button enabling and the reload flags.
        setOprationListener(this);
        setStateListener(this);
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);

        switch (v.getId()) {
            case R.id.back:
                goBack();
                break;
            case R.id.forward:
                goForward();
                break;
            case R.id.refresh:
                refresh();
                break;
            default:
                break;
        }
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        // The flags are cleared before reloading; otherwise the reload's own finish would trigger
        // another reload without end.
        if (reloadPendingBack || reloadPendingForward) {
            reloadPendingBack = false;
            reloadPendingForward = false;
            webView.reload();
        }
    }

    @Override
    public final void onBeforeGoBack() {
        // Set just before the base class moves back, so the next finished load is refreshed.
        reloadPendingBack = true;
    }

    @Override
    public final void onBeforeGoForward() {
        reloadPendingForward = true;
    }

    @Override
    public final void onBackStateChanged(boolean enabled) {
        // The base class reports whether history allows going back; the button is enabled to
        // match.
        backButton.setEnabled(enabled);
    }

    @Override
    public final void onForwardStateChanged(boolean enabled) {
        forwardButton.setEnabled(enabled);
    }
}
