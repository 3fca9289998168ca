/*
 * Shows the app update dialog, using the forced or the regular layout as the shared UpdateManager
 * decides. getRootViewLayoutId records the force flag. createRootView then fills the title,
 * version and description from the manager's UpdateItem and wires both buttons to one listener.
 * The update button starts the download, with a progress dialog first when the update is forced.
 * The other button dismisses the dialog and calls the manager's onBackPressed and downOver.
 */
package com.galrarel.qianbao.im.ui.login;

import android.view.ViewGroup;
import android.view.Gravity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.login.UpdateItem;
import com.galrarel.qianbao.im.model.login.UpdateManager;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.utils.ShowUtils;
import com.galrarel.qianbao.im.views.CustomDialogFragment;

public class UpdateDialogFragment extends CustomDialogFragment
{
    final class UpdateClickListener
        implements android.view.View.OnClickListener
    {

        public final void onClick(View view)
        {
            NBSEventTrace.onClickEvent(view);
            switch (view.getId())
            {
            case R.id.next_show_bt:
                dismiss();
                updateManager.onBackPressed();
                updateManager.downOver();
                break;

            case R.id.update_bt:
                dismiss();
                // When a download is already running, no second one starts; only a toast is shown.
                if (UpdateManager.isDownloading)
                {
                    ShowUtils.showToast("\u540E\u53F0\u6B63\u5728\u4E0B\u8F7D");
                } else
                {
                    // forceUpdate holds the value getRootViewLayoutId read, so it matches the
                    // layout on screen.
                    if (forceUpdate)
                    {
                        updateManager.showProgressDialog((BaseActivity)getActivity());
                    } else
                    {
                        updateManager.onBackPressed();
                    }
                    updateManager.downloadApk();
                }
                // Runs in both branches, so the notification appears whether or not a download was
                // already under way.
                updateManager.showNotification();
                break;

            default:
                break;
            }
        }

        private UpdateClickListener()
        {
            super();
        }

    }


    /**
     * Static and also read by UpdateKeyListener. newInstance sets it, so a fragment made through
     * the bare constructor sees whatever an earlier newInstance left here.
     */
    public static UpdateManager updateManager;
    TextView contentText;
    TextView titleText;
    TextView versionText;
    Button updateButton;
    Button nextShowButton;
    private UpdateItem updateItem;
    private boolean forceUpdate;
    private UpdateClickListener clickListener;

    public UpdateDialogFragment()
    {
    }

    public static UpdateDialogFragment newInstance()
    {
        UpdateDialogFragment updatedialogfragment = new UpdateDialogFragment();
        updateManager = UpdateManager.getInstance();
        return updatedialogfragment;
    }

    protected void modifyDialogProperty(@NonNull Dialog dialog)
    {
    }

    protected void initDialogWindowLayout(@NonNull Window window, int i, int j)
    {
        // The dialog is 75% of the width, e.g. 1080 gives 810.
        j = i * 75 / 100;
        window.setGravity(Gravity.CENTER);
        // The incoming height argument is discarded; only the width i shapes the layout, and the
        // height wraps the content.
        window.setLayout(j, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    protected int getRootViewLayoutId()
    {
        // Side effect: this sets forceUpdate, which the click listener reads later, so the flag is
        // set by the time the layout exists.
        forceUpdate = updateManager.isForce();
        if (forceUpdate)
        {
            return R.layout.update_must;
        } else
        {
            return R.layout.update;
        }
    }

    protected void createRootView(@NonNull View view, @Nullable Bundle bundle)
    {
        versionText = (TextView)view.findViewById(R.id.version);
        contentText = (TextView)view.findViewById(R.id.content_tv);
        updateButton = (Button)view.findViewById(R.id.update_bt);
        nextShowButton = (Button)view.findViewById(R.id.next_show_bt);
        titleText = (TextView)view.findViewById(R.id.title_tv);
        updateItem = updateManager.getUpdateItem();
        if (updateItem != null)
        {
            String s;
            // An empty version shows the unknown string in the title, while the V line below uses
            // the raw value.
            if (TextUtils.isEmpty(updateItem.getVersion()))
            {
                s = getActivity().getString(R.string.unknow_str);
            } else
            {
                s = updateItem.getVersion();
            }
            titleText.setText((new StringBuilder("\u6700\u65B0\u7248\u672C")).append(s).toString());
            // The version text and both buttons are null-checked because findViewById returns null
            // when the inflated layout lacks that id.
            if (versionText != null)
            {
                versionText.setText((new StringBuilder("V")).append(updateItem.getVersion()).toString());
            }
            contentText.setText(updateItem.getDesc());
        }
        clickListener = new UpdateClickListener();
        if (updateButton != null)
        {
            updateButton.setOnClickListener(clickListener);
        }
        if (nextShowButton != null)
        {
            nextShowButton.setOnClickListener(clickListener);
        }
        // Outside taps cannot close the dialog, and the back key goes to UpdateKeyListener.
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setOnKeyListener(new UpdateKeyListener(this));
    }

    public static UpdateManager getUpdateManager()
    {
        return updateManager;
    }


}
