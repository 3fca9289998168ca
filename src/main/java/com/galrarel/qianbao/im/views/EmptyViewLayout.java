/*
 * Shows one of three placeholder panels (loading, load failure or no data) inside a view inflated
 * from one layout resource, and hides the other two. The setState and init calls choose the panel
 * from a state value and adjust its image, description text or button. Each of these calls first
 * hides all three panels, so only the panel from the last call stays visible. Clicks on the
 * no-data and load-failure buttons reach onClick, which forwards them to the registered
 * ButtonClickListener. Construction applies the loading state and keeps the images and text from
 * the layout resource.
 */
package com.galrarel.qianbao.im.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;

public class EmptyViewLayout extends LinearLayout implements View.OnClickListener {
    /* 定义三个常量 */
    public static final int state_loading = 0;
    public static final int state_load_fail = 1;
    public static final int state_no_data = 2;
    /* 当前状态 */
    private int state = state_loading;

    /**
     * inflate with attachToRoot true returns this layout itself, so lookups through root search
     * all three panels.
     */
    private View root;
    private LinearLayout loadingLayout;
    private LinearLayout loadFailLayout;
    private LinearLayout noDataLayout;
    private Context mContext;

    public EmptyViewLayout(Context context) {
        super(context);
        // In edit mode nothing is inflated, so the panel fields stay null and the context is not
        // stored.
        if (!isInEditMode()) {
            initView(context);
            // mContext is assigned after initView, which works because initView passes textId 0
            // and that value never reads mContext.
            mContext = context;
        }
    }

    public EmptyViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            initView(context);
            TypedArray densityType = context.obtainStyledAttributes(attrs,
                    R.styleable.EmptyViewLayout);
            densityType.recycle();
            mContext = context;
        }

    }

    /**
     * 初始化布局
     */
    private void initView(Context context) {
        // With attachToRoot true, the views in the layout resource become children of this
        // LinearLayout.
        root = LayoutInflater.from(context)
                .inflate(R.layout.empty_view, this, true);
        // The ids are numbered loading 1, no data 2 and load failure 3. The img, des_tv and button
        // ids inside each panel follow the same numbering.
        loadingLayout = (LinearLayout) root.findViewById(R.id.layout1);
        loadFailLayout = (LinearLayout) root.findViewById(R.id.layout3);
        noDataLayout = (LinearLayout) root.findViewById(R.id.layout2);
        // Only the no-data and load-failure buttons get this view as their click listener, and
        // button1 in the loading panel gets none.
        View button2 = noDataLayout.findViewById(R.id.button2);
        button2.setOnClickListener(this);
        View button3 = loadFailLayout.findViewById(R.id.button3);
        button3.setOnClickListener(this);
        // Passing 0 for image and text keeps what the layout resource defines.
        initState(state, 0, 0);
    }

    public void setState(int state) {
        this.state = state;
        // Passing 0 keeps any image and text that earlier calls set on the chosen panel.
        initState(state, 0, 0);
    }

    public void setState(int state, int imgId, int textId) {
        this.state = state;
        initState(state, imgId, textId);
    }

    public void setState(int state, View view) {
        this.state = state;
        initState(view);
    }

    /**
     * This overload reads the state field instead of a parameter, so setState must assign that
     * field first. It replaces every child of the chosen panel, including its image, text and
     * button, with the given view. A state outside 0 to 2 leaves all panels hidden.
     */
    private void initState(View view) {
        noDataLayout.setVisibility(View.GONE);
        loadFailLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.GONE);
        if (state == state_loading) {
            loadingLayout.setVisibility(View.VISIBLE);
            loadingLayout.removeAllViews();
            loadingLayout.addView(view);
        } else if (state == state_load_fail) {
            loadFailLayout.setVisibility(View.VISIBLE);
            loadFailLayout.removeAllViews();
            loadFailLayout.addView(view);
        } else if (state == state_no_data) {
            noDataLayout.setVisibility(View.VISIBLE);
            noDataLayout.removeAllViews();
            noDataLayout.addView(view);
        }
    }

    /**
     * For both imgId and textId, -1 hides the element, 0 leaves it as it is, and any other value
     * is a resource id that is applied and shown. For example, setState(state_load_fail, 0, -1)
     * shows the failure panel with its current image and with its text hidden.
     */
    private void initState(int state, int imgId, int textId) {
        noDataLayout.setVisibility(View.GONE);
        loadFailLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.GONE);
        // handleImg also makes the chosen panel visible, and the branches below repeat that.
        handleImg(state, imgId);
        if (state == state_loading) {
            loadingLayout.setVisibility(View.VISIBLE);
            if (textId == -1) {
                loadingLayout.findViewById(R.id.des_tv1).setVisibility(View.GONE);
            } else if (textId != 0) {
                TextView textView = (TextView) loadingLayout.findViewById(R.id.des_tv1);
                textView.setText(textId);
                textView.setVisibility(View.VISIBLE);
            }
        } else if (state == state_load_fail) {
            loadFailLayout.setVisibility(View.VISIBLE);
            if (textId == -1) {
                loadFailLayout.findViewById(R.id.des_tv3).setVisibility(View.GONE);
            } else if (textId != 0) {
                TextView textView = (TextView) loadFailLayout.findViewById(R.id.des_tv3);
                textView.setText(textId);
                textView.setVisibility(View.VISIBLE);
            }
        } else if (state == state_no_data) {
            noDataLayout.setVisibility(View.VISIBLE);
            if (textId == -1) {
                noDataLayout.findViewById(R.id.des_tv2).setVisibility(View.GONE);
            } else if (textId != 0) {
                TextView textView = (TextView) noDataLayout.findViewById(R.id.des_tv2);
                // Only no-data text is resolved through mContext and parsed as HTML, so markup in
                // it becomes styled text. The other panels show the resource text as plain text.
                String prdesc = mContext.getString(textId);
                textView.setText(Html.fromHtml(prdesc));
                textView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Unlike the int overload, there is no text value that leaves the current description
     * unchanged.
     */
    public void setState(int state, int imgId, String text) {
        this.state = state;
        initState(state, imgId, text);
    }

    /**
     * A null or empty string hides the text. A later call that passes text shows it again.
     */
    private void initState(int state, int imgId, String strId) {
        noDataLayout.setVisibility(View.GONE);
        loadFailLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.GONE);
        handleImg(state, imgId);
        if (state == state_loading) {
            loadingLayout.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(strId)) {
                loadingLayout.findViewById(R.id.des_tv1).setVisibility(View.GONE);
            } else {
                TextView textView = (TextView) loadingLayout.findViewById(R.id.des_tv1);
                textView.setText(strId);
                textView.setVisibility(View.VISIBLE);
            }
        } else if (state == state_load_fail) {
            loadFailLayout.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(strId)) {
                loadFailLayout.findViewById(R.id.des_tv3).setVisibility(View.GONE);
            } else {
                TextView textView = (TextView) loadFailLayout.findViewById(R.id.des_tv3);
                textView.setText(strId);
                textView.setVisibility(View.VISIBLE);
            }
        } else if (state == state_no_data) {
            noDataLayout.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(strId)) {
                noDataLayout.findViewById(R.id.des_tv2).setVisibility(View.GONE);
            } else {
                TextView textView = (TextView) noDataLayout.findViewById(R.id.des_tv2);
                // As with the resource overload, only the no-data description is parsed as HTML.
                textView.setText(Html.fromHtml(strId));
                textView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * A non-zero image id is applied as the view's background resource, not as its image content.
     */
    private void handleImg(int state, int imgId) {
        if (state == state_loading) {
            loadingLayout.setVisibility(View.VISIBLE);
            if (imgId == -1) {
                loadingLayout.findViewById(R.id.img1).setVisibility(View.GONE);
            } else if (imgId != 0) {
                loadingLayout.findViewById(R.id.img1).setBackgroundResource(imgId);
                loadingLayout.findViewById(R.id.img1).setVisibility(View.VISIBLE);
            }
        } else if (state == state_load_fail) {
            loadFailLayout.setVisibility(View.VISIBLE);
            if (imgId == -1) {
                loadFailLayout.findViewById(R.id.img3).setVisibility(View.GONE);
            } else if (imgId != 0) {
                loadFailLayout.findViewById(R.id.img3).setBackgroundResource(imgId);
                // The image is made visible again after an earlier -1.
                loadFailLayout.findViewById(R.id.img3).setVisibility(View.VISIBLE);
            }
        } else if (state == state_no_data) {
            noDataLayout.setVisibility(View.VISIBLE);
            if (imgId == -1) {
                noDataLayout.findViewById(R.id.img2).setVisibility(View.GONE);
            } else if (imgId != 0) {
                noDataLayout.findViewById(R.id.img2).setBackgroundResource(imgId);
                noDataLayout.findViewById(R.id.img2).setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * This method changes the panels but does not write the state field, which only
     * initState(View) reads.
     */
    public void init(int state, int imgId, String des, String button) {
        initState(state, imgId, des);
        if (state == state_loading) {
            // An empty label hides the button. A non-empty label only replaces the text and leaves
            // visibility as it is, so a button hidden by an earlier call stays hidden.
            if (TextUtils.isEmpty(button)) {
                loadingLayout.findViewById(R.id.button1).setVisibility(View.GONE);
            } else {
                TextView textView = (TextView) loadingLayout.findViewById(R.id.button1);
                textView.setText(button);
            }
        } else if (state == state_load_fail) {
            if (TextUtils.isEmpty(button)) {
                loadFailLayout.findViewById(R.id.button3).setVisibility(View.GONE);
            } else {
                TextView textView = (TextView) loadFailLayout.findViewById(R.id.button3);
                textView.setText(button);
            }
        } else if (state == state_no_data) {
            if (TextUtils.isEmpty(button)) {
                noDataLayout.findViewById(R.id.button2).setVisibility(View.GONE);
            } else {
                TextView textView = (TextView) noDataLayout.findViewById(R.id.button2);
                textView.setText(button);
            }
        }
    }

    public void init(int state, int imgId, int desId, int buttonId) {
        // Both ids are resolved before the string overload runs, so each must name a string
        // resource. To hide the button, call the string overload with an empty label.
        init(state, imgId, mContext.getString(desId), mContext.getString(buttonId));
    }

    @Override
    public void onClick(View view) {
        // The click is reported to the event tracer before it is dispatched.
        NBSEventTrace.onClickEvent(view);
        // Clicks are dropped while no listener is set.
        if (null != buttonClickListener) {
            switch (view.getId()) {
                case R.id.button2:
                    buttonClickListener.noDataClickListener(view);
                    break;
                case R.id.button3:
                    buttonClickListener.loadFailClickListener(view);
                    break;
                default:
                    break;
            }
        }
    }

    ButtonClickListener buttonClickListener = null;

    public void setButtonClickListener(ButtonClickListener mButtonClickListener) {
        buttonClickListener = mButtonClickListener;
    }

    public interface ButtonClickListener {
        public void noDataClickListener(View view);

        public void loadFailClickListener(View view);
    }

    /**
     * Sets both buttons at once, whatever the current state. It replaces any listener set earlier,
     * even with null.
     */
    public void setButtons(String noDataButton,
                           String loadFailButton, ButtonClickListener buttonClickListener) {
        if (TextUtils.isEmpty(noDataButton)) {
            noDataLayout.findViewById(R.id.button2).setVisibility(View.GONE);
        } else {
            TextView textView = (TextView) noDataLayout.findViewById(R.id.button2);
            textView.setText(noDataButton);
        }
        if (TextUtils.isEmpty(loadFailButton)) {
            loadFailLayout.findViewById(R.id.button3).setVisibility(View.GONE);
        } else {
            TextView textView = (TextView) loadFailLayout.findViewById(R.id.button3);
            textView.setText(loadFailButton);
        }
        this.buttonClickListener = buttonClickListener;
    }

    /**
     * Returns null for the loading state and for any unknown state, because button1 is never
     * returned.
     */
    public TextView getButton(int state) {
        if (state == state_load_fail)
            return (TextView) loadFailLayout.findViewById(R.id.button3);
        else if (state == state_no_data)
            return (TextView) noDataLayout.findViewById(R.id.button2);
        return null;
    }
}
