/*
 * A Serializable holder for a picture entry: a path, a name, a count and a checked flag.
 * PhotoShopAlbumActivity fills only the path for each image and resets checked through
 * clearChecks.
 */
package com.galrarel.qianbao.im.ui.youhaohuo.model;

/**
 * A local photo album folder shown in the album picker.
 */
public class AlbumInfo implements java.io.Serializable {
    private String path;
    private String name;
    private int count;
    /**
     * Selection state for the grid; false until set.
     */
    private boolean checked;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
