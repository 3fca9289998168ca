/*
 * An EditText that shows a right-hand icon chosen by type, by default a clear icon while the field
 * has focus and contains text. A TextWatcher and a focus listener, both set in initEditText, call
 * setEditTextDrawable, which picks the type. setDrawableType then looks the icon up in the
 * drawable array and installs it as the right compound drawable. A touch released over that icon
 * runs the right-icon listener or clears the text, and focus changes also mark the parent and an
 * optional left view as selected.
 */
package com.galrarel.qianbao.im.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.utils.Utils;

/**
 * 带各种drawableright 的EditText
 */
public class MyEditText extends EditText {

    /**
     * Type values double as indexes into the drawable array; DEFALUT and CUSTOM_ICON start with no
     * image.
     */
    public final static int DEFALUT = 0;
    public final static int GREEN_DUI = 1;
    public final static int RED_CHA = 2;
    public final static int GREY_CHA = 3;
    public final static int CUSTOM_ICON = 4;

    /**
     * Last type passed to setDrawableType, stored before an out-of-range value falls back to index
     * 0.
     */
    private int rightDrawableType = 0;
    private Drawable rightDrawable;
    /**
     * Loaded per instance as the field is initialised; index CUSTOM_ICON is filled by
     * setCustomIcon.
     */
    private Drawable[] drawable = { null, getResources().getDrawable(R.drawable.green_dui),
            getResources().getDrawable(R.drawable.red_cha), getResources().getDrawable(R.drawable.icon_dialog_clear),
            null, };
    RightDrawableClickListener rightListener;
    OnTextChangeListener listener;
    OnFocusChangedListener foucsListener;

    /**
     * Once true, the focused-with-text state shows the custom icon instead of the grey clear icon;
     * nothing here sets it back to false.
     */
    boolean isSetCustomIcon = false;

    /**
     * When false, focus changes leave the icon as it is, while text changes still update it.
     */
    boolean changeWithFocusHiddenRes = true; // 改变焦点下drawableRight的显示状态

    public void setCustomIcon(int res) {
        // A non-positive id stores a null custom icon, which still switches to the custom type and
        // so removes the right icon. A valid id shows the icon at once, then reapplies the focus
        // rule, so it stays only while the field has focus and text.
        if (res <= 0) {
            setCustomIcon(null);

        } else {
            Drawable drawable = getResources().getDrawable(res);
            setCustomIcon(drawable);

            setDrawableStateWithFocus(hasFocus()); // 传入当前的焦点状态
        }
    }

    /**
     * Shows the icon immediately regardless of focus or text; later edits or focus changes apply
     * the usual rule again.
     */
    public void setCustomIcon(Drawable drawable) {
        isSetCustomIcon = true;
        this.drawable[CUSTOM_ICON] = drawable;
        setDrawableType(CUSTOM_ICON);
    }

    View leftView;

    public void setLeftView(View leftView) {
        // Its selected state follows this field's focus.
        this.leftView = leftView;
    }

    public boolean isChangeWithFocusHiddenRes() {
        return changeWithFocusHiddenRes;
    }

    public void setChangeWithFocusHiddenRes(boolean changeWithFocusHiddenRes) {
        this.changeWithFocusHiddenRes = changeWithFocusHiddenRes;
    }

    public MyEditText(Context context) {
        super(context);
        initEditText();
    }

    public MyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initEditText();
    }

    public MyEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initEditText();
    }

    private void initEditText() {
        // Called by every constructor. It sets the cursor drawable and installs the text and focus
        // listeners.
        Utils.setEditCursor(MyEditText.this, R.drawable.cursor_green);
        this.addTextChangedListener(new TextWatcher() {

            public void onTextChanged(CharSequence text, int start, int before, int count) {
                if (null != listener) {
                    listener.onTextChange(MyEditText.this);
                }

                // Re-evaluates the icon on each edit, so it appears with the first character and
                // disappears when the field is emptied.
                setEditTextDrawable(hasFocus());

            }

            public void beforeTextChanged(CharSequence text, int start, int count, int after) {
            }

            public void afterTextChanged(Editable editable) {
            }
        });

        // 当焦点发生改变的时候，edittext的上一个控件也要有相应的改变
        this.setOnFocusChangeListener(new OnFocusChangeListener() {

            // This takes the standard focus listener slot, so outside code should use
            // setOnFocusChangedListener. Calling setOnFocusChangeListener would replace this
            // listener and stop the selection and icon updates.
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                ViewGroup vG = (ViewGroup) getParent();
                if (vG != null) {
                    if (hasFocus) {
                        vG.setSelected(true);
                    } else {
                        vG.setSelected(false);
                    }
                }

                if (leftView != null) {
                    if (hasFocus) {
                        leftView.setSelected(true);
                    } else {
                        leftView.setSelected(false);
                    }
                }

                setDrawableStateWithFocus(hasFocus);

                if (null != foucsListener) {
                    foucsListener.onFocusChange(MyEditText.this, hasFocus);
                }
            }

        });
    }

    /**
     * 更具焦点改变drawableState
     */
    final void setDrawableStateWithFocus(boolean hasFocus) {

        if (changeWithFocusHiddenRes) {
            setEditTextDrawable(hasFocus);
        }
    }

    /**
     * 更具焦点改变drawableState
     */
    final void setEditTextDrawable(boolean hasFocus) {
        // 只有处于编辑状态并且EditText中包含内容的时候在显示叉叉
        if (hasFocus && !TextUtils.isEmpty(getText())) {

            // With focus and text, a custom icon takes the place of the grey clear icon once one
            // has been set; otherwise no icon (DEFALUT) is shown.
            if (isSetCustomIcon) {
                setDrawableType(MyEditText.CUSTOM_ICON); // 自定义icon
            } else {
                setDrawableType(MyEditText.GREY_CHA);
            }

        } else {
            setDrawableType(MyEditText.DEFALUT);
        }

    }

    /**
     * Bounds given through setBounds take effect the next time setDrawableType runs; null means
     * the icon's intrinsic width is used.
     */
    private Rect bounds;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (rightDrawable != null) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                Rect rect = rightDrawable.getBounds();
                int toucheX = (int) event.getX();
                // The tap area is measured from the right edge: twice the icon width plus the
                // right padding for GREY_CHA, once the icon width plus padding for CUSTOM_ICON.
                // With width 600, a 40 px icon and 20 px padding, x above 500 or above 540 counts.
                if ((toucheX > getWidth() - rect.width() * 2 - getPaddingRight() && rightDrawableType == GREY_CHA)
                        || (toucheX > getWidth() - rect.width() - getPaddingRight() && rightDrawableType == CUSTOM_ICON)) {
                    if (null != rightListener) {
                        rightListener.onClick(MyEditText.this);
                    } else {
                        setText("");
                    }
                    // Turning the release into a cancel before passing it on keeps the base class
                    // from treating it as an ordinary click.
                    event.setAction(MotionEvent.ACTION_CANCEL);
                    requestFocus();
                }
            }
        }

        return super.onTouchEvent(event);
    }

    /**
     * Replaces only the right compound drawable and keeps the left, top and bottom ones; a null
     * entry removes the right icon. Without custom bounds, the icon gets a square whose sides
     * equal its intrinsic width.
     */
    public void setDrawableType(int type) {

        this.rightDrawableType = type;
        if (type < 0 || type >= drawable.length) {
            type = 0;
        }
        rightDrawable = drawable[type];
        if (rightDrawable != null) {
            if (bounds == null) {
                rightDrawable.setBounds(0, 0, rightDrawable.getIntrinsicWidth(), rightDrawable.getIntrinsicWidth());
            } else {
                rightDrawable.setBounds(bounds);
            }
        }
        setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], rightDrawable, getCompoundDrawables()[3]);

    }

    public int getDrawableType() {
        return rightDrawableType;
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        this.rightDrawable = null;
        bounds = null;
    }

    public void addTextChangeListener(OnTextChangeListener listener) {
        // Holds one listener, replaced on each call; it runs on every text change, before the icon
        // is updated.
        this.listener = listener;
    }

    public interface OnTextChangeListener {
        void onTextChange(MyEditText et);
    }

    public void setOnRightDrawableClickListener(RightDrawableClickListener listener) {
        this.rightListener = listener;
    }

    public interface RightDrawableClickListener {
        void onClick(View v);
    }

    public void setBounds(Rect bounds) {
        this.bounds = bounds;
    }

    public void setOnFocusChangedListener(OnFocusChangedListener listener) {
        this.foucsListener = listener;
    }

    public interface OnFocusChangedListener {

        /**
         * @param v
         *            该控件本身
         */
        public void onFocusChange(MyEditText v, Boolean hasFocus);

    }

    @Override
    public boolean performLongClick() {
        // Any Throwable from the base long-click handling is printed and swallowed; false is
        // returned in that case.
        boolean ret = false;
        try {
            ret = super.performLongClick();
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return ret;
    }

}
