package com.galrarel.qianbao.im.ui.message;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

import com.galrarel.qianbao.im.utils.FaceUtil;

/**
 * Input box whose face codes ("[微笑]") turn into face pictures as they are typed or pasted: the
 * inserted range is formatted by FaceUtil and put back in place after the edit.
 */
public class FaceEditText extends EditText {

    private static final Handler handler = new Handler(Looper.getMainLooper());

    Editable editable;

    public FaceEditText(Context context) {
        super(context);
        init();
    }

    public FaceEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FaceEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        addTextChangedListener(new FaceWatcher());
    }

    /** The range just typed, and its text. */
    final class FaceEditReplaceInfo {
        final FaceEditText editText = FaceEditText.this;
        final int start;
        final int end;
        final CharSequence text;

        FaceEditReplaceInfo(int start, int end, CharSequence text) {
            this.start = start;
            this.end = end;
            this.text = text;
        }
    }

    private final class FaceWatcher implements TextWatcher {
        private FaceEditReplaceInfo pending;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            pending = null;
            if (count > 0) {
                CharSequence inserted = s.subSequence(start, start + count);
                String plain = inserted.toString();
                boolean formatted = inserted instanceof Spanned
                        && ((Spanned) inserted).getSpans(0, inserted.length(), ImageSpan.class).length > 0;
                if (!formatted && plain.indexOf('[') >= 0 && plain.indexOf(']') > plain.indexOf('[')) {
                    pending = new FaceEditReplaceInfo(start, start + count, inserted);
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            editable = s;
            if (pending != null) {
                FaceEditReplaceInfo info = pending;
                pending = null;
                CharSequence faces = FaceUtil.getInstance().formatTextToFace(info.text.toString(),
                        FaceUtil.FACE_TYPE.CHAT_EDITTEXT);
                handler.post(new FaceEditReplaceRunnable(info, faces));
            }
        }
    }
}
