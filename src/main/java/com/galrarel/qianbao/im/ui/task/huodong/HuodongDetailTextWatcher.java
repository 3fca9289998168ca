/*
 * Clears the activity's error line as soon as the watched text changes, so a shown message such as
 * a password error vanishes once the user starts editing.
 */
package com.galrarel.qianbao.im.ui.task.huodong;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

// Referenced classes of package com.galrarel.qianbao.im.ui.task.huodong:
//            HuodongDetailActivity820

final class HuodongDetailTextWatcher
    implements TextWatcher
{

    final HuodongDetailActivity820 activity;

    HuodongDetailTextWatcher(HuodongDetailActivity820 activity)
    {
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable editable)
    {
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count)
    {
        // The text is emptied and the view hidden together, so making the view visible again later
        // does not bring the old text back.
        activity.errorMessageView.setText("");
        activity.errorMessageView.setVisibility(View.GONE);
    }
}
