package com.galrarel.qianbao.im.views.panel;

/**
 * Callbacks fire only at the fully closed or fully opened end states, not during movement.
 */
public interface OnPanelListener {

    /**
     * Invoked when the panel becomes fully closed.
     * 
     * @param trajectory
     */
    public void onPanelClosed(PanelTrajectory trajectory);

    /**
     * Invoked when the panel becomes fully opened.
     * 
     * @param trajectory
     */
    public void onPanelOpened(PanelTrajectory trajectory);
}
