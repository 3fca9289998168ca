/*
 * Restyles the regular ChatTextView for greeting messages. It gives the avatar rounded corners
 * through a Fresco hierarchy and shows a plain gray, small time line with vertical padding. It
 * also makes the avatar non-clickable and limits the menu to copy and delete. The left and right
 * subclasses supply the layouts and bubble backgrounds.
 */
package com.galrarel.qianbao.im.ui.near;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.dialog.DialogItemContent;
import com.galrarel.qianbao.im.ui.message.ChatMsgAdapter;
import com.galrarel.qianbao.im.ui.message.ChatTextView;
import com.galrarel.qianbao.im.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public abstract class GreetingChatTextView extends ChatTextView {

    public GreetingChatTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GreetingChatTextView(Context context, ChatMsgAdapter adapter) {
        super(context, adapter);
    }

    @Override
    public void initViews(Context context, View contentView) {
        super.initViews(context, contentView);
        // Fresco takes this corner radius in pixels, so the rounding does not scale with screen
        // density.
        RoundingParams roundingParams = RoundingParams
                .fromCornersRadius(5.0f);
        GenericDraweeHierarchy hierarchy = GenericDraweeHierarchyBuilder
                .newInstance(getResources())
                .setRoundingParams(roundingParams)
                .build();
        avatarView.setHierarchy(hierarchy);

        // Resource id 0 removes the time line's background.
        timeLineText.setBackgroundResource(0);
        timeLineText.setTextColor(Color.parseColor("#989898"));
        timeLineText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
        // 15 dp is converted to pixels and applied only at the top and bottom of the time line
        // layout.
        int dp = Utils.dpToPixel(context, 15);
        timeLineLayout.setPadding(0, dp, 0, dp);
    }

    @Override
    public void bindListener() {
        super.bindListener();
        // This comes after super.bindListener because setting a click listener makes a view
        // clickable again; reversing the order would undo it.
        avatarLayout.setClickable(false);
    }

    @Override
    protected final List<DialogItemContent> buildMenuItems() {
        List<DialogItemContent> menuItems = new ArrayList<>();
        DialogItemContent copyItem = new DialogItemContent();
        copyItem.item_content = getResources().getString(R.string.chat_copy);
        menuItems.add(copyItem);
        DialogItemContent deleteItem = new DialogItemContent();
        deleteItem.item_content = getResources().getString(R.string.chat_delete);
        menuItems.add(deleteItem);
        return menuItems;
    }
}
