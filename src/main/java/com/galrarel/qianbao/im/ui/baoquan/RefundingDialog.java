/*
 * Reuses the non-cancelable animated paying dialog with a different layout, and keeps its own
 * static shared instance separate from PayingDialog's.
 */
package com.galrarel.qianbao.im.ui.baoquan;

import com.galrarel.qianbao.R;

public class RefundingDialog extends PayingDialog
{
    private static RefundingDialog instance;

    public static RefundingDialog getRefundingInstance()
    {
        if (instance == null)
        {
            instance = new RefundingDialog();
        }
        return instance;
    }

    @Override
    protected int getRootViewLayoutId()
    {
        // The inherited createRootView still looks up paying_anim_img, so this layout has to
        // contain that image view.
        return R.layout.refunding_dialogfragment;
    }
}
