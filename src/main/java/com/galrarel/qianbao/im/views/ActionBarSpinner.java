/*
 * Draws a title text view over a Spinner and keeps the two in step. Tapping the container shows
 * the opened arrow and opens the Spinner's list 100 ms later; a selection shows the closed arrow,
 * writes the title, stores the index and passes the event on to an optional outside listener. The
 * items come from string-array resources through setData, which creates the adapter on its first
 * call and reuses it after that. The constructors must call initViews before bindListener, because
 * the listeners are attached to views that initViews looks up.
 */
package com.galrarel.qianbao.im.views;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.base.PageInitializer;

public class ActionBarSpinner extends LinearLayout implements PageInitializer {
    private LayoutInflater  mLayoutInflater;
    private LinearLayout mSpinnerContainer;
    TextView mTvSpinnerTitle;
    Spinner mTitleSpinner;
    /**
     * Row that the adapter marks with the check icon and highlight color, and the index setData
     * passes to setSelection; every selection overwrites it.
     */
    int selectedIndex = 0;
    String defaultText = null;
    private String[] spinnerData = null;
    /**
     * Titles indexed by the same position as the spinner items; when it is non-empty it replaces
     * the item text in the title, so it needs at least as many entries as the item array.
     */
    String [] titleData = null;
    private BaseAdapter adapter = null;
    AdapterView.OnItemSelectedListener mOnItemSelectedListener = null;
    private ImageView mImgSpinner;

    public void setOnItemSelectedListener(AdapterView.OnItemSelectedListener lis) {
        this.mOnItemSelectedListener = lis;
    }

    public ActionBarSpinner(Context context) {
        super(context);
        initViews(context, null);
        bindListener();
        initData();
    }

    public ActionBarSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The view argument is ignored by initViews, which inflates its own layout.
        initViews(context, null);
        bindListener();
        initData();
    }

    @Override
    public void initViews(Context context, View view) {
        mLayoutInflater = LayoutInflater.from(context);
        setOrientation(VERTICAL);
        // Inflating with this view as the root attaches the layout as its child and returns this
        // view, so the lookups below search the inflated children.
        View rootView = mLayoutInflater.inflate(getLayoutId(), this);
        mSpinnerContainer = (LinearLayout) rootView.findViewById(R.id.spinner_container);
        mTvSpinnerTitle= (TextView) rootView.findViewById(R.id.tv_spinner_title);
        mTitleSpinner = (Spinner) rootView.findViewById(R.id.spinner);
        mImgSpinner = (ImageView) rootView.findViewById(R.id.image);
    }

    @Override
    public void bindListener() {
        mSpinnerContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTrace.onClickEvent(view);
                updateDropdownImage(R.drawable.sns_dropdown_opened);
                // The arrow changes at once, and the list opens on a later pass of the message
                // queue.
                ActionBarSpinner.this.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mTitleSpinner.performClick();
                    }
                }, 100);
            }
        });
        // The field initializer below runs before any constructor body, so selectedListener is
        // already set when this line runs.
        mTitleSpinner.setOnItemSelectedListener(selectedListener);
    }
    AdapterView.OnItemSelectedListener selectedListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
            updateDropdownImage(R.drawable.sns_dropdown_closed);
            String sTitle;
            // With no titles, position 0 and defaultText "All" give the title "All", while
            // position 2 gives the adapter's item 2.
            if (null == titleData || titleData.length == 0) {
                sTitle = (String) adapterView.getAdapter().getItem(position);
                if (position == 0 && !TextUtils.isEmpty(defaultText)) {
                    sTitle = defaultText;
                }
            } else {
                sTitle = titleData[position];
            }
            mTvSpinnerTitle.setText(sTitle);
            selectedIndex = position;
            if (mOnItemSelectedListener != null) {
                mOnItemSelectedListener.onItemSelected(adapterView, view, position, id);
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {
            if (null != mOnItemSelectedListener) {
                mOnItemSelectedListener.onNothingSelected(adapterView);
            }
        }
    };

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.actionbar_custom_spinner;
    }

    /**
     * Shows the text at once; later it only replaces item 0 when no titles are set.
     */
    public void setDefaultText(String defaultText) {
        this.defaultText = defaultText;
        mTvSpinnerTitle.setText(defaultText);
    }

    /**
     * Only stores the index, without moving the Spinner; it takes effect on the next setData call
     * and in rows drawn after this.
     */
    public void setCurrentPosition(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }
    public void setData(int arryres) {
        // Clearing the titles means a call to this overload alone falls back to item text; the
        // two-argument overload sets them again afterwards.
        spinnerData = getResources().getStringArray(arryres);
        this.titleData = null;
        if (adapter == null) {
            adapter = new ActionBarSpinnerAdapter(getContext());
            mTitleSpinner.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        mTitleSpinner.setSelection(selectedIndex);
    }
    public void setData(int arryres, int ti){
        setData(arryres);
        this.titleData = getResources().getStringArray(ti);;
    }
    private class ActionBarSpinnerAdapter extends BaseAdapter{

        public ActionBarSpinnerAdapter(Context context){

        }
        @Override
        public int getCount() {
            // Reads the current array on every call, so notifyDataSetChanged is enough to show a
            // replaced array.
            return spinnerData.length;
        }

        @Override
        public Object getItem(int i) {
            return spinnerData[i];
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder vh = null;
            // A new row is inflated only when no recycled view is offered; recycled rows carry
            // their ViewHolder in the tag.
            if(convertView == null){
                convertView = mLayoutInflater.inflate(R.layout.actionbar_spinner_item , null);
                vh = new ViewHolder();
                vh.imgIcon = (ImageView) convertView.findViewById(R.id.img_check_icon);
                vh.tvName = (TextView) convertView.findViewById(R.id.tv_name);
                convertView.setTag(vh);
            }else{
                vh = (ViewHolder) convertView.getTag();
            }

            // Only the row equal to selectedIndex gets the visible icon and the highlight color,
            // and the else branch resets both on recycled rows.
            if (selectedIndex == position) {
                vh.imgIcon.setVisibility(View.VISIBLE);
                vh.tvName.setTextColor(Color.parseColor("#f44336"));
            }else{
                vh.imgIcon.setVisibility(View.GONE);
                vh.tvName.setTextColor(Color.BLACK);
            }
            vh.tvName.setText(spinnerData[position]);
            return convertView;
        }
    }

    public void updateDropdownImage(int res){
        mImgSpinner.setImageResource(res);
    }

    static class ViewHolder {
        ImageView imgIcon;
        TextView tvName;
    }
}
