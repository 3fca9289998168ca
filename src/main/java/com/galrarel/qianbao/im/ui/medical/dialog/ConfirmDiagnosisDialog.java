/*
 * Bottom-anchored, full-width dialog fragment in which a doctor confirms taking an inquiry. show
 * packs the MedicalItemModel and the flag into the arguments. createRootView reads them back to
 * fill the title, optional picture, patient, age and time fields. The confirm button hands the
 * model and flag to ConfirmAcceptClickListener, which posts to ACCEPT_URL.
 */
package com.galrarel.qianbao.im.ui.medical.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.medical.doctor.MedicalItemModel;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.main.BaseFragment;
import com.galrarel.qianbao.im.utils.BitmapUtil;
import com.galrarel.qianbao.im.views.BottomFullWidthDialogFragment;

/**
 * 医生接单确认对话框
 */
public final class ConfirmDiagnosisDialog extends BottomFullWidthDialogFragment {
	/**
	 * Argument key for the serialized MedicalItemModel; the flag travels under the literal key
	 * "TYPE".
	 */
	public static String MODEL_KEY = "MEDICAL_MODEL";

	/**
	 * The caller fragment becomes the target with request code 0, and its class's simple name
	 * becomes the fragment tag.
	 */
	public static void show(BaseFragment f, MedicalItemModel model, int flag) {
		ConfirmDiagnosisDialog d = new ConfirmDiagnosisDialog();
		Bundle argument = new Bundle();
		d.setTargetFragment(f, 0);
		// Putting the model and flag in the arguments keeps them across fragment recreation.
		argument.putSerializable(MODEL_KEY, model);
		argument.putInt("TYPE", flag);
		d.setArguments(argument);
		d.show(f.getFragmentManager(), f.getClass().getSimpleName());
	}

	@Override
	protected final void initDialogWindowLayout(@NonNull Window window, int dialogWidth, int dialogHeight) {
		window.setLayout(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
		window.setGravity(Gravity.BOTTOM);
	}

	@Override
	protected final void modifyDialogProperty(@NonNull Dialog dialog) {
	}

	@Override
	protected final int getRootViewLayoutId() {
		return R.layout.medical_confirm_dialog;
	}

	@Override
	protected final void createRootView(@NonNull View rootView, @Nullable Bundle savedInstanceState) {
		Bundle arg = getArguments();
		// Expects the arguments set by show; getArguments returns null for a dialog created any
		// other way.
		MedicalItemModel model = (MedicalItemModel) arg.getSerializable(MODEL_KEY);
		int flag = arg.getInt("TYPE");
		TextView problemTitleView = (TextView) rootView.findViewById(R.id.problem_title);
		ImageView problemPictureView = (ImageView) rootView.findViewById(R.id.prob_picture);
		TextView userView = (TextView) rootView.findViewById(R.id.user);
		TextView ageView = (TextView) rootView.findViewById(R.id.age);
		TextView timeView = (TextView) rootView.findViewById(R.id.time);
		Button cancelButton = (Button) rootView.findViewById(R.id.btn_cancel);
		Button confirmButton = (Button) rootView.findViewById(R.id.btn_confirm);

		problemTitleView.setText(model.getProblemDesc());
		// With an empty or null image URL the picture view is removed from the layout. Otherwise
		// the host activity's image fetcher loads the image with a default bitmap as placeholder.
		if (TextUtils.isEmpty(model.getImgUrl())) {
			problemPictureView.setVisibility(View.GONE);
		} else {
			((BaseActivity) getActivity()).getImageFetcher().loadImage(model.getImgUrl(), problemPictureView,
					BitmapUtil.getDefaultBitmap());
		}
		userView.setText("问诊人：" + model.getPatientSex());
		ageView.setText("年龄：" + model.getPatientAge() + "岁");
		timeView.setText("问诊时间：" + model.getCreateTime());

		cancelButton.setOnClickListener(new ConfirmCancelClickListener(this));
		confirmButton.setOnClickListener(new ConfirmAcceptClickListener(this, model, flag));
	}

	public static String ACCEPT_URL = "/api/qbdc/v2/doctor/diagnosis/accept.html";

}
