/*
 * Wraps a DistrictPicker in an AlertDialog with OK and Cancel buttons; OK reports the picked
 * province and city only when both exist. Which buttons show is a bit mask that is applied on
 * every show and whenever it changes.
 */
package com.galrarel.qianbao.im.views.picker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.galrarel.qianbao.im.model.bank.City;
import com.galrarel.qianbao.im.model.bank.Province;

import java.util.List;

/**
 * A dialog with a {@link DistrictPicker}; its confirm button hands the picked province and city to
 * the {@link OnDistrictSetListener}.
 */
public class DistrictPickerDialog extends AlertDialog implements DialogInterface.OnClickListener {

    public interface OnDistrictSetListener {
        void onDistrictSet(DistrictPicker picker, Province province, City city);
    }

    /** Button models: 1 confirm only, 2 cancel only, 3 both. */
    public static final int BUTTON_MODEL_CONFIRM = 1;
    public static final int BUTTON_MODEL_CANCEL = 2;
    /**
     * BOTH equals CONFIRM | CANCEL, so applyButtonModel can test each button's bit on its own.
     */
    public static final int BUTTON_MODEL_BOTH = 3;

    private final DistrictPicker picker;
    private final OnDistrictSetListener listener;
    /**
     * Both buttons show unless a model is set.
     */
    private int buttonModel = BUTTON_MODEL_BOTH;

    public DistrictPickerDialog(Context context, OnDistrictSetListener listener, List<Province> provinces,
                                Province province, City city) {
        super(context);
        this.listener = listener;
        picker = new DistrictPicker(context);
        picker.setData(provinces, province, city);
        setView(picker);
        setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok), this);
        setButton(BUTTON_NEGATIVE, context.getString(android.R.string.cancel), (OnClickListener) null);
    }

    public DistrictPicker getPicker() {
        return picker;
    }

    public void setButtonVisiableModel(int model) {
        buttonModel = model;
        // Before the dialog is shown, getButton returns null and nothing changes here; show
        // applies the model again.
        applyButtonModel();
    }

    @Override
    public void show() {
        super.show();
        applyButtonModel();
    }

    private void applyButtonModel() {
        View positive = getButton(BUTTON_POSITIVE);
        View negative = getButton(BUTTON_NEGATIVE);
        if (positive != null) {
            // Hidden buttons are GONE, so they take no space; with model 1 only OK stays.
            positive.setVisibility((buttonModel & BUTTON_MODEL_CONFIRM) != 0 ? View.VISIBLE : View.GONE);
        }
        if (negative != null) {
            negative.setVisibility((buttonModel & BUTTON_MODEL_CANCEL) != 0 ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == BUTTON_POSITIVE && listener != null) {
            Province province = picker.getProvince();
            City city = picker.getCity();
            // With an empty province list or a province without cities the pick is null, and OK
            // then closes the dialog without reporting.
            if (province != null && city != null) {
                listener.onDistrictSet(picker, province, city);
            }
        }
    }
}
