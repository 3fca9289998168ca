/*
 * Dispatches taps on the rows of the doctor's personal info form. The region, hospital,
 * department, certificate, photo and introduction rows start picker screens with
 * startActivityForResult, each under its own request code, and the result returns to the
 * activity's onActivityResult tagged with that code. The name, professional title, ID card,
 * certificate number, sex and phone rows open dialogs. Those dialogs' callbacks write the chosen
 * value into the activity's pendingParams map and update that row's label. Each callback reaches
 * the activity through this listener's activity field, which is the only state they share.
 */
package com.galrarel.qianbao.im.ui.medical.activity;

import android.app.Dialog;
import android.content.Intent;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.medical.MedicalRegisterActivity;
import com.galrarel.qianbao.im.ui.medical.dialog.ChooseSexDialog;
import com.galrarel.qianbao.im.ui.medical.dialog.ProblemInputDialog;
import com.galrarel.qianbao.im.ui.medical.dialog.TechnicalDialog;
import com.galrarel.qianbao.im.ui.medical.view.ChooseHospitalActivity;
import com.galrarel.qianbao.im.ui.medical.view.ChooseRegionActivity;

final class PersonalInfoClickListener implements View.OnClickListener {
	final MedicalPersonalActivity activity;

	PersonalInfoClickListener(MedicalPersonalActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		NBSEventTrace.onClickEvent(view);
		Intent i;
				
		// Request codes in use are 1 region, 2 hospital, 3 photo, 4 department, 5 introduction and
		// 6 certificate, so a new picker row needs a code not in this set.
		switch (view.getId()) {
		case R.id.city_layout:
			i = new Intent(activity.mContext, ChooseRegionActivity.class);
			// ChooseRegionActivity is launched for both the region row and the department row. The
			// TYPE extra, 0 here and 1 for the department row, is the only difference between the
			// two launches.
			i.putExtra("TYPE", 0);
			activity.startActivityForResult(i, 1);
			break;
			
		case R.id.hospital_layout:
			i = new Intent(activity.mContext, ChooseHospitalActivity.class);
			// The hospital picker receives the city label's text as it reads at the moment of the
			// tap, so the region it gets follows whatever the city row shows.
			i.putExtra(MedicalRegisterActivity.EXTRA_HOSPITAL_REGION, activity.cityValue.getText().toString());
			activity.startActivityForResult(i, 2);
			break;
			
		case R.id.department_layout:
			i = new Intent(activity.mContext, ChooseRegionActivity.class);
			i.putExtra("TYPE", 1);
			activity.startActivityForResult(i, 4);
			break;
			
		case R.id.name_layout:
			// The name dialog is built inline from medical_input_dialog. It reuses the layout's
			// phone-number field for text input and hides the tips line, and both of its buttons
			// share one NameDialogClickListener.
			final Dialog dialog = new Dialog(activity.mContext);
			dialog.requestWindowFeature(1);
			dialog.setContentView(R.layout.medical_input_dialog);
			final Button cancelButton = (Button) dialog.findViewById(R.id.btn_cancel);
			final Button btn = (Button) dialog.findViewById(R.id.btn_confirm);
			final TextView tvTitle = (TextView) dialog.findViewById(R.id.title);
			final EditText phoneNumEditText = (EditText) dialog.findViewById(R.id.room_phone_number);
			TextView phoneNumTips = (TextView) dialog.findViewById(R.id.tips);
			phoneNumTips.setVisibility(View.GONE);
			phoneNumEditText.setHint("请输入姓名");
			phoneNumEditText.setInputType(InputType.TYPE_CLASS_TEXT);
			tvTitle.setText("请输入姓名");
			
			View.OnClickListener clickListener = new NameDialogClickListener(this, phoneNumEditText, dialog);
			btn.setOnClickListener(clickListener);
			cancelButton.setOnClickListener(clickListener);
			dialog.show();
			break;
			
		case R.id.technical_layout:
			TechnicalDialog chooseTechnicalDialog = new TechnicalDialog();
			chooseTechnicalDialog.setListener(new TechnicalSelectedListener(this));
			chooseTechnicalDialog.show(activity.getSupportFragmentManager(), MedicalPersonalActivity.class.getSimpleName());
			break;
			
		case R.id.id_layout:
			final ProblemInputDialog dialog2 = new ProblemInputDialog();
			// The id card and the certificate number use separate input types, "idCard" and "cerNum"
			// (saved as "certNum").
			dialog2.setContent("请输入身份证号", "请输入18位身份证号", "idCard", false);
			dialog2.setCallback(new IdCardInputListener(this));
			dialog2.show(activity.getSupportFragmentManager(), MedicalPersonalActivity.class.getSimpleName());
			break;
			
		case R.id.cer_layout:
			ProblemInputDialog dialog3 = new ProblemInputDialog();
			dialog3.setContent("请输入执业证书编号", "请输入您的执业证书编号", "cerNum", false);
			dialog3.setCallback(new CertNumberInputListener(this));
			dialog3.show(activity.getSupportFragmentManager(), MedicalPersonalActivity.class.getSimpleName());
			break;
			
		case R.id.certificate_layout:
			// i2 is declared in this branch and reused by the photo and introduction branches
			// below, and each branch assigns it before use.
			Intent i2 = new Intent(activity.mContext, CertificateActivity.class);
			activity.startActivityForResult(i2, 6);
			break;
			
		case R.id.photo_layout:
			i2 = new Intent(activity.mContext, MedicalPersonalPhotoActivity.class);
			// The photo screen receives the current headPicEntry and a source type of 0, under the
			// key constants defined on MedicalPersonalActivity.
			i2.putExtra(MedicalPersonalActivity.shareEntryKey, activity.headPicEntry);
			i2.putExtra(MedicalPersonalActivity.srcTypeKey, 0);
			activity.startActivityForResult(i2, 3);
			break;
			
		case R.id.introduction_layout:
			i2 = new Intent(activity.mContext, PersonalIntroductionActivity.class);
			// doctorInfo is cast to Parcelable for putExtra, so a non-null value whose class is
			// not Parcelable would throw ClassCastException at this line.
			i2.putExtra(MedicalPersonalActivity.doctorModelKey, (android.os.Parcelable) activity.doctorInfo);
			activity.startActivityForResult(i2, 5);
			break;
			
		case R.id.sex_layout:
			ChooseSexDialog sexDialog = new ChooseSexDialog();
			sexDialog.setListener(new SexSelectedListener(this));
			sexDialog.show(activity.getSupportFragmentManager(), MedicalPersonalActivity.class.getSimpleName());
			break;

		case R.id.phone_layout:
			ProblemInputDialog dialog4 = new ProblemInputDialog();
			// The phone dialog is the only one here with true as its last argument, and "phone" is
			// its input type. PhoneInputListener stores the entered value under the key that the
			// dialog hands back.
			dialog4.setContent("请输入手机号码", "请输入11位手机号码", "phone", true);
			dialog4.setCallback(new PhoneInputListener(this));
			dialog4.show(activity.getSupportFragmentManager(), MedicalPersonalActivity.class.getSimpleName());
			break;

		}
		
	}
}
