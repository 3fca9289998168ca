/*
 * Lazily created singleton. getInstance locks on the class so that concurrent first calls share
 * one instance, and the object holds no state.
 */
package com.galrarel.qianbao.im.ui.signin;

/**
 * 单例
 */
public class TicketManager {

    private static TicketManager instance = null;

    /**
     * 单例
     */
    public static TicketManager getInstance() {
        synchronized (TicketManager.class) {
            if(instance == null){
                instance = new TicketManager();
            }
        }
        return instance;
    }

}
