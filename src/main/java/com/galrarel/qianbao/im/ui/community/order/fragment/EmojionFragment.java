/*
 * Hosts the emoji pages that type straight into a given EditText. newInstance keeps the input and
 * its length limit, and also saves the input's view id and maximum length in the arguments.
 * onCreateView restores both if they are missing, then fills fragments with one EmojiInputFragment
 * per page from EmojiGridPage.pageCount. It gives the pager an adapter built on this fragment and
 * its child fragment manager.
 */
package com.galrarel.qianbao.im.ui.community.order.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.message.MaxLengthInputFilter;

/**
 * 表情面板（直接输入到给定输入框）：每页一个 EmojiInputFragment。
 */
public class EmojionFragment extends Fragment {

    ViewPager mViewPager;
    LinearLayout mIndicator;
    Fragment[] fragments;
    EditText editText;
    MaxLengthInputFilter lengthLimit;

    public static EmojionFragment newInstance(EditText editText, MaxLengthInputFilter lengthLimit) {
        EmojionFragment f = new EmojionFragment();
        f.editText = editText;
        f.lengthLimit = lengthLimit;
        // A rebuild by the system finds the input again by its id and the limit by its length.
        Bundle args = new Bundle();
        // If the input has no id, getId returns View.NO_ID and the lookup after a rebuild finds no
        // view.
        args.putInt("editText", editText.getId());
        args.putInt("maxLength", lengthLimit.getMaxLength());
        f.setArguments(args);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (editText == null) {
            editText = (EditText) getActivity().findViewById(getArguments().getInt("editText"));
            // After a rebuild a new MaxLengthInputFilter is made from the saved length, not the
            // instance first passed in.
            lengthLimit = new MaxLengthInputFilter(getActivity(), getArguments().getInt("maxLength"));
        }
        View view = inflater.inflate(R.layout.fragment_emojion_icon, container, false);
        mViewPager = (ViewPager) view.findViewById(R.id.view_pager);
        mIndicator = (LinearLayout) view.findViewById(R.id.indicator);
        int pages = EmojiGridPage.pageCount(inflater.getContext());
        // The array is rebuilt on every onCreateView, so the page count follows the current size
        // of the emoji key array.
        fragments = new Fragment[pages];
        for (int i = 0; i < pages; i++) {
            fragments[i] = EmojiInputFragment.newInstance(i, editText, lengthLimit);
        }
        mViewPager.setAdapter(new EmojionPagerAdapter(this, getChildFragmentManager()));
        return view;
    }
}
