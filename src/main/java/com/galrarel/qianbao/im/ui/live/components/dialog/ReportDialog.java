/*
 * Bottom sheet listing six report reasons for a live stream. Each row forwards its click to
 * onReportItemClicked, which reads the row's tag as an integer report type. It then sends a report
 * for liveId with a ReportResultCallback and closes the sheet.
 */
package com.galrarel.qianbao.im.ui.live.components.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.live.request.LiveApi;
import com.galrarel.qianbao.im.ui.tv.RapidClickGuard;

public final class ReportDialog extends Dialog {

    private String liveId = "";
    /**
     * Package-private so ReportResultCallback can show its toast in this activity.
     */
    Activity activity;

    public ReportDialog(Activity activity, String liveId) {
        super(activity, R.style.down_dialog_style);
        this.activity = activity;
        this.liveId = liveId;
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final View view = LayoutInflater.from(activity).inflate(R.layout.dialog_report_type, null);
        setContentView(view);
        view.findViewById(R.id.first_line).setOnClickListener(new FirstLineClickListener(this));
        view.findViewById(R.id.second_line).setOnClickListener(new SecondLineClickListener(this));
        view.findViewById(R.id.third_line).setOnClickListener(new ThirdLineClickListener(this));
        view.findViewById(R.id.four_line).setOnClickListener(new FourthLineClickListener(this));
        view.findViewById(R.id.five_line).setOnClickListener(new FifthLineClickListener(this));
        view.findViewById(R.id.six_line).setOnClickListener(new SixthLineClickListener(this));
        setCanceledOnTouchOutside(true);

        final Window window = getWindow();
        final WindowManager.LayoutParams attributes = window.getAttributes();
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, and gravity 80 is Gravity.BOTTOM, so the
        // sheet spans the full width at the bottom of the screen.
        attributes.width = -1;
        attributes.height = -2;
        attributes.gravity = 80;
        window.setAttributes(attributes);
    }

    final void onReportItemClicked(View view) {
        // Clicks for which RapidClickGuard reports a rapid click are ignored, and the sheet stays
        // open.
        if (!RapidClickGuard.isRapidClick()) {
            final Object tag = view.getTag();
            if (tag != null) {
                try {
                    // A tag of "3" gives type 3 and sends a request. A non-numeric tag throws and
                    // is caught, and a negative one sends nothing, but both still close the sheet.
                    // A null tag leaves it open.
                    final Integer type = Integer.valueOf(String.valueOf(tag));
                    if (type >= 0) {
                        // 举报
                        LiveApi.report(liveId, type).send(new ReportResultCallback(this));
                    }
                } catch (Exception E) {
                    E.printStackTrace();
                }
                dismiss();
            }
        }
    }
}
