package com.galrarel.qianbao.im.model.event;

/**
 * Comment :设置密码发送Event
 */
public class RegisterEvent extends Event{
    /**
     * Carries the plain-text password in memory while the event is delivered.
     */
    public String userName;//用户名
    public String pwd;//密码

}
