/*
 * Store filter panel on the search result page. initViews finds a radio group and the clear and
 * confirm buttons, and bindListener attaches ClearClickListener and ConfirmClickListener. The
 * clear listener resets the radio group and the confirm listener reads it.
 */
package com.galrarel.qianbao.im.ui.homepage.microbusinesssearch;

import android.content.Context;
import android.view.View;
import android.widget.RadioGroup;

import com.galrarel.qianbao.R;

public class StoreScreeningFragment extends BaseSearchResultFragment{
   
    private View clearButton;
    private View confirmButton;
    /**
     * Package-private so that ConfirmClickListener can read the checked id directly.
     */
    RadioGroup storeTypeRadioGroup;
    /**
     * Both listeners are built when the fragment is constructed, so they exist before bindListener
     * runs.
     */
    private View.OnClickListener confirmListener = new ConfirmClickListener(this);
    private View.OnClickListener clearListener = new ClearClickListener(this);
    
	public final void clearSelection() {
		storeTypeRadioGroup.clearCheck();
	}

    @Override
    public void initViews(Context context, View root) {
        storeTypeRadioGroup = (RadioGroup) root.findViewById(R.id.store_type_radio_group);
        clearButton = root.findViewById(R.id.clear_screening_entered_btn);
        confirmButton = root.findViewById(R.id.confirm);
        
    }

    @Override
    public void bindListener() {
        super.bindListener();
        // These calls need initViews to have found both buttons first; a layout missing either id
        // gives a NullPointerException here.
        clearButton.setOnClickListener(clearListener);
        confirmButton.setOnClickListener(confirmListener);
    }

    @Override
    public int getLayoutId() {
        return R.layout.micro_busi_store_screening;
    }
        
}
