/*
 * Wraps a single GroupChatInfo behind a getter and setter; group stays null until it is set.
 */
package com.galrarel.qianbao.im.model.groupchat;

public class GroupItem {
    
    private GroupChatInfo group;

    public GroupChatInfo getGroup() {
        return group;
    }

    public void setGroup(GroupChatInfo group) {
        this.group = group;
    }
    
    
    
}
