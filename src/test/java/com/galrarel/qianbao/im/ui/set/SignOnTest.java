package com.galrarel.qianbao.im.ui.set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.galrarel.qianbao.AppFlow;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.QianbaoApplication;
import com.galrarel.qianbao.im.model.security.SecurityStatus;
import com.galrarel.qianbao.im.net.SessionInvalidError;
import com.galrarel.qianbao.im.net.http.QBaoJsonRequest;
import com.galrarel.qianbao.im.net.http.SessionVerifyJsonRequest;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.utils.Utils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.concurrent.atomic.AtomicReference;

import standin.server.AppServer;

/** Common: sub-site sign-on and the security pre-check, from the app's start against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SignOnTest {

    private static final String SITE = "https://user.portal.example/api/v30/account4Client/loadCasUserInfo";

    @After
    public void tearDown() {
        AppFlow.signOut();
    }

    /** A call on a sub-site without its session is refused as a lost session; the app signs on there and asks again. */
    @Test
    public void subSiteSignOnOpensASessionOnItsHost() throws Exception {
        BaseActivity main = (BaseActivity) AppFlow.signedIn("13913000001");
        // The session runs out once 我's refresh after the sign-in (getHomeUserInfo, then the order counts it asks
        // for) has its answers: a request of 我's that finds the session lost opens the login screen and cancels
        // every request (QBaoJsonRequest.deliverError), this test's too.
        AppFlow.waitFor(AppFlow::noRequestHeld);
        // Without any session cookie (the sign-in's SESSION holds on every host; the TGT stays).
        com.android.volley.CookieStore.getInstance().clear();
        AtomicReference<Object> plain = new AtomicReference<>();
        QianbaoApplication.getInstance().getRequestQueue().add(new QBaoJsonRequest<>(1, SITE, SecurityStatus.class,
                new Response.Listener<SecurityStatus>() {
                    @Override
                    public void onResponse(Request<?> request, SecurityStatus status) {
                        plain.set(status);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(Request<?> request, VolleyError error) {
                        plain.set(error);
                    }
                }));
        AppFlow.waitFor(() -> plain.get() != null);
        assertTrue(String.valueOf(plain.get()), plain.get() instanceof SessionInvalidError);

        AtomicReference<SecurityStatus> verified = new AtomicReference<>();
        QianbaoApplication.getInstance().getRequestQueue().add(new SessionVerifyJsonRequest<>(1, SITE, SecurityStatus.class,
                new Response.Listener<SecurityStatus>() {
                    @Override
                    public void onResponse(Request<?> request, SecurityStatus status) {
                        verified.set(status);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(Request<?> request, VolleyError error) {
                    }
                }));
        AppFlow.waitFor(() -> verified.get() != null);
        assertEquals("13913000001", verified.get().getData().getMobile());
        assertTrue(AppFlow.server().http.requests().stream()
                .anyMatch(r -> r.startsWith("POST user.portal.example/j_spring_cas_security_check")));
        assertTrue(AppFlow.server().http.requests().stream()
                .anyMatch(r -> r.startsWith("POST user.portal.example/api/v30/account4Client/loadCasUserInfo cookies=[JSESSIONID]")));
    }

    /** The pre-check asks for a trade password until the account has one. */
    @Test
    public void securityPreCheckFollowsTheAccountsState() throws Exception {
        BaseActivity main = (BaseActivity) AppFlow.signedIn("13913000002");
        AppServer.Account account = AppFlow.server().accounts.get("13913000002");
        account.tradePassword = null;
        boolean[] passed = new boolean[1];
        SecurityBindingChecker checker = new SecurityBindingChecker(main);
        checker.checkAuthenticationAndTradePassword((mobile, card, trade) -> passed[0] = trade,
                R.string.binding_permission_tips, R.string.binding_permission_tips, true);
        String set = main.getString(R.string.immediate_set);
        AppFlow.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && set.equals(
                ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).getText().toString()));
        assertFalse(passed[0]);

        account.tradePassword = Utils.getEncryptValue("123456", account.username);
        checker.checkAuthenticationAndTradePassword((mobile, card, trade) -> passed[0] = trade,
                R.string.binding_permission_tips, R.string.binding_permission_tips, true);
        AppFlow.waitFor(() -> passed[0]);
    }
}
