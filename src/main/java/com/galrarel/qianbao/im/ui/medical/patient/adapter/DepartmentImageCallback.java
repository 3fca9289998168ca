/*
 * Implements the image callback type that DepartmentGridAdapter hands to ImageFetcher.loadImage.
 * Its methods put a given Drawable or Bitmap into the ImageView or reset the view to the default
 * doctor icon, and the no-argument method does nothing.
 */
package com.galrarel.qianbao.im.ui.medical.patient.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.galrarel.qianbao.R;

final class DepartmentImageCallback implements com.android.bitmapfun.h {

	final DepartmentGridAdapter adapter;
	
	DepartmentImageCallback(DepartmentGridAdapter adapter) {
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
