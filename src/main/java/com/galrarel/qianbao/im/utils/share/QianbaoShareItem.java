package com.galrarel.qianbao.im.utils.share;

/**
 * An entry of the share panel: its label, icon and the platform it shares to.
 */
public class QianbaoShareItem {

    public String name;
    public int icon;
    public int type;

    public QianbaoShareItem(String name, int icon, int type) {
        this.name = name;
        this.icon = icon;
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
