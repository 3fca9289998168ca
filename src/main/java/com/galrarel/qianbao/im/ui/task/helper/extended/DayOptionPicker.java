/*
 * A bottom popup for picking a day count with four 0 to 9 digit wheels, from thousands down to
 * ones, so the choices run from 0 to 9999. The constructor inflates the layout, sets up the wheels
 * and buttons, and spreads the starting day string across the wheels after left-padding it to four
 * characters. show builds the PopupWindow on its first call, dims the activity and anchors the
 * popup at the bottom. Ok joins the digits, strips leading zeros and passes the string to the
 * listener set through setCallback.
 */
package com.galrarel.qianbao.im.ui.task.helper.extended;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.views.picker.NumberPicker;

/**
 * 任务时间的选择器弹窗
 */
public final class DayOptionPicker implements View.OnClickListener {
    private PopupWindow popupWindow;
    private LayoutInflater inflater = null;
    private View contentView;
    /**
     * Package-visible so that DayOptionDismissListener can reach the window and reset its alpha.
     */
    BaseActivity activity;

    private View closeButton;
    private View okButton;
    private NumberPicker thousandsPicker;
    private NumberPicker hundredsPicker;
    private NumberPicker tensPicker;
    private NumberPicker onesPicker;
    private String[] digits = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9"};

    private DaySelectListener callback;

    public final void setCallback(DaySelectListener callback) {
        this.callback = callback;
    }

    /**
     * 用户选择的天数
     */
    public interface DaySelectListener {
        void onDaySelected(String day);
    }

    private String value;

    /**
     * The day argument is expected to be a digit string of at most four characters, because each
     * of its characters is parsed into one wheel.
     */
    public DayOptionPicker(BaseActivity activity, String day) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.value = day;

        if (contentView == null) {
            contentView = inflater.inflate(R.layout.taskhelper_custom_day_option, null);

            closeButton = contentView.findViewById(R.id.close);
            okButton = contentView.findViewById(R.id.ok_tv);
            onesPicker = (NumberPicker) contentView.findViewById(R.id.single_digit);
            tensPicker = (NumberPicker) contentView.findViewById(R.id.ten_digit);
            hundredsPicker = (NumberPicker) contentView.findViewById(R.id.hundreds_digit);
            thousandsPicker = (NumberPicker) contentView.findViewById(R.id.thousands_digit);
            onesPicker.setMinValue(0);
            onesPicker.setMaxValue(9);
            tensPicker.setMinValue(0);
            tensPicker.setMaxValue(9);
            hundredsPicker.setMinValue(0);
            hundredsPicker.setMaxValue(9);
            thousandsPicker.setMinValue(0);
            thousandsPicker.setMaxValue(9);
            // Example: "30" is padded to "0030", so thousands gets 0, hundreds 0, tens 3 and ones
            // 0.
            value = padToFourDigits(value);
            onesPicker.setValue(Integer.parseInt(value.substring(3)));
            tensPicker.setValue(Integer.parseInt(value.substring(2, 3)));
            hundredsPicker.setValue(Integer.parseInt(value.substring(1, 2)));
            thousandsPicker.setValue(Integer.parseInt(value.substring(0, 1)));

            closeButton.setOnClickListener(this);
            okButton.setOnClickListener(this);
        }
    }

    /**
     * Prepends one "0" per pass until the length reaches four, so "7" becomes "0007". A string of
     * four or more characters is returned unchanged.
     */
    private static String padToFourDigits(String origin) {
        int length = origin.length();
        if (length < 4) {
            while (length < 4) {
                StringBuffer sb = new StringBuffer();
                sb.append("0").append(origin);
                origin = sb.toString();
                length = origin.length();
            }
        }
        return origin;
    }

    /**
     * 显示该弹窗
     */
    public final void show(View parent) {
        // The popup is built once and reused by later calls, so its settings and dismiss listener
        // are attached only one time.
        if (popupWindow == null) {
            popupWindow = new PopupWindow(contentView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            popupWindow.setTouchable(true);
            popupWindow.setFocusable(true);
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            popupWindow.setOutsideTouchable(true);
            popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            popupWindow.setOnDismissListener(new DayOptionDismissListener(this));
        }

        // The dimming is reapplied on every show, and DayOptionDismissListener undoes it when the
        // popup closes.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 0.4f;
        activity.getWindow().setAttributes(lp);// 设置layout_Params
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);// 设置layout在PopupWindow中显示的位置
    }

    /**
     * 隐藏该弹窗
     */
    public final void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        switch (v.getId()) {
            case R.id.close:
                // The buttons live inside the popup content and are only reachable after show has
                // built popupWindow.
                popupWindow.dismiss();
                break;
            case R.id.ok_tv:
                // The empty-string prefix makes the + operators join the digits as text rather
                // than add them.
                String res = "" + thousandsPicker.getValue() + hundredsPicker.getValue() + tensPicker.getValue() +
                        onesPicker.getValue();
                // Example: wheels 0, 1, 2, 0 give "0120", which becomes "120". If all four wheels
                // are zero, the result is an empty string.
                res = res.replaceFirst("^0*", "");
                // Confirming does not dismiss the popup here; only the callback sees the result.
                if (callback != null) {
                    callback.onDaySelected(res);
                }
                break;
        }
    }
}
