/*
 * Implements the image callback type that DoctorListAdapter passes to ImageFetcher.loadImage for
 * doctor avatars. Its methods set a given Drawable or Bitmap on the ImageView or reset the view to
 * the default doctor icon, and the no-argument method does nothing.
 */
package com.galrarel.qianbao.im.ui.medical.patient.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.galrarel.qianbao.R;

final class DoctorImageCallback implements com.android.bitmapfun.h {
	final DoctorListAdapter adapter;
	DoctorImageCallback(DoctorListAdapter adapter) {
		this.adapter = adapter;
	}
	@Override
	public void a(Drawable d, ImageView view, boolean isInCache) {
		view.setImageDrawable(d);
	}
	@Override
	public void a(ImageView view, Bitmap b) {
		view.setImageBitmap(b);
	}
	@Override
	public void a(ImageView iv) {
		iv.setImageDrawable(iv.getResources().getDrawable(
					R.drawable.medical_doctor_default_icon));
	}
	@Override
	public void a() {
		
	}
}
