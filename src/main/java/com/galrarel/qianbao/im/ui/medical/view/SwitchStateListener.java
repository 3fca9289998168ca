package com.galrarel.qianbao.im.ui.medical.view;

/**
 * Default state listener of SwitchView: a tap moves the switch to the side asked for.
 */
final class SwitchStateListener implements SwitchView.OnStateChangedListener {

    final SwitchView view;

    SwitchStateListener(SwitchView view) {
        this.view = view;
    }

    @Override
    public void onOpened() {
        view.animateTo(4); // STATE_OPEN
    }

    @Override
    public void onClosed() {
        view.animateTo(1); // STATE_CLOSE
    }
}
