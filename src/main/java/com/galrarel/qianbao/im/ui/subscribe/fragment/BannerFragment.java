/*
 * One tappable banner picture, cropped to fill its space. The type and url it is built with travel
 * in the fragment arguments and are read back when the view is created, and the click listener is
 * handed the fragment itself.
 */
package com.galrarel.qianbao.im.ui.subscribe.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * One banner page of the subscribe assistant: a picture that opens its page (type and url as
 * {@link com.galrarel.qianbao.im.ui.subscribe.router.SubscribeRouter} knows them) when tapped.
 */
public class BannerFragment extends Fragment {

    int mType;
    String mUrl;

    /**
     * The values go into the arguments because the system keeps arguments, unlike fields, when it
     * recreates the fragment.
     */
    public static BannerFragment newInstance(int type, String url) {
        BannerFragment fragment = new BannerFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putString("url", url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        // When there are no arguments, mType stays 0 and mUrl stays null.
        if (args != null) {
            mType = args.getInt("type");
            mUrl = args.getString("url");
        }
        ImageView imageView = new ImageView(getActivity());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setOnClickListener(new BannerClickListener(this));
        return imageView;
    }
}
