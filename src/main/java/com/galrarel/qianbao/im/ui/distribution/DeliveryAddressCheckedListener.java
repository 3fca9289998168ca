/*
 * Toggles the delivery form when the deposit checkbox changes. Checking it hides the
 * required-field stars, turns the three labels to #90909b, and empties and disables the name,
 * phone and address inputs. Unchecking restores the stars, the #35353f label color and editing.
 */
package com.galrarel.qianbao.im.ui.distribution;

import android.graphics.Color;
import android.view.View;
import android.widget.CompoundButton;

/*package*/ final class DeliveryAddressCheckedListener implements CompoundButton.OnCheckedChangeListener {

    final DisDeliveryAddressActivity activity;

    /*package*/ DeliveryAddressCheckedListener(DisDeliveryAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked){
            activity.tvNameStar.setVisibility(View.GONE);
            activity.tvTelephoneStar.setVisibility(View.GONE);
            activity.tvDeliveryName.setTextColor(Color.parseColor("#90909b"));
            activity.tvTelephone.setTextColor(Color.parseColor("#90909b"));
            activity.tvAddress.setTextColor(Color.parseColor("#90909b"));
            // Inputs are emptied so that nothing typed earlier stays on screen while the form is
            // disabled.
            activity.etDeliveryName.setText("");
            activity.etTelephone.setText("");
            activity.etDeliveryAddress.setText("");
            activity.etDeliveryName.setEnabled(false);
            activity.etTelephone.setEnabled(false);
            activity.etDeliveryAddress.setEnabled(false);
        }else {
            activity.tvNameStar.setVisibility(View.VISIBLE);
            activity.tvTelephoneStar.setVisibility(View.VISIBLE);
            activity.tvDeliveryName.setTextColor(Color.parseColor("#35353f"));
            activity.tvTelephone.setTextColor(Color.parseColor("#35353f"));
            activity.tvAddress.setTextColor(Color.parseColor("#35353f"));
            // Unchecking does not bring back earlier text, so the user starts again from the
            // emptied fields.
            activity.etDeliveryName.setEnabled(true);
            activity.etTelephone.setEnabled(true);
            activity.etDeliveryAddress.setEnabled(true);
        }
    }

}
