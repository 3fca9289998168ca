/*
 * Sends the exit-account popup's two choices to the settings activity: a confirmed exit calls
 * SettingActivity.confirmLogout, and a switch request opens SwitchAccountActivity.
 */
package com.galrarel.qianbao.im.ui.set;

final class SettingMoreMenuListener implements ExitAccountPopup.ExitAccountListener {
    final SettingMoreClickListener parent;

    SettingMoreMenuListener(SettingMoreClickListener clickListener) {
        this.parent = clickListener;
    }

    @Override
    public final void onExitConfirmed() {
        SettingActivity.confirmLogout(this.parent.activity);
    }

    @Override
    public final void onSwitchAccount() {
        SwitchAccountActivity.start(this.parent.activity);
    }
}
