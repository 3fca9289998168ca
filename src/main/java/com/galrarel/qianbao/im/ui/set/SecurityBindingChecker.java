/*
 * Runs checks before sensitive actions. Each public check calls loadStatus, which shows the
 * waiting dialog, fetches the account security status and passes a StatusHandler that decides on
 * the returned detail. StatusListener hides the dialog and runs the handler only when the response
 * carries data; StatusErrorListener hides it and toasts the error message. Depending on the check,
 * a missing phone or payment password ends in promptBindMobile or promptSetTradePassword;
 * otherwise the caller's callback runs.
 */
package com.galrarel.qianbao.im.ui.set;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.security.SecurityStatus;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.utils.ShowUtils;

/**
 * 资金类操作前的安全检查：向服务器取账户安全状态（是否绑定手机、是否设置支付密码、是否实名），
 * 条件满足时回调，否则提示并引导去绑定手机或设置支付密码。
 */
public final class SecurityBindingChecker {

    /** 实名与支付密码检查的结果 */
    public interface SecurityCheckCallback {
        /**
         * The authenticated flag comes from isBindCard; the flags are either gated first or passed
         * through raw, depending on the caller.
         */
        void onAuthResult(boolean mobileBound, boolean authenticated, boolean tradePasswordSet);
    }

    public interface AccountTypeCallback {
        void onAccountType(int accountType);
    }

    public interface MobileEmailCallback {
        void onMobileEmailResult(boolean hasMobile, boolean hasEmail);
    }

    public interface TradePasswordCallback {
        void onTradePasswordReady();
    }

    public interface MobileCallback {
        void onMobileReady();
    }

    /** 取到安全状态后的处理 */
    interface StatusHandler {
        /**
         * Receives only non-null detail; a response without data never reaches it.
         */
        void onStatus(SecurityStatus.SecurityDetail detail);
    }

    /**
     * Used to show and hide the waiting dialog, to send requests and as the context for the
     * prompts.
     */
    final BaseActivity activity;

    public SecurityBindingChecker(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * Each check sends its own request and nothing is cached, so two checks in a row fetch the
     * status twice.
     */
    private void loadStatus(StatusHandler handler) {
        activity.showWaitingDialog();
        activity.getDataFromServer(1, ServerUrl.URL_SECURITY_STAUTS, SecurityStatus.class,
                new StatusListener(this, handler), new StatusErrorListener(this));
    }

    /**
     * A phone counts as bound when the mobile string is neither null nor empty.
     */
    static boolean hasMobile(SecurityStatus.SecurityDetail detail) {
        return !TextUtils.isEmpty(detail.getMobile());
    }

    /** 已绑定手机时回调，否则提示去绑定 */
    public void ensureMobileBound(final MobileCallback callback, final int tipRes) {
        loadStatus(new StatusHandler() {
            @Override
            public void onStatus(SecurityStatus.SecurityDetail detail) {
                // Bound phone means the callback runs at once; otherwise the bind prompt shows
                // tipRes and the callback is never called.
                if (hasMobile(detail)) {
                    callback.onMobileReady();
                } else {
                    promptBindMobile(tipRes);
                }
            }
        });
    }

    /** 修改安全设置前，先确认已绑定手机 */
    public void checkBindParams(MobileCallback callback, int tipRes) {
        // Same behaviour as ensureMobileBound with the same arguments.
        ensureMobileBound(callback, tipRes);
    }

    /** 已设置支付密码时回调，否则提示去设置（需先绑定手机） */
    public void ensureTradePassword(final TradePasswordCallback callback, final int tipRes) {
        loadStatus(new StatusHandler() {
            @Override
            public void onStatus(SecurityStatus.SecurityDetail detail) {
                // The phone is checked first, and that prompt always uses binding_permission_tips;
                // tipRes only applies to the payment password prompt.
                if (!hasMobile(detail)) {
                    promptBindMobile(R.string.binding_permission_tips);
                } else if (detail.isTradePassword()) {
                    callback.onTradePasswordReady();
                } else {
                    promptSetTradePassword(tipRes);
                }
            }
        });
    }

    /** 先要求绑定手机；needTradePassword时还要求已设置支付密码；都满足时回调 */
    public void checkAuthenticationAndTradePassword(final SecurityCheckCallback callback, final int permissionTipRes,
                                                    final int noTradePasswordTipRes, final boolean needTradePassword) {
        loadStatus(new StatusHandler() {
            @Override
            public void onStatus(SecurityStatus.SecurityDetail detail) {
                // Example: needTradePassword false with no password set still reaches the
                // callback, with tradePasswordSet false; mobileBound is passed as true because the
                // phone gate has already passed.
                if (!hasMobile(detail)) {
                    promptBindMobile(permissionTipRes);
                } else if (needTradePassword && !detail.isTradePassword()) {
                    promptSetTradePassword(noTradePasswordTipRes);
                } else {
                    callback.onAuthResult(true, detail.isBindCard(), detail.isTradePassword());
                }
            }
        });
    }

    /** 取手机绑定、实名和支付密码状态 */
    public void checkMobileAndAuthenticated(final SecurityCheckCallback callback) {
        loadStatus(new StatusHandler() {
            @Override
            public void onStatus(SecurityStatus.SecurityDetail detail) {
                // No prompts here: the caller receives all three raw flags and decides for itself.
                callback.onAuthResult(hasMobile(detail), detail.isBindCard(), detail.isTradePassword());
            }
        });
    }

    /**
     * Overload that delegates to checkMobileAndAuthenticated.
     */
    public void check(SecurityCheckCallback callback) {
        checkMobileAndAuthenticated(callback);
    }

    /**
     * Overload that delegates to ensureMobileBound.
     */
    public void check(MobileCallback callback, int tipRes) {
        ensureMobileBound(callback, tipRes);
    }

    public void fetchAccountType(final AccountTypeCallback callback) {
        loadStatus(new StatusHandler() {
            @Override
            public void onStatus(SecurityStatus.SecurityDetail detail) {
                callback.onAccountType(detail.getAccountType());
            }
        });
    }

    /**
     * This overload reports whether a phone and an email are set; an email counts when it is
     * non-empty.
     */
    public void fetchAccountType(final MobileEmailCallback callback) {
        loadStatus(new StatusHandler() {
            @Override
            public void onStatus(SecurityStatus.SecurityDetail detail) {
                callback.onMobileEmailResult(hasMobile(detail), !TextUtils.isEmpty(detail.getEmail()));
            }
        });
    }

    /**
     * Confirm starts phone binding through a new PhoneBindHelper; cancel has a null listener, so
     * it only closes the dialog.
     */
    final void promptBindMobile(int tipRes) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.tips)
                .setMessage(tipRes)
                .setPositiveButton(R.string.immediate_bind, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        new PhoneBindHelper(activity).requestToPhoneBind();
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /**
     * Same shape as promptBindMobile, but confirm starts payment password setup through
     * PaymentPwdHelper.
     */
    final void promptSetTradePassword(int tipRes) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.tips)
                .setMessage(tipRes)
                .setPositiveButton(R.string.immediate_set, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        new PaymentPwdHelper(activity).requestSetTradePwd();
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    static final class StatusListener implements Response.Listener<SecurityStatus> {
        private final SecurityBindingChecker checker;
        private final StatusHandler handler;

        StatusListener(SecurityBindingChecker checker, StatusHandler handler) {
            this.checker = checker;
            this.handler = handler;
        }

        @Override
        public void onResponse(Request<?> request, SecurityStatus response) {
            checker.activity.hideWaitingDialog();
            // A null response or a missing data block only hides the dialog; neither the handler
            // nor the caller's callback is then called.
            if (response != null && response.getData() != null) {
                handler.onStatus(response.getData());
            }
        }
    }

    static final class StatusErrorListener implements Response.ErrorListener {
        private final SecurityBindingChecker checker;

        StatusErrorListener(SecurityBindingChecker checker) {
            this.checker = checker;
        }

        @Override
        public void onErrorResponse(Request<?> request, VolleyError error) {
            checker.activity.hideWaitingDialog();
            // With no message the error is silent, but the dialog is still hidden.
            if (error != null && !TextUtils.isEmpty(error.getMessage())) {
                ShowUtils.showToast(checker.activity, error.getMessage());
            }
        }
    }
}
