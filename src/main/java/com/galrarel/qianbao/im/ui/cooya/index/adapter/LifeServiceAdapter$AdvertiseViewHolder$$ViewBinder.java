/*
 * Connects an AdvertiseViewHolder's seventeen view fields to views inside a source view, and
 * disconnects them again. The fields form four blocks, one per ad template. Block 1 has two
 * images, block 2 has three, and blocks 3 and 4 have four each; every block also has its own
 * LinearLayout container. bind fills the blocks in order, doing a lookup and then a cast for each
 * field, and unbind nulls every field.
 */
package com.galrarel.qianbao.im.ui.cooya.index.adapter;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galrarel.qianbao.R;

public class LifeServiceAdapter$AdvertiseViewHolder$$ViewBinder<T extends LifeServiceAdapter.AdvertiseViewHolder> implements ButterKnife.ViewBinder<T> {
	@Override 
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView throws when the id is absent from source and puts the quoted field name
		// in the message. So every listed id must exist in the inflated advertise layout, even in
		// blocks that a given template never shows.
		view = finder.findRequiredView(source, R.id.advertise_1_img0, "field 'mAdvertise1Img0'");
		// castView converts the found View to the field's declared type, here SimpleDraweeView; a
		// view of another class at that id makes it throw instead of assigning.
		target.mAdvertise1Img0 = finder.castView(view, R.id.advertise_1_img0, "field 'mAdvertise1Img0'");
		view = finder.findRequiredView(source, R.id.advertise_1_img1, "field 'mAdvertise1Img1'");
		target.mAdvertise1Img1 = finder.castView(view, R.id.advertise_1_img1, "field 'mAdvertise1Img1'");
		// The container is bound the same way as the images; the adapter toggles this layout's
		// visibility to show or hide the whole block.
		view = finder.findRequiredView(source, R.id.advertise_1_ll, "field 'mAdvertise1Ll'");
		target.mAdvertise1Ll = finder.castView(view, R.id.advertise_1_ll, "field 'mAdvertise1Ll'");
		view = finder.findRequiredView(source, R.id.advertise_2_img0, "field 'mAdvertise2Img0'");
		target.mAdvertise2Img0 = finder.castView(view, R.id.advertise_2_img0, "field 'mAdvertise2Img0'");
		view = finder.findRequiredView(source, R.id.advertise_2_img1, "field 'mAdvertise2Img1'");
		target.mAdvertise2Img1 = finder.castView(view, R.id.advertise_2_img1, "field 'mAdvertise2Img1'");
		view = finder.findRequiredView(source, R.id.advertise_2_img2, "field 'mAdvertise2Img2'");
		target.mAdvertise2Img2 = finder.castView(view, R.id.advertise_2_img2, "field 'mAdvertise2Img2'");
		view = finder.findRequiredView(source, R.id.advertise_2_ll, "field 'mAdvertise2Ll'");
		target.mAdvertise2Ll = finder.castView(view, R.id.advertise_2_ll, "field 'mAdvertise2Ll'");
		// Blocks 3 and 4 each bind four images plus a container, matching the four ad entries the
		// adapter reads for those templates.
		view = finder.findRequiredView(source, R.id.advertise_3_img0, "field 'mAdvertise3Img0'");
		target.mAdvertise3Img0 = finder.castView(view, R.id.advertise_3_img0, "field 'mAdvertise3Img0'");
		view = finder.findRequiredView(source, R.id.advertise_3_img1, "field 'mAdvertise3Img1'");
		target.mAdvertise3Img1 = finder.castView(view, R.id.advertise_3_img1, "field 'mAdvertise3Img1'");
		view = finder.findRequiredView(source, R.id.advertise_3_img2, "field 'mAdvertise3Img2'");
		target.mAdvertise3Img2 = finder.castView(view, R.id.advertise_3_img2, "field 'mAdvertise3Img2'");
		view = finder.findRequiredView(source, R.id.advertise_3_img3, "field 'mAdvertise3Img3'");
		target.mAdvertise3Img3 = finder.castView(view, R.id.advertise_3_img3, "field 'mAdvertise3Img3'");
		view = finder.findRequiredView(source, R.id.advertise_3_ll, "field 'mAdvertise3Ll'");
		target.mAdvertise3Ll = finder.castView(view, R.id.advertise_3_ll, "field 'mAdvertise3Ll'");
		view = finder.findRequiredView(source, R.id.advertise_4_img0, "field 'mAdvertise4Img0'");
		target.mAdvertise4Img0 = finder.castView(view, R.id.advertise_4_img0, "field 'mAdvertise4Img0'");
		view = finder.findRequiredView(source, R.id.advertise_4_img1, "field 'mAdvertise4Img1'");
		target.mAdvertise4Img1 = finder.castView(view, R.id.advertise_4_img1, "field 'mAdvertise4Img1'");
		view = finder.findRequiredView(source, R.id.advertise_4_img2, "field 'mAdvertise4Img2'");
		target.mAdvertise4Img2 = finder.castView(view, R.id.advertise_4_img2, "field 'mAdvertise4Img2'");
		view = finder.findRequiredView(source, R.id.advertise_4_img3, "field 'mAdvertise4Img3'");
		target.mAdvertise4Img3 = finder.castView(view, R.id.advertise_4_img3, "field 'mAdvertise4Img3'");
		view = finder.findRequiredView(source, R.id.advertise_4_ll, "field 'mAdvertise4Ll'");
		target.mAdvertise4Ll = finder.castView(view, R.id.advertise_4_ll, "field 'mAdvertise4Ll'");
	}

	/**
	 * Nulling every field drops the holder's references to the views, so the fields must not be
	 * read after unbind until bind runs again.
	 */
	@Override public void unbind(T target) {
		target.mAdvertise1Img0 = null;
		target.mAdvertise1Img1 = null;
		target.mAdvertise1Ll = null;
		target.mAdvertise2Img0 = null;
		target.mAdvertise2Img1 = null;
		target.mAdvertise2Img2 = null;
		target.mAdvertise2Ll = null;
		target.mAdvertise3Img0 = null;
		target.mAdvertise3Img1 = null;
		target.mAdvertise3Img2 = null;
		target.mAdvertise3Img3 = null;
		target.mAdvertise3Ll = null;
		target.mAdvertise4Img0 = null;
		target.mAdvertise4Img1 = null;
		target.mAdvertise4Img2 = null;
		target.mAdvertise4Img3 = null;
		target.mAdvertise4Ll = null;
	}
}
