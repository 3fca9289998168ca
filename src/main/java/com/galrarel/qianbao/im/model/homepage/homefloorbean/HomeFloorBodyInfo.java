/*
 * Body of one home-page floor: a FloorTitle header, a list of content blocks and an integer type,
 * plus the active flag and version inherited from AbstractBlockBean. It is a plain holder, and the
 * content list is stored and returned by reference rather than copied.
 */
package com.galrarel.qianbao.im.model.homepage.homefloorbean;

import com.galrarel.qianbao.im.model.homepage.nodebean.AbstractBlockBean;
import com.galrarel.qianbao.im.model.homepage.nodebean.FloorTitle;

import java.util.List;

/**
 * @de 楼层数据的body
 */
public class HomeFloorBodyInfo extends AbstractBlockBean {

    private FloorTitle title;
    private List<HomeFloorContentInfo> content;

    /**
     * Plain int. Nothing in this class checks its value or maps it to anything.
     */
    private int type;

    @Override
    public String toString() {
        return "HomeFloorBodyInfo{" +
                "title=" + title +
                ", content=" + content +
                ", type=" + type +
                '}';
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public FloorTitle getTitle() {
        return title;
    }

    public void setTitle(FloorTitle title) {
        this.title = title;
    }

    public List<HomeFloorContentInfo> getContent() {
        return content;
    }

    public void setContent(List<HomeFloorContentInfo> content) {
        this.content = content;
    }

}
