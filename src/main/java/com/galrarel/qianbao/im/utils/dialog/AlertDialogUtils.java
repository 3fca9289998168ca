/*
 * Builds a two-button confirmation dialog from one inflated layout. The constructor inflates the
 * layout, caches its text views and container, and creates the AlertDialog right away, so every
 * setter edits live views and can be chained before or after show(). The body shows either the
 * text view or the custom-view container, since each content setter hides the other. Tapping
 * either button first dismisses the dialog and then runs the matching callback if one is set.
 * Callbacks are read at click time, so they can be set after the dialog is created.
 */
package com.galrarel.qianbao.im.utils.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.support.annotation.StringRes;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;

public class AlertDialogUtils {
    public static Builder newBuilder(Context ctx) {
        return new Builder(ctx);
    }

    public static class Builder {
        /**
         * Read when the OK view is tapped; while it is null the tap only dismisses the dialog.
         */
        Callback mOkCacllback;
        Callback mCancelCallback;
        private AlertDialog mDialog;
        private TextView mContentView;
        private TextView mOkView;
        private TextView mCancelView;
        private RelativeLayout mContainerView;

        public Builder(Context cxt) {
            // On a fresh Builder mDialog is still null, so clear() only resets it; createDialog
            // must run before any setter because it fills every view field the setters use.
            clear();
            mDialog = createDialog(cxt);
        }

        public void show() {
            // The guard makes repeated show() calls do nothing while the dialog is already
            // visible.
            if (mDialog != null && !mDialog.isShowing()) {
                mDialog.show();
            }
        }

        public void dismiss() {
            // Checking isShowing lets both button handlers and clear() call this without caring
            // about the current state.
            if (mDialog != null && mDialog.isShowing()) {
                mDialog.dismiss();
            }
        }

        private void clear() {
            dismiss();
            mDialog = null;
        }

        public Builder setContentView(View view) {
            // Hides the text body and adds the view to the container; each call adds another child
            // and keeps the earlier ones.
            mContentView.setVisibility(View.GONE);
            mContainerView.setVisibility(View.VISIBLE);
            mContainerView.addView(view);
            return this;
        }

        public Builder setContent(@StringRes int stringId) {
            // Switches back to the text body; the container is only hidden, so any views added to
            // it stay inside it.
            mContentView.setVisibility(View.VISIBLE);
            mContainerView.setVisibility(View.GONE);
            mContentView.setText(stringId);
            return this;
        }

        public Builder setContent(String content) {
            mContentView.setVisibility(View.VISIBLE);
            mContainerView.setVisibility(View.GONE);
            mContentView.setText(content);
            return this;
        }
        public Builder setContentGravity(int gravity) {
            mContentView.setGravity(gravity);
            return this;
        }

        public Builder setContentTextSize(int unit, float size) {
            mContentView.setTextSize(unit, size);
            return this;
        }

        public Builder setContentTextColor(int color) {
            mContentView.setTextColor(color);
            return this;
        }

        public Builder setOKBtn(@StringRes int stringResId) {
            mOkView.setText(stringResId);
            return this;
        }

        public Builder setCancelBtn(@StringRes int stringResId) {
            mCancelView.setText(stringResId);
            return this;
        }


        public Builder setOKBtn(String stringResId) {
            mOkView.setText(stringResId);
            return this;
        }

        public Builder setCancelBtn(String stringResId) {
            mCancelView.setText(stringResId);
            return this;
        }


        public Builder setOKCallback(Callback callback) {
            this.mOkCacllback = callback;
            return this;
        }

        public Builder setCancelCallback(Callback callback) {
            this.mCancelCallback = callback;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean isCanceledOnTouchOutside) {
            if (mDialog != null) {
                // Applied to the dialog object itself, so the setting holds whether it is called
                // before or after show().
                mDialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside);
            }
            return this;
        }


        public Builder setCancelable(boolean isCancelable) {
            if (mDialog != null) {
                mDialog.setCancelable(isCancelable);
            }
            return this;
        }

        private AlertDialog createDialog(final Context cxt) {
            AlertDialog.Builder builder = new AlertDialog.Builder(cxt);
            // Inflated with a null parent because AlertDialog.Builder places the view in the
            // dialog's own window.
            View view = LayoutInflater.from(cxt).inflate(R.layout.layout_alert_dialog_common, null);
            builder.setView(view);
            mContentView = (TextView) view.findViewById(R.id.tv_content);
            mOkView = (TextView) view.findViewById(R.id.tv_ok);
            mCancelView = (TextView) view.findViewById(R.id.tv_cancel);
            mContainerView = (RelativeLayout) view.findViewById(R.id.rl_content_view);

            mCancelView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTrace.onClickEvent(v);
                    // Dismisses before running the callback, so a callback that opens another
                    // dialog or reads screen state sees this one already closed.
                    dismiss();
                    if (null != mCancelCallback) {
                        mCancelCallback.onClick();
                    }
                }
            });
            mOkView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTrace.onClickEvent(v);
                    dismiss();
                    if (null != mOkCacllback) {
                        mOkCacllback.onClick();
                    }
                }
            });

            return builder.create();
        }
    }

    public interface Callback {
        void onClick();
    }
}
