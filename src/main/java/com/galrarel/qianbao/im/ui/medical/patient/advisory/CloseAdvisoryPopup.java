/*
 * Shows a popup, as wide as its parent, that asks whether to end an inquiry identified by
 * patientId and problemId on a BaseActivity. Both of its buttons share one
 * CloseAdvisoryClickListener, which reads the package-private fields here to send the request. The
 * response listeners then call dismiss, which notifies the callback. After dismiss the window and
 * the activity are null, so the instance cannot be shown or dismissed again.
 */
package com.galrarel.qianbao.im.ui.medical.patient.advisory;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.android.volley.Response;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.BaseActivity;

public final class CloseAdvisoryPopup {
    private final String closeUrl = "/api/qbdc/inquiry/patient/close.html";
    private final String reopenUrl = "/api/qbdc/inquiry/patient/reopen.html";

    BaseActivity activity = null;

    private PopupWindow popupWindow = null;

    String patientId = null;

    String problemId = null;

    /**
     * Optional; each place that uses it checks it for null first.
     */
    CloseAdvisoryCallback callback = null;

    public interface CloseAdvisoryCallback {
        public void onClosed();

        public void onDismissed();
    }

    /**
     * Field initializers run before the constructor body, so both listeners already exist when the
     * buttons are wired below.
     */
    private View.OnClickListener buttonClickListener = new CloseAdvisoryClickListener(this);
    Response.ErrorListener requestErrorListener = new CloseAdvisoryErrorListener(this);

    public CloseAdvisoryPopup(BaseActivity activity, String patientId, String problemId,
            CloseAdvisoryCallback callback) {
        this.activity = activity;
        this.patientId = patientId;
        this.problemId = problemId;
        this.callback = callback;
        View contentView = LayoutInflater.from(activity).inflate(R.layout.medical_patient_close_advisory_popup, null, false);
        contentView.findViewById(R.id.ok_button).setOnClickListener(buttonClickListener);
        contentView.findViewById(R.id.cancle_button).setOnClickListener(buttonClickListener);
        this.popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void show(View view) {
        this.popupWindow.showAtLocation(view, 81, 0, 0);
    }

    /**
     * The callback gets onDismissed once and is then cleared. Nulling the activity and the window
     * drops this popup's hold on the screen.
     */
    public void dismiss() {
        this.popupWindow.dismiss();
        this.activity = null;
        this.popupWindow = null;
        if (this.callback != null) {
            this.callback.onDismissed();
        }
        this.callback = null;
    }
}
