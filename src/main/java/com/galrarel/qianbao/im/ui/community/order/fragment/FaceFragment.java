/*
 * Shows the chat faces as a grid whose clicks type into an EditText. onCreateView gives a
 * FaceGridAdapter the face_name and face_code arrays and hands clicks to a FaceGridClickListener
 * built on this fragment, so the listener can reach editText and lengthLimiter. clampCursor keeps
 * a position within the input's current text.
 */
package com.galrarel.qianbao.im.ui.community.order.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.message.FaceGridAdapter;
import com.galrarel.qianbao.im.ui.message.MaxLengthInputFilter;

/** The chat faces (R.array.face_name / face_code) typed into {@link #editText}. */
public class FaceFragment extends Fragment {

    EditText editText;
    MaxLengthInputFilter lengthLimiter;

    public static FaceFragment newInstance(EditText editText, MaxLengthInputFilter lengthLimiter) {
        FaceFragment fragment = new FaceFragment();
        fragment.editText = editText;
        fragment.lengthLimiter = lengthLimiter;
        return fragment;
    }

    /** A cursor position inside the input's text. */
    static int clampCursor(FaceFragment fragment, int position) {
        // Clamps to the range 0 to the text length: with 5 characters, -1 gives 0 and 9 gives 5.
        int len = fragment.editText.getText().length();
        return position < 0 ? 0 : Math.min(position, len);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        GridView grid = (GridView) inflater.inflate(R.layout.chat_face_gridview, container, false);
        String[] names = getResources().getStringArray(R.array.face_name);
        String[] codes = getResources().getStringArray(R.array.face_code);
        grid.setAdapter(new FaceGridAdapter(inflater.getContext(), names, codes));
        grid.setOnItemClickListener(new FaceGridClickListener(this));
        return grid;
    }
}
