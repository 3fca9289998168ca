/*
 * Member level and certification state as ints, with a toString for logging.
 */
package com.galrarel.qianbao.im.model.assets;

public class MemberInfo {
    private int level;// "等级",
    private int state;// "认证状态"

    public void setLevel(int level) {
        this.level = level;
    }

    public void setState(int state) {
        this.state = state;
    }

    @Override
    public String toString() {
        // Prints state before level, for example "MemberInfo{state=1, level=3}".
        return "MemberInfo{" +
                "state=" + state +
                ", level=" + level +
                '}';
    }

    public int getLevel() {
        return level;
    }

    public int getState() {
        return state;
    }
}
