/*
 * Prompt dialog that adds a tappable row, which toggles a checked flag that callers read from the
 * public checked field.
 */
package com.galrarel.qianbao.im.ui.task.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.galrarel.qianbao.R;

public final class OrderedPromptDialog extends BaseTaskDialog {

    public boolean checked;

    ImageView checkImage;

    private LinearLayout orderedLayout;

    public OrderedPromptDialog(Context context) {
        super(context);
    }

    /**
     * This runs from the base constructor, so checkImage and orderedLayout must stay without field
     * initializers, or the values set here would be overwritten.
     */
    @Override
    public final void bindViews(View view) {
        super.bindViews(view);
        checkImage = (ImageView) view.findViewById(R.id.iv_check_img);
        orderedLayout = (LinearLayout) view.findViewById(R.id.show_ordered);
        // 点击切换勾选状态
        orderedLayout.setOnClickListener(new CheckClickListener(this));
    }

    @Override
    public final int getLayoutId() {
        return R.layout.task_appoint_show_prompt_dialog;
    }
}
