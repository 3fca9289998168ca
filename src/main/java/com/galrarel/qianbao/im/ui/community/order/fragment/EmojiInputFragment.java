package com.galrarel.qianbao.im.ui.community.order.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.galrarel.qianbao.im.ui.message.MaxLengthInputFilter;

/** One page of emojis typed straight into {@link #editText}, within {@link #lengthLimit}. */
public class EmojiInputFragment extends Fragment {

    EditText editText;
    MaxLengthInputFilter lengthLimit;
    private int page;

    static EmojiInputFragment newInstance(int page, EditText editText, MaxLengthInputFilter lengthLimit) {
        EmojiInputFragment f = new EmojiInputFragment();
        f.page = page;
        f.editText = editText;
        f.lengthLimit = lengthLimit;
        return f;
    }

    /** A cursor position inside the input's text. */
    int adjustSelection(int position) {
        int len = editText.getText().length();
        return position < 0 ? 0 : Math.min(position, len);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (editText == null) {
            // Rebuilt by the system: the panel that holds this page has the input and its limit.
            EmojionFragment panel = (EmojionFragment) getParentFragment();
            editText = panel.editText;
            lengthLimit = panel.lengthLimit;
        }
        return EmojiGridPage.create(inflater.getContext(), page, new EmojiGridClickListener(this));
    }
}
