/*
 * A LinearLayout that inflates a menu item layout into itself and exposes setters for its title,
 * its top icon and an unread-count badge.
 */
package com.galrarel.qianbao.im.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrarel.qianbao.R;

public class NearPeopleMenuItemView extends LinearLayout {

	private View rootView;
	private TextView menuTitle;
	private TextView msg_indicator;

	public NearPeopleMenuItemView(Context context) {
		super(context);
		initViews(context);
	}

	public NearPeopleMenuItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	public NearPeopleMenuItemView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initViews(context);
	}

	public void initViews(Context context) {
		// Inflation is skipped in the layout editor's edit mode, leaving the child view fields
		// unset.
		if (!isInEditMode()) {
			rootView = LayoutInflater.from(context).inflate(R.layout.near_people_menu_item_view, null, false);
			addView(rootView);
			menuTitle = (TextView) rootView.findViewById(R.id.menuTitle);
			msg_indicator = (TextView) rootView.findViewById(R.id.msg_indicator);
		}
	}

	public void setTitle(String title) {
	    menuTitle.setText(title);
	}

	public void setMenuIcon(int id) {
		// The drawable goes in the top slot, so the icon sits above the title text.
		menuTitle.setCompoundDrawablesWithIntrinsicBounds(0, id, 0, 0);
	}

	public void setMsgNum(long num) {
		// The badge shows the number up to 99, so 150 shows "99+" and 5 shows "5". Zero or a
		// negative count clears the text and hides the badge with INVISIBLE, so it still takes up
		// its space.
		if (num > 0) {
			msg_indicator.setVisibility(View.VISIBLE);
			if (num > 99) {
				msg_indicator.setText("99+");
			} else {
				msg_indicator.setText(Long.toString(num));
			}

		} else {
			msg_indicator.setText("");
			msg_indicator.setVisibility(View.INVISIBLE);
		}
	}
}
