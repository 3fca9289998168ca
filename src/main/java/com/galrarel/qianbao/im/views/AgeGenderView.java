/*
 * Inflates the age_gender layout and adds it as a child of this view, then offers setters for a
 * text value and a gender code. The code "m" picks the male icon with rect_blue and "f" picks the
 * female icon with rect_red. Any other code, null included, clears the icon and uses rect_blue. In
 * edit mode nothing is inflated, so the child fields stay null there.
 */
package com.galrarel.qianbao.im.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrarel.qianbao.R;

public class AgeGenderView extends LinearLayout {

    private View root;
    private TextView value;
    private ImageView gender;

    public AgeGenderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    public AgeGenderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public AgeGenderView(Context context) {
        super(context);
        initViews(context);
    }

    public void initViews(Context context) {
        if (!isInEditMode()) {
            // Inflated without a parent and added by hand, so the layout becomes a single child of
            // this view.
            root = LayoutInflater.from(context).inflate(R.layout.age_gender, null, false);
            addView(root);
            value = (TextView) root.findViewById(R.id.value);
            gender = (ImageView) root.findViewById(R.id.gender);
        }
    }

    public void setValue(String v) {
        value.setText(v);
    }

    public void setGender(String g) {
        if ("m".equals(g)) {
            gender.setImageResource(R.drawable.icon_male);
            root.setBackgroundResource(R.drawable.rect_blue);
        } else if ("f".equals(g)) {
            gender.setImageResource(R.drawable.icon_female);
            root.setBackgroundResource(R.drawable.rect_red);
        } else {
            gender.setImageDrawable(null);
            root.setBackgroundResource(R.drawable.rect_blue);
        }
    }
}
