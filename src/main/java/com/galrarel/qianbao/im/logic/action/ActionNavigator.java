/*
 * Carries out the jump an ActionElement describes, starting from a given activity. The target can
 * be an in-app native page, the built-in HTML page, or an implicit intent built from an Android
 * action, data URI and category. Native pages are loaded by class name and must implement
 * UiMarker, and every started intent also carries the element's exposure parameters. Failures show
 * a toast instead of throwing, and a page that cannot be found also triggers an app update check.
 */
package com.galrarel.qianbao.im.logic.action;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.Toast;

import com.galrarel.qianbao.im.model.action.ActionElement;
import com.galrarel.qianbao.im.model.action.ExtendedParam;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.BaseHtmlActivity;
import com.galrarel.qianbao.im.ui.UiMarker;
import com.galrarel.qianbao.im.ui.login.LoginManager;

public final class ActionNavigator {
    private BaseActivity activity;

    private ActionElement element;

    public ActionNavigator(BaseActivity activity, ActionElement element) {
        this.activity = activity;
        this.element = element;
    }

    /**
     * A null element does nothing. Kinds 1 and 3, and kind-2 variants above 1, reach a plain break
     * with no jump and no message.
     */
    public final void navigate() {
        Class<?> pageClass = null;
        if (this.element != null) {
            int actionType = this.element.getActionType();
            // The two low bits select the kind of jump, the following bits its variant.
            switch (actionType & 3) {
            case 0: {
                // Bit 2 picks a native page over HTML. For example, actionType 4 (binary 100) is
                // kind 0 with this bit set, while 0 opens jumpUrl in BaseHtmlActivity.
                boolean nativePage = (actionType >> 2 & 1) == 1;
                String jumpUrl = this.element.getJumpUrl();
                if (nativePage) {
                    // An empty class path ends the native branch silently, with no fallback to the
                    // HTML page.
                    if (!TextUtils.isEmpty(this.element.getClassPath())) {
                        try {
                            pageClass = Class.forName(this.element.getClassPath());
                        } catch (ClassNotFoundException e) {
                            Toast.makeText(this.activity, "不存在对应页面！", Toast.LENGTH_SHORT).show();
                            // The getInstance result is discarded; checkAppUpdate is called
                            // statically whenever the target page cannot be found.
                            LoginManager.getInstance();
                            LoginManager.checkAppUpdate();
                            e.printStackTrace();
                        }
                        if (pageClass != null) {
                            // Classes that do not implement UiMarker are refused with a toast, so
                            // configured jumps can only reach marked pages.
                            if (!UiMarker.class.isAssignableFrom(pageClass)) {
                                Toast.makeText(this.activity, "无权访问该页面！", Toast.LENGTH_SHORT).show();
                                break;
                            }
                            Intent pageIntent = new Intent(this.activity, pageClass);
                            // The native page receives the URL under the same "url" extra key the
                            // HTML path uses.
                            pageIntent.putExtra("url", jumpUrl);
                            putExposureParams(pageIntent);
                            try {
                                this.activity.startActivity(pageIntent);
                            } catch (ActivityNotFoundException e) {
                                Toast.makeText(this.activity, "不存在对应页面！", Toast.LENGTH_SHORT).show();
                                LoginManager.getInstance();
                                LoginManager.checkAppUpdate();
                                e.printStackTrace();
                            }
                        }
                    }
                    break;
                }
                Intent htmlIntent = new Intent(this.activity, BaseHtmlActivity.class);
                htmlIntent.putExtra("url", jumpUrl);
                putExposureParams(htmlIntent);
                this.activity.startActivity(htmlIntent);
                break;
            }
            case 2:
                // Kind 2 takes three bits starting at bit 2 as its variant. For example,
                // actionType 6 (binary 110) is kind 2, variant 1, which builds an Android action
                // intent, and actionType 2 is variant 0.
                switch (actionType >> 2 & 7) {
                case 0:
                    // Variant 0 follows the same lookup and UiMarker rules as the native page
                    // above, but passes no "url" extra.
                    if (!TextUtils.isEmpty(this.element.getClassPath())) {
                        Class<?> targetClass;
                        try {
                            targetClass = Class.forName(this.element.getClassPath());
                        } catch (ClassNotFoundException e) {
                            Toast.makeText(this.activity, "不存在对应页面！", Toast.LENGTH_SHORT).show();
                            LoginManager.getInstance();
                            LoginManager.checkAppUpdate();
                            e.printStackTrace();
                            targetClass = null;
                        }
                        if (targetClass != null) {
                            if (!UiMarker.class.isAssignableFrom(targetClass)) {
                                Toast.makeText(this.activity, "无权访问该页面！", Toast.LENGTH_SHORT).show();
                            } else {
                                Intent targetIntent = new Intent(this.activity, targetClass);
                                putExposureParams(targetIntent);
                                try {
                                    this.activity.startActivity(targetIntent);
                                } catch (ActivityNotFoundException e) {
                                    Toast.makeText(this.activity, "不存在对应页面！", Toast.LENGTH_SHORT).show();
                                    LoginManager.getInstance();
                                    LoginManager.checkAppUpdate();
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                    break;
                case 1: {
                    String androidAction = this.element.getAndroidAction();
                    // With no action, no intent is built and the user gets the unsupported-jump
                    // toast below.
                    if (!TextUtils.isEmpty(androidAction)) {
                        Intent actionIntent = new Intent();
                        actionIntent.setAction(androidAction);
                        String jumpUrl = this.element.getJumpUrl();
                        // The data URI is optional here and is set only when jumpUrl is non-empty.
                        if (!TextUtils.isEmpty(jumpUrl))
                            actionIntent.setData(Uri.parse(jumpUrl));
                        String androidCategory = this.element.getAndroidCategory();
                        if (!TextUtils.isEmpty(androidCategory))
                            actionIntent.addCategory(androidCategory);
                        putExposureParams(actionIntent);
                        try {
                            // This is an implicit intent: if nothing installed handles it, the
                            // catch shows the unsupported-jump toast, without an update check.
                            this.activity.startActivity(actionIntent);
                            break;
                        } catch (ActivityNotFoundException e) {
                            Toast.makeText(this.activity, "无法支持的跳转", Toast.LENGTH_SHORT).show();
                            e.printStackTrace();
                            break;
                        }
                    }
                    Toast.makeText(this.activity, "无法支持的跳转", Toast.LENGTH_SHORT).show();
                    break;
                }
                default:
                    break;
                }
                break;
            default:
                break;
            }
        }
    }

    /**
     * A non-null named parameter list takes precedence, and the compat value is then ignored even
     * if the list is empty. Entries with empty names are skipped. Only when there is no list is
     * the compat value attached, under one fixed key.
     */
    private void putExposureParams(@NonNull Intent intent) {
        if (this.element.getExposureParam() != null)
            for (ExtendedParam param : this.element.getExposureParam()) {
                if (TextUtils.isEmpty(param.getName()))
                    continue;
                // A repeated name overwrites the earlier extra, so the later entry wins.
                intent.putExtra(param.getName(), param.getValue());
            }
        else if (this.element.getCompatExposureParam() != null)
            intent.putExtra("exposure_pama_key", this.element.getCompatExposureParam());
    }
}
