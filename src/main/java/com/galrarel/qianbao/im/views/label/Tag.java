package com.galrarel.qianbao.im.views.label;

import com.galrarel.qianbao.im.model.homepage.search.SearchClassifyItem;
import com.galrarel.qianbao.im.model.homepage.search.SearchFilterItem;

/**
 * One tag of a {@link TagListView}: its title, whether it can be checked, whether it is, and the
 * search filter or category it stands for.
 */
public class Tag {

    private String title;
    private boolean select;
    private boolean checked;
    private SearchFilterItem data;
    private SearchClassifyItem classify;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /** Whether a tap checks and unchecks the tag. */
    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public SearchFilterItem getData() {
        return data;
    }

    public void setData(SearchFilterItem data) {
        this.data = data;
    }

    public SearchClassifyItem getClassify() {
        return classify;
    }

    public void setClassify(SearchClassifyItem classify) {
        this.classify = classify;
    }
}
