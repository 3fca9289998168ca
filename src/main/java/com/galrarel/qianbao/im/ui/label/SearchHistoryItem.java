/*
 * Search history entry that pairs a keyword with a timestamp. compareTo orders entries by time,
 * newest first.
 */
package com.galrarel.qianbao.im.ui.label;

public final class SearchHistoryItem implements Comparable {

    private String name;
    private long time;

    public SearchHistoryItem(String name, long time) {
        this.name = name;
        this.time = time;
    }

    public String getName() {
        return name;
    }

    @Override
    public int compareTo(Object o) {
        SearchHistoryItem that = (SearchHistoryItem) o;
        // The operands are swapped to get descending order: for times 5 and 9, the item with 9
        // compares lower and sorts first. Any argument that is not a SearchHistoryItem throws
        // ClassCastException.
        return (new Long(that.time)).compareTo(new Long(this.time));
    }

}
