/*
 * Full-screen popup that explains one ticket type and offers a buy button. The constructor
 * inflates the layout, looks up every view once, wires the close icon to DismissClickListener and
 * gives the buy button the caller's listener. showTicketExplain fills the price and six optional
 * text sections, tags the buy button with the ticket type and shows the window centred. It can be
 * called again on the same instance because it sets each section's visibility both ways every
 * time. hideBottomBar removes the bottom frame, and nothing here brings it back.
 */
package com.galrarel.qianbao.im.ui.cooya.tourism.scenic.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.tourism.scenic.ScenicDetailModel;
import com.galrarel.qianbao.im.model.tourism.scenic.TicketTypeExplain;
import com.galrarel.qianbao.im.utils.Utils;

public final class TicketTypeExplainPopup extends PopupWindow {

    private TextView priceText = null;
    private Button buyButton = null;
    private ImageView closeImage = null;

    /**
     * Each section pairs a container, hidden when its text is empty, with the TextView that holds
     * that text.
     */
    private LinearLayout feeInfoLayout = null;
    private LinearLayout instructionsLayout = null;
    private LinearLayout bookInfoLayout = null;
    private LinearLayout privilegeLayout = null;
    private LinearLayout refundInfoLayout = null;
    private LinearLayout warmTipLayout = null;

    private TextView feeInfoText = null;
    private TextView instructionsText = null;
    private TextView bookInfoText = null;
    private TextView privilegeText = null;
    private TextView refundInfoText = null;
    private TextView warmTipText = null;
    private FrameLayout bottomLayout;

    public TicketTypeExplainPopup(Context context, View.OnClickListener buyListener) {
        // Width and height are both MATCH_PARENT, so the popup covers its whole parent window; the
        // layout is inflated with no root, so its root's own layout params are not applied.
        super(LayoutInflater.from(context).inflate(R.layout.tourism_ticket_type_expain_pop_layout, null, false), RelativeLayout.LayoutParams
                .MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        View content = getContentView();
        priceText = (TextView) content.findViewById(R.id.price_text);
        buyButton = (Button) content.findViewById(R.id.buy_button);
        closeImage = (ImageView) content.findViewById(R.id.close_image);

        feeInfoLayout = (LinearLayout) content.findViewById(R.id.feeInfo_linear);
        instructionsLayout = (LinearLayout) content.findViewById(R.id.instructions_linear);
        bookInfoLayout = (LinearLayout) content.findViewById(R.id.bookInfo_linear);
        privilegeLayout = (LinearLayout) content.findViewById(R.id.privilege_linear);
        refundInfoLayout = (LinearLayout) content.findViewById(R.id.refundInfo_linear);
        warmTipLayout = (LinearLayout) content.findViewById(R.id.warmTip_linear);

        feeInfoText = (TextView) content.findViewById(R.id.feeInfo_text);
        instructionsText = (TextView) content.findViewById(R.id.instructions_text);
        bookInfoText = (TextView) content.findViewById(R.id.bookInfo_text);
        privilegeText = (TextView) content.findViewById(R.id.privilege_text);
        refundInfoText = (TextView) content.findViewById(R.id.refundInfo_text);
        warmTipText = (TextView) content.findViewById(R.id.warmTip_text);
        bottomLayout = (FrameLayout) content.findViewById(R.id.bottom_fl);

        // The close icon dismisses this same popup; the buy listener belongs to the caller and can
        // read the ticket type from the button's tag set in showTicketExplain.
        closeImage.setOnClickListener(new DismissClickListener(this));
        buyButton.setOnClickListener(buyListener);
    }

    public final void hideBottomBar() {
        // GONE also frees the frame's space; no method in this class makes it visible again, so
        // the bar stays hidden for this instance's lifetime.
        bottomLayout.setVisibility(View.GONE);
    }

    /**
     * explainData and ticketTypes must be non-null, as both are dereferenced before any check.
     */
    public final void showTicketExplain(View parentView, TicketTypeExplain.Data explainData, ScenicDetailModel.TicketTypes ticketTypes) {
        String feeInfo = explainData.getFeeInfo();
        String instructions = explainData.getInstructions();
        String bookInfo = explainData.getBookInfo();
        String privilege = explainData.getPrivilege();
        String refundInfo = explainData.getRefundInfo();
        String warmTip = explainData.getWarmTip();

        priceText.setText(Utils.formatQBB2RMB(ticketTypes.getPrice(),true,true,false));
        // Tagging on every show means the buy listener sees the ticket type shown last, not the
        // one from the first call.
        buyButton.setTag(ticketTypes);

        // TextUtils.isEmpty treats null and "" alike, so a missing field hides its whole section;
        // e.g. a null refund text with a non-empty warm tip leaves only the warm tip box of those
        // two.
        if (TextUtils.isEmpty(feeInfo)) {
            feeInfoLayout.setVisibility(View.GONE);
        } else {
            // Setting VISIBLE here matters on reuse: a section hidden for one ticket type
            // reappears when the next one has text.
            feeInfoLayout.setVisibility(View.VISIBLE);
            feeInfoText.setText(feeInfo);
        }
        if (TextUtils.isEmpty(instructions)) {
            instructionsLayout.setVisibility(View.GONE);
        } else {
            instructionsLayout.setVisibility(View.VISIBLE);
            instructionsText.setText(instructions);
        }
        if (TextUtils.isEmpty(bookInfo)) {
            bookInfoLayout.setVisibility(View.GONE);
        } else {
            bookInfoLayout.setVisibility(View.VISIBLE);
            bookInfoText.setText(bookInfo);
        }
        if (TextUtils.isEmpty(privilege)) {
            privilegeLayout.setVisibility(View.GONE);
        } else {
            privilegeLayout.setVisibility(View.VISIBLE);
            privilegeText.setText(privilege);
        }
        if (TextUtils.isEmpty(refundInfo)) {
            refundInfoLayout.setVisibility(View.GONE);
        } else {
            refundInfoLayout.setVisibility(View.VISIBLE);
            refundInfoText.setText(refundInfo);
        }
        if (TextUtils.isEmpty(warmTip)) {
            warmTipLayout.setVisibility(View.GONE);
        } else {
            warmTipLayout.setVisibility(View.VISIBLE);
            warmTipText.setText(warmTip);
        }
        // Shown centred with no offset; parentView only supplies the window token, so any view
        // attached to the target window works.
        showAtLocation(parentView, Gravity.CENTER, 0, 0);
    }
}
