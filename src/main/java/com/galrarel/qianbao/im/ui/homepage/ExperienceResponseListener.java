/*
 * Decides from the experience-status reply whether to show the one-time experience hint dialog. A
 * showActive value of "false", in any letter case, marks the hint as already shown. Any other
 * value, including null, builds and shows the dialog, whose buttons and dismiss listener are the
 * other listeners in this package.
 */
package com.galrarel.qianbao.im.ui.homepage;

import android.app.Dialog;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.experience.ExperiStatusModel;
import com.galrarel.qianbao.im.utils.sharedpreference.ExperienceSharedPreferences;

final class ExperienceResponseListener implements Response.Listener<ExperiStatusModel> {

    final HomepageFragment fragment;

    ExperienceResponseListener(HomepageFragment theFragment) {
        fragment = theFragment;
    }

    @Override
    public final void onResponse(Request request, ExperiStatusModel rsp) {
        ExperiStatusModel statusModel = rsp.getData();
        // With no data, nothing is saved, so the request is repeated on a later attach.
        if (statusModel != null) {
            // 数据回来了
            if ("false".equalsIgnoreCase(statusModel.getShowActive())) {
                // 已经在活动内
                ExperienceSharedPreferences.saveExperienceShowInHome(fragment.getActivity(), true);
            } else {
                // 弹窗
                final Dialog dialog = new Dialog(fragment.getActivity(), R.style.BankListDialog);
                dialog.setContentView(R.layout.dialog_experience_hint);

                TextView textView = (TextView) dialog.findViewById(R.id.text_value);
                // The active total is shown exactly as returned.
                textView.setText(statusModel.getActiveTotal());

                dialog.findViewById(R.id.text_btn).setOnClickListener(new ExperienceDetailClickListener(fragment, dialog));
                dialog.findViewById(R.id.image_back).setOnClickListener(new DialogCloseClickListener(fragment, dialog));

                //只弹一次
                dialog.setOnDismissListener(new DialogDismissListener(fragment));

                // Outside taps cannot close the dialog. The close image, the detail button and the
                // back key remain, and each ends in the dismiss listener.
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
            }
        }
    }
}
